// Stand-in for com.alibaba.mobileim.aop.custom.IMContactsOperation of the IM SDK (Alibaba Baichuan /
// OpenIM): handles taps in the kit's contacts screen (CONTACTS_OP_POINTCUT).
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.contact.IYWContact;

public class IMContactsOperation extends BaseAdvice {
    public IMContactsOperation(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * Called when a contact is tapped. Returns true when the bound advice took care of the tap; the
     * kit opens the chat with the contact itself only when this returns false (or nothing is bound).
     * The base returns true: a bound contacts-operation advice owns the tap.
     */
    public boolean onListItemClick(Fragment fragment, IYWContact contact) {
        return true;
    }
}
