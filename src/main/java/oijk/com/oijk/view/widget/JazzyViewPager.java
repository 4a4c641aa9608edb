package oijk.com.oijk.view.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.support.v4.view.ViewPager;

import java.util.HashMap;

/**
 * The home banner pager: a ViewPager that remembers the object its adapter created for each
 * position, so the adapter can find that view again when the page is destroyed. Pages switch with
 * the plain ViewPager slide.
 */
public class JazzyViewPager extends ViewPager {

    /**
     * Keyed by position; a later object for the same position replaces the earlier one.
     */
    private HashMap<Integer, Object> mObjs = new HashMap<>();

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Records the page object created for a position; the adapter calls it from instantiateItem.
     */
    public void setObjectForPosition(Object obj, int position) {
        mObjs.put(Integer.valueOf(position), obj);
    }

    /**
     * Returns the view recorded for a position, or null when none is recorded or the object is not
     * one of this pager's children.
     */
    public View findViewFromObject(int position) {
        Object o = mObjs.get(Integer.valueOf(position));
        if (o == null) {
            return null;
        }
        // Call only once an adapter is set; getAdapter is used without a null check.
        PagerAdapter a = getAdapter();
        View v;
        // Only attached children are searched, so a page the pager has already removed gives null.
        for (int i = 0; i < getChildCount(); i++) {
            v = getChildAt(i);
            if (a.isViewFromObject(v, o)) {
                return v;
            }
        }
        return null;
    }
}
