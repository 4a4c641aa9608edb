// Stand-in for com.alibaba.mobileim.aop.custom.IMConversationListUI of the IM SDK (Alibaba Baichuan /
// OpenIM): customises the kit's conversation list (CONVERSATION_FRAGMENT_UI_POINTCUT).
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;

public class IMConversationListUI extends BaseAdvice {
    public IMConversationListUI(Pointcut pointcut) {
        super(pointcut);
    }

    /** The list's title view, asked for once when the list's view is made; null keeps the kit's title. */
    public View getCustomConversationListTitle(Fragment fragment, Context context, LayoutInflater inflater) {
        return null;
    }

    /** Called from the list fragment's onResume, after its title view was made. */
    public void onResume(Fragment fragment) {
    }
}
