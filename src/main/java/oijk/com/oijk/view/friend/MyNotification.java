/*
 * Sets how the IM kit presents incoming-message notifications: a fixed icon and title, tip text
 * carrying the total unread count, and a tap that opens the kit's conversation list. Both the
 * vibrate and quiet hooks return false for every message.
 */
package oijk.com.oijk.view.friend;

import android.content.Intent;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.IMSmilyCache;

import oijk.com.oijk.R;
import oijk.com.oijk.view.main.YwManager;

public class MyNotification extends IMNotification {
    public MyNotification(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public int getNotificationIconResID() {
        return R.drawable.icon;
    }

    @Override
    public String getAppName() {
        return "您有新的消息";
    }

    @Override
    public CharSequence getNotificationTips(YWConversation ywConversation, YWMessage ywMessage, int totalUnReadCount, IMSmilyCache imSmilyCache) {
        // The tip ignores the message itself; 5 unread across all conversations gives 未读消息5.
        return "未读消息" + totalUnReadCount;
    }

    @Override
    public Intent getCustomNotificationIntent(YWConversation ywConversation, YWMessage ywMessage, int totalUnReadCount) {
        Intent intent = YwManager.getInstance().mIMKit.getConversationActivityIntent();
        // Single-top lets a conversation list already on top receive the intent instead of a new
        // copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public boolean needVibrator(YWConversation ywConversation, YWMessage ywMessage) {
        return false;
    }

    @Override
    public boolean needQuiet(YWConversation ywConversation, YWMessage ywMessage) {
        return false;
    }
}
