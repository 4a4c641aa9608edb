package oijk.com.oijk.view.main;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.mobileim.YWIMKit;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityMainBinding;
import oijk.com.oijk.view.base.BaseActivity;
import oijk.com.oijk.view.home.HomeFragment;
import oijk.com.oijk.view.login.RegisterActivity;
import oijk.com.oijk.view.me.MeFragment;
import oijk.com.oijk.view.work.WorkFragment;

/**
 * Main screen after the splash or login: the home, work and me tabs, each a fragment shown in the
 * container above the bottom bar. Visitor mode (BaseData.IS_VISIBLE) is handled inside the
 * fragments themselves.
 */
public class MainActivity extends BaseActivity {

    /**
     * Tags under which each tab's fragment is kept in the fragment manager; showFragment and
     * onActivityResult look fragments up by them.
     */
    private static final String TAG_HOME = "home";
    private static final String TAG_WORK = "work";
    private static final String TAG_ME = "me";

    ActivityMainBinding mainBinding;
    Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // The bound root is kept in mainView, a field this class inherits.
        mainView = mainBinding.getRoot();
        // The checked tab takes the highlight color, the others stay dark.
        ColorStateList tabColors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{getResources().getColor(R.color.color_menu_hover), getResources().getColor(R.color.color_black)});
        mainBinding.mainTabHome.setTextColor(tabColors);
        mainBinding.mainTabWork.setTextColor(tabColors);
        mainBinding.mainTabMe.setTextColor(tabColors);
        // Only the three tab ids are handled; any other checked id leaves the shown fragment as it
        // is.
        mainBinding.mainTabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.main_tab_home:
                    showFragment(TAG_HOME);
                    break;
                case R.id.main_tab_work:
                    showFragment(TAG_WORK);
                    break;
                case R.id.main_tab_me:
                    showFragment(TAG_ME);
                    break;
            }
        });
        // Checking the home tab shows the home fragment through the listener above.
        mainBinding.mainTabHome.setChecked(true);
        // Signs the doctor in to the IM service; a visitor without a doctor gets no kit.
        YwManager.getInstance().initYwKit();
    }

    /**
     * Shows the tab's fragment and hides the one shown before. Each fragment is created once and
     * kept in the fragment manager under its tag, so switching tabs keeps its state.
     */
    private void showFragment(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        FragmentTransaction ft = fm.beginTransaction();
        // On the first call currentFragment is null and nothing is hidden; when the asked-for
        // fragment is already current it is only shown again.
        if (currentFragment != null && currentFragment != fragment) {
            ft.hide(currentFragment);
        }
        // Created only the first time its tag is asked for; later calls show the kept instance.
        if (fragment == null) {
            fragment = newFragment(tag);
            ft.add(R.id.main_content, fragment, tag);
        } else {
            ft.show(fragment);
        }
        // The transaction runs later on the main thread, but currentFragment is set at once so the
        // next switch hides the right fragment.
        ft.commit();
        currentFragment = fragment;
    }

    /**
     * The home tab opens its messages through this activity, so their results (the collected
     * state) are handed on to it; results of a fragment's own requests carry its index in the upper
     * bits and FragmentActivity delivers them itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment home = getSupportFragmentManager().findFragmentByTag(TAG_HOME);
        // A fragment's own request carries its index plus one from bit 16 up; a plain request of
        // this activity has 0 there. E.g. requestCode 3 gives 3 >> 16 == 0, while (2 << 16) | 3
        // gives 2 and is left to FragmentActivity.
        if (home != null && (requestCode >> 16) == 0) {
            home.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Any tag other than work or me gives the home fragment.
     */
    private Fragment newFragment(String tag) {
        switch (tag) {
            case TAG_WORK:
                return new WorkFragment();
            case TAG_ME:
                return new MeFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * Opens the IM kit's conversation list; the work tab's contacts tile calls it. The kit is made
     * first when it does not exist yet. A visitor without a doctor has no kit and is sent to
     * registration instead, as the work tab does for its other gated tiles.
     */
    public void openFriend() {
        YWIMKit mIMKit = YwManager.getInstance().mIMKit;
        if (mIMKit == null) {
            YwManager.getInstance().initYwKit();
            mIMKit = YwManager.getInstance().mIMKit;
        }
        Intent intent;
        // Still null means no doctor is logged in.
        if (mIMKit == null) {
            intent = new Intent(this, RegisterActivity.class);
        } else {
            intent = mIMKit.getConversationActivityIntent();
        }
        startActivity(intent);
    }
}
