// Stand-in for the IM SDK's chat activity (Alibaba Baichuan / OpenIM): hosts ChattingFragment for
// the kit's account and the other account given in the extras.
package com.alibaba.mobileim.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.YWIMKit;

public class WxChattingActivity extends KitHostActivity {
    @Override
    protected Fragment createFragment(Bundle extras) {
        return ChattingFragment.newInstance(extras.getString(YWIMKit.EXTRA_USER_ID),
                extras.getString(YWIMKit.EXTRA_APP_KEY), extras.getString(YWIMKit.EXTRA_TARGET_ID));
    }
}
