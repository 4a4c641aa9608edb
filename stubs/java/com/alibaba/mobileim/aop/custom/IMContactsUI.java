// Stand-in for com.alibaba.mobileim.aop.custom.IMContactsUI of the IM SDK (Alibaba Baichuan /
// OpenIM): customises the kit's contacts screen (CONTACTS_UI_POINTCUT).
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;

public class IMContactsUI extends BaseAdvice {
    public IMContactsUI(Pointcut pointcut) {
        super(pointcut);
    }

    /** The contacts screen's title view; null keeps the kit's own title. */
    public View getCustomTitle(Fragment fragment, Context context, LayoutInflater inflater) {
        return null;
    }
}
