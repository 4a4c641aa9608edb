/*
 * A horizontally scrolling row of text tabs bound to a ViewPager. setViewPager builds one TextView
 * per adapter page inside a TabStrip and registers a page listener; after that the pager drives
 * the row: scroll callbacks slide the TabStrip's indicator and scroll the row to keep the current
 * tab in view, and selection recolors the titles. A tap goes the other way, setting the pager's
 * current item, which then fires the same callbacks. The tab count is read only when setViewPager
 * runs.
 */
package oijk.com.oijk.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager (titles from the adapter's getPageTitle), that
 * follows the pager: a tap selects the page, and an indicator line under the tabs follows the
 * scroll. The selected tab's title takes the title color.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the indicator color for the tab at a position.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    /**
     * Distance, in dp, left to the left of the selected tab when the row scrolls to it.
     */
    private static final int TITLE_OFFSET_DIPS = 24;
    private static final int TAB_VIEW_PADDING_DIPS = 16;
    private static final int TAB_VIEW_TEXT_SIZE_SP = 14;
    private static final int INDICATOR_THICKNESS_DIPS = 3;
    /**
     * Title color of every tab that is not selected.
     */
    private static final int DEFAULT_TITLE_COLOR = 0xFF666666;

    private int mTitleOffset;
    private boolean mDistributeEvenly;
    private int mTitleTextColor = Color.BLACK;
    private ViewPager mViewPager;
    private final TabStrip mTabStrip;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // Converted from dp to pixels once; the cast truncates, so 24dp at density 1.5 gives 36.
        mTitleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
        mTabStrip = new TabStrip(context);
        // The strip is the scroll view's only child; with fill-viewport it is at least as wide as
        // the view, so evenly distributed tabs have that width to share.
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        mTabStrip.setCustomTabColorizer(tabColorizer);
    }

    /**
     * When true every tab gets an equal share of the strip's width.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        // Read only in populateTabStrip, so it takes effect only for tabs built by a later
        // setViewPager.
        mDistributeEvenly = distributeEvenly;
    }

    /**
     * Color of the selected tab's title; the other titles stay gray.
     */
    public void setTitleTextColor(int color) {
        mTitleTextColor = color;
        // Before a pager is set, position 0 is recolored, which changes nothing while the strip is
        // empty.
        updateTitleColors(mViewPager != null ? mViewPager.getCurrentItem() : 0);
    }

    /**
     * Builds the tabs from the pager's adapter, so the adapter must be set first.
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed before rebuilding; with a null pager the row stays empty. Each call
        // with a pager adds a new page listener to it.
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new InternalViewPagerListener());
            populateTabStrip();
        }
    }

    private TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectable background so a tab shows press feedback; with
        // resolveRefs true, resourceId holds the drawable's resource id.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);
        int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = mViewPager.getAdapter();
        // One shared listener finds the tapped view's index by scanning the strip; tabs are added
        // in page order, so that index is the page index.
        final OnClickListener tabClickListener = v -> {
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                if (v == mTabStrip.getChildAt(i)) {
                    mViewPager.setCurrentItem(i);
                    return;
                }
            }
        };
        // One tab per page; with distributeEvenly each tab gets width 0 and weight 1, splitting
        // the strip equally, otherwise it keeps the default params addView gives it.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tabView = createDefaultTabView(getContext());
            if (mDistributeEvenly) {
                LinearLayout.LayoutParams lp = generateTabLayoutParams();
                lp.width = 0;
                lp.weight = 1;
                tabView.setLayoutParams(lp);
            }
            tabView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            mTabStrip.addView(tabView);
        }
        // Colors the titles for the page the pager is already on, as no selection callback reports
        // it.
        updateTitleColors(mViewPager.getCurrentItem());
    }

    private LinearLayout.LayoutParams generateTabLayoutParams() {
        return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    private void updateTitleColors(int selected) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View child = mTabStrip.getChildAt(i);
            // Only TextView children are recolored; populateTabStrip adds only TextViews.
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == selected ? mTitleTextColor : DEFAULT_TITLE_COLOR);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewPager != null) {
            // Brings the current tab into view when the layout is attached to a window.
            scrollToTab(mViewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Scrolls so that tab tabIndex, shifted right by positionOffset pixels, sits mTitleOffset from
     * the left edge; an index outside the strip does nothing. Example: tab left 200, offset 50 and
     * title offset 36 give scrollX 214.
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = mTabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = mTabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            // The first tab at rest gets no title offset, so the row rests at its start.
            if (tabIndex > 0 || positionOffset > 0) {
                // Keeps a bit of the previous tab in view.
                targetScrollX -= mTitleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        private int mScrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = mTabStrip.getChildCount();
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }
            mTabStrip.onViewPagerPageChanged(position, positionOffset);
            View selectedTitle = mTabStrip.getChildAt(position);
            // The row scrolls by the same fraction of the tab's width: halfway out of a tab 120
            // pixels wide adds 60 pixels.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;
            scrollToTab(position, extraOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Kept so onPageSelected can tell a selection made while idle from one reported during
            // a drag or settle.
            mScrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            // When the pager is idle no scroll frames follow, so the indicator and the row jump to
            // the page here; while scrolling, onPageScrolled moves them.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                mTabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            // Titles are recolored on every selection, whatever the scroll state.
            updateTitleColors(position);
        }
    }

    /**
     * The inner row of tab views; draws the indicator under the selected tab, sliding toward the
     * next one while the pager scrolls.
     */
    private static class TabStrip extends LinearLayout {
        /**
         * Indicator color used when no TabColorizer is set.
         */
        private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;

        private final int mIndicatorThickness;
        private final Paint mIndicatorPaint;
        private int mSelectedPosition;
        private float mSelectionOffset;
        private TabColorizer mCustomTabColorizer;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw unless told otherwise; without this the indicator would
            // never be painted.
            setWillNotDraw(false);
            mIndicatorThickness = (int) (INDICATOR_THICKNESS_DIPS * getResources().getDisplayMetrics().density);
            mIndicatorPaint = new Paint();
        }

        void setCustomTabColorizer(TabColorizer customTabColorizer) {
            mCustomTabColorizer = customTabColorizer;
            invalidate();
        }

        /**
         * Stores the page and fraction reported by the listener and redraws; onDraw places the
         * indicator from these two values alone.
         */
        void onViewPagerPageChanged(int position, float positionOffset) {
            mSelectedPosition = position;
            mSelectionOffset = positionOffset;
            invalidate();
        }

        private int indicatorColor(int position) {
            return mCustomTabColorizer != null
                    ? mCustomTabColorizer.getIndicatorColor(position)
                    : DEFAULT_INDICATOR_COLOR;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            final int height = getHeight();
            final int childCount = getChildCount();
            if (childCount > 0) {
                View selectedTitle = getChildAt(mSelectedPosition);
                int left = selectedTitle.getLeft();
                int right = selectedTitle.getRight();
                int color = indicatorColor(mSelectedPosition);
                // While moving toward the next tab, the indicator's edges are interpolated by
                // mSelectionOffset: at 0.25, between a tab spanning 0 to 100 and the next spanning
                // 100 to 220, left becomes 25 and right 130.
                if (mSelectionOffset > 0f && mSelectedPosition < (childCount - 1)) {
                    int nextColor = indicatorColor(mSelectedPosition + 1);
                    if (color != nextColor) {
                        // nextColor gets weight mSelectionOffset, so the color approaches the next
                        // tab's color as the offset nears 1; equal colors skip the blend.
                        color = blendColors(nextColor, color, mSelectionOffset);
                    }
                    View nextTitle = getChildAt(mSelectedPosition + 1);
                    left = (int) (mSelectionOffset * nextTitle.getLeft() + (1.0f - mSelectionOffset) * left);
                    right = (int) (mSelectionOffset * nextTitle.getRight() + (1.0f - mSelectionOffset) * right);
                }
                mIndicatorPaint.setColor(color);
                // A bar mIndicatorThickness pixels tall along the strip's bottom edge, between the
                // interpolated left and right.
                canvas.drawRect(left, height - mIndicatorThickness, right, height, mIndicatorPaint);
            }
        }

        /**
         * Mixes the red, green and blue channels separately, color1 weighted by ratio; alpha is
         * not carried over and Color.rgb returns an opaque color. Example: red 200 and red 100 at
         * ratio 0.3 give 200*0.3+100*0.7 = 130.
         */
        private static int blendColors(int color1, int color2, float ratio) {
            final float inverseRation = 1f - ratio;
            float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRation);
            float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRation);
            float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRation);
            return Color.rgb((int) r, (int) g, (int) b);
        }
    }
}
