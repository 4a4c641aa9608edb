/*
 * Handles a tap on a contact-list entry by opening a chat with that contact. It then still returns
 * the base class's result, so the default handling decides what the click reports.
 */
package oijk.com.oijk.view.friend;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMContactsOperation;
import com.alibaba.mobileim.contact.IYWContact;

import oijk.com.oijk.model.ApplicationBase;
import oijk.com.oijk.view.main.YwManager;

public class MyContactsOperation extends IMContactsOperation{

    public MyContactsOperation(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public boolean onListItemClick(Fragment fragment, IYWContact iywContact) {
        String userId = iywContact.getUserId();
        Intent intent = YwManager.getInstance().mIMKit.getChattingActivityIntent(userId);
        // The activity is started from the application context rather than from an activity, so
        // Android requires the new-task flag here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ApplicationBase.getApplication().getApplicationContext().startActivity(intent);
        return super.onListItemClick(fragment, iywContact);
    }
}
