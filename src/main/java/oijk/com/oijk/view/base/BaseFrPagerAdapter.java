/*
 * Backs a ViewPager with fragments supplied up front: FragmentPagerAdapter calls getItem only when
 * it holds no fragment for a position, and the tab titles come from a parallel list of the same
 * order.
 */
package oijk.com.oijk.view.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments; titles are paired with fragments by index.
 */
public class BaseFrPagerAdapter extends FragmentPagerAdapter {

    /**
     * Both lists are kept by reference, not copied; titles needs at least as many entries as
     * fragments, or getPageTitle throws for the extra positions.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    public BaseFrPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
