// Stand-in for the IM SDK's conversation list activity (Alibaba Baichuan / OpenIM): hosts
// ConversationListFragment for the kit's account given in the extras.
package com.alibaba.mobileim.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.YWIMKit;

public class WxConversationActivity extends KitHostActivity {
    @Override
    protected Fragment createFragment(Bundle extras) {
        return ConversationListFragment.newInstance(extras.getString(YWIMKit.EXTRA_USER_ID),
                extras.getString(YWIMKit.EXTRA_APP_KEY));
    }
}
