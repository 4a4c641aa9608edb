/*
 * Entry screen for the illness library: a ViewPager with two tabs, crowd and department, each
 * backed by its own fragment. BaseFrPagerAdapter receives the fragments and the tab names as
 * parallel lists, and SlidingTabLayout is then bound to the pager so tapping a tab and swiping
 * stay in sync.
 */
package oijk.com.oijk.view.work.ill;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityIllBinding;
import oijk.com.oijk.view.base.BaseActivity;
import oijk.com.oijk.view.base.BaseFrPagerAdapter;
import oijk.com.oijk.view.widget.SlidingTabLayout;

/**
 * Description:<疾病库入口>
 */
public class IllListActivity extends BaseActivity {
    ActivityIllBinding illBinding;
    SlidingTabLayout slidingTabStrip;
    String[] tabNames=new String[]{"人群","科室"};
    BaseFrPagerAdapter baseFrPagerAdapter;
    List<Fragment> fragmentList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        illBinding= DataBindingUtil.setContentView(this, R.layout.activity_ill);
        slidingTabStrip=illBinding.activityIllSlidingTab;
        mainToolBar=illBinding.toolbar;
        mainView=illBinding.getRoot();
        slidingTabStrip.setDistributeEvenly(true);
        Fragment crowdFragment=new IllCrowdFragment();
        Fragment departmentFragment=new IllDepartmentFragment();
        // The order of insertion must match tabNames: index 0 is "人群" with IllCrowdFragment, and
        // index 1 is "科室" with IllDepartmentFragment.
        fragmentList.add(crowdFragment);
        fragmentList.add(departmentFragment);
        baseFrPagerAdapter=new BaseFrPagerAdapter(getSupportFragmentManager(),fragmentList, Arrays.asList(tabNames));
        illBinding.activityIllViewPager.setAdapter(baseFrPagerAdapter);
        // Bound after the pager has its adapter, so the strip can read the tab titles from it.
        slidingTabStrip.setViewPager(illBinding.activityIllViewPager);
        slidingTabStrip.setTitleTextColor(getResources().getColor(R.color.color_menu_hover));
        // The colorizer returns the same color for every position, so all tabs share one indicator
        // color.
        slidingTabStrip.setCustomTabColorizer(position -> getResources().getColor(R.color.color_menu_hover));
    }
}
