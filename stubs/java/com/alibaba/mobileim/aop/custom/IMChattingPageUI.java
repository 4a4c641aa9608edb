// Stand-in for com.alibaba.mobileim.aop.custom.IMChattingPageUI of the IM SDK (Alibaba Baichuan /
// OpenIM): customises the kit's chat screen (CHATTING_FRAGMENT_UI_POINTCUT).
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;

public class IMChattingPageUI extends BaseAdvice {
    public IMChattingPageUI(Pointcut pointcut) {
        super(pointcut);
    }

    /** The chat screen's title view; null keeps the kit's title (the other account's name). */
    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
        return null;
    }
}
