// Stand-in for com.alibaba.mobileim.aop.custom.IMNotification of the IM SDK (Alibaba Baichuan /
// OpenIM): the notification the kit posts when a message arrives for a conversation that is not
// open (NOTIFICATION_POINTCUT).
package com.alibaba.mobileim.aop.custom;

import android.content.Intent;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.IMSmilyCache;

public class IMNotification extends BaseAdvice {
    public IMNotification(Pointcut pointcut) {
        super(pointcut);
    }

    /** Small icon; 0 uses the kit's icon. */
    public int getNotificationIconResID() {
        return 0;
    }

    /** The notification's title; null uses the application's label. */
    public String getAppName() {
        return null;
    }

    /** The notification's text: by default the author's name and the message. */
    public CharSequence getNotificationTips(YWConversation conversation, YWMessage message, int totalUnReadCount, IMSmilyCache smilyCache) {
        return message.getAuthorUserName() + ": " + message.getContent();
    }

    /** The intent a tap starts; null opens the kit's conversation list. */
    public Intent getCustomNotificationIntent(YWConversation conversation, YWMessage message, int totalUnReadCount) {
        return null;
    }

    public boolean needVibrator(YWConversation conversation, YWMessage message) {
        return true;
    }

    /** True posts the notification without sound or vibration. */
    public boolean needQuiet(YWConversation conversation, YWMessage message) {
        return false;
    }
}
