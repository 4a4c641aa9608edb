/*
 * Stand-in for me.imid.swipebacklayout.lib.SwipeBackLayout (SwipeBackLayout library), which no
 * registry serves here. It wraps an activity's content; a drag that starts at the enabled edge moves
 * the content with the finger, and releasing it past the threshold finishes the activity.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the window content so that a drag starting within 20 dp of the left edge slides it right,
 * finishing the activity when released at 30 percent of the width or more; the library also drags
 * from the right and bottom edges.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;
    public static final int EDGE_BOTTOM = 8;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    private static final float DEFAULT_SCROLL_THRESHOLD = 0.3f;
    private static final int EDGE_SIZE_DIP = 20;

    /** Called while the content is dragged from the edge. */
    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    private int mEdgeFlags = EDGE_LEFT;
    private final List<SwipeListener> mListeners = new ArrayList<>();
    private final int mEdgeSize;
    private final int mTouchSlop;

    private boolean mEdgeDown;
    private boolean mDragging;
    private boolean mOverThreshold;
    private float mDownX, mDownY;
    private float mScrollPercent;

    public SwipeBackLayout(Context context) {
        super(context);
        mEdgeSize = (int) (EDGE_SIZE_DIP * context.getResources().getDisplayMetrics().density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /** edgeFlags is a combination of EDGE_LEFT, EDGE_RIGHT and EDGE_BOTTOM; only EDGE_LEFT drags. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlags = edgeFlags;
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    public void setContentView(View view) {
        mContentView = view;
    }

    /**
     * Moves the window's decor child into this layout and puts this layout in its place, keeping
     * the theme's window background on the moved content.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decorChild.setBackgroundResource(background);
        decor.removeView(decorChild);
        addView(decorChild);
        setContentView(decorChild);
        decor.addView(this);
    }

    /** Slides the content out at once and finishes the activity. */
    public void scrollToFinishActivity() {
        mScrollPercent = 1f;
        if (mContentView != null) {
            mContentView.setTranslationX(getWidth());
        }
        for (SwipeListener l : mListeners) {
            l.onScrollStateChange(STATE_SETTLING, mScrollPercent);
        }
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
            mActivity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnable || (mEdgeFlags & EDGE_LEFT) == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mEdgeDown && !mDragging) {
                    float dx = ev.getX() - mDownX;
                    float dy = ev.getY() - mDownY;
                    if (dx > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        startDrag();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mEdgeDown = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnable || (mEdgeFlags & EDGE_LEFT) == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down was already recorded by onInterceptTouchEvent; no child took it.
                return mEdgeDown;
            case MotionEvent.ACTION_MOVE:
                if (!mEdgeDown) {
                    return false;
                }
                if (!mDragging) {
                    if (ev.getX() - mDownX > mTouchSlop) {
                        startDrag();
                    } else {
                        return true;
                    }
                }
                dragTo(ev.getX() - mDownX);
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    release();
                }
                mEdgeDown = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    settleBack();
                }
                mEdgeDown = false;
                return true;
        }
        return mEdgeDown;
    }

    private void down(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDragging = false;
        mOverThreshold = false;
        mEdgeDown = mDownX <= mEdgeSize;
        if (mEdgeDown) {
            for (SwipeListener l : mListeners) {
                l.onEdgeTouch(EDGE_LEFT);
            }
        }
    }

    private void startDrag() {
        mDragging = true;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        for (SwipeListener l : mListeners) {
            l.onScrollStateChange(STATE_DRAGGING, mScrollPercent);
        }
    }

    /**
     * The content follows the finger with nothing drawn behind it, where the library also draws an
     * edge shadow and a dimming scrim.
     */
    private void dragTo(float dx) {
        int width = getWidth();
        float left = Math.max(0, Math.min(dx, width));
        if (mContentView != null) {
            mContentView.setTranslationX(left);
        }
        mScrollPercent = width == 0 ? 0 : left / width;
        for (SwipeListener l : mListeners) {
            l.onScrollStateChange(STATE_DRAGGING, mScrollPercent);
        }
        if (!mOverThreshold && mScrollPercent >= DEFAULT_SCROLL_THRESHOLD) {
            mOverThreshold = true;
            for (SwipeListener l : mListeners) {
                l.onScrollOverThreshold();
            }
        } else if (mScrollPercent < DEFAULT_SCROLL_THRESHOLD) {
            mOverThreshold = false;
        }
    }

    /**
     * Only the scrolled fraction decides here, where the library also finishes on a rightward
     * fling below the threshold.
     */
    private void release() {
        mDragging = false;
        if (mScrollPercent >= DEFAULT_SCROLL_THRESHOLD) {
            scrollToFinishActivity();
        } else {
            settleBack();
        }
    }

    /**
     * The content jumps back at once, where the library animates it back and reports
     * STATE_SETTLING before STATE_IDLE.
     */
    private void settleBack() {
        mDragging = false;
        mScrollPercent = 0;
        if (mContentView != null) {
            mContentView.setTranslationX(0);
        }
        for (SwipeListener l : mListeners) {
            l.onScrollStateChange(STATE_IDLE, 0);
        }
    }
}
