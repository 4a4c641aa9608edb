// Stand-in for the IM SDK's contacts activity (Alibaba Baichuan / OpenIM): hosts ContactsFragment
// for the kit's account given in the extras.
package com.alibaba.mobileim.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.YWIMKit;

public class ContactsActivity extends KitHostActivity {
    @Override
    protected Fragment createFragment(Bundle extras) {
        return ContactsFragment.newInstance(extras.getString(YWIMKit.EXTRA_USER_ID),
                extras.getString(YWIMKit.EXTRA_APP_KEY));
    }
}
