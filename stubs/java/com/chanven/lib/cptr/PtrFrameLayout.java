/*
 * Stand-in for com.chanven.lib.cptr.PtrFrameLayout (Chanven's CommonPullToRefresh), which no
 * registry serves here. Holds a header above one content view (its child from XML). A downward pull
 * on content that the handler allows moves both down; releasing past the refresh line keeps the
 * header shown and calls the handler's onRefreshBegin, and refreshComplete closes it again.
 */
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Only pull-down refresh is handled here; this stub has none of the library's load-more calls or
 * autoRefresh.
 */
public class PtrFrameLayout extends ViewGroup {
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * These are fixed in this stub; the library also takes resistance and the refresh ratio from
     * XML attributes and setters such as setResistance.
     */
    private static final float RESISTANCE = 1.7f;
    private static final float RATIO_OF_HEADER_HEIGHT_TO_REFRESH = 1.2f;

    private View mHeaderView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    private byte mStatus = PTR_STATUS_INIT;
    private int mCurrentPos;
    private int mHeaderHeight;
    private final int mTouchSlop;

    private float mDownX, mDownY, mLastY;
    private boolean mPulling;
    private boolean mDownSent;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The content is the first child that is not the header; the library can also take header and
     * content from ids named in XML attributes.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView) {
                mContent = child;
                break;
            }
        }
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler ptrUIHandler) {
        if (!mUIHandlers.contains(ptrUIHandler)) {
            mUIHandlers.add(ptrUIHandler);
        }
    }

    public void removePtrUIHandler(PtrUIHandler ptrUIHandler) {
        mUIHandlers.remove(ptrUIHandler);
    }

    /** Replaces the header; the old one is removed from the layout. */
    public void setHeaderView(View header) {
        if (mHeaderView != null && header != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(lp);
        }
        mHeaderView = header;
        if (header.getParent() != this) {
            addView(header);
        }
    }

    /** Ends a refresh: the header hides and the content goes back to its top. */
    public void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler h : mUIHandlers) {
            h.onUIRefreshComplete(this);
        }
        // The header closes in one jump, and onUIReset follows at once; the library scrolls it
        // closed over a short animation and resets only when that ends.
        moveTo(0, false);
        reset();
    }

    // ---- measuring and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            mHeaderHeight = mHeaderView.getMeasuredHeight();
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int childWidth = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeight = getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom() + lp.topMargin, lp.height);
            mContent.measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = mCurrentPos;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = paddingTop + lp.topMargin + offset - mHeaderHeight;
            mHeaderView.layout(left, top, left + mHeaderView.getMeasuredWidth(), top + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = paddingTop + lp.topMargin + offset;
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null || mHeaderView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mLastY = mDownY;
                mPulling = false;
                mDownSent = true;
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = e.getY();
                float dy = y - mLastY;
                if (!mPulling && mStatus != PTR_STATUS_LOADING) {
                    float totalDy = y - mDownY;
                    float totalDx = e.getX() - mDownX;
                    if (totalDy > mTouchSlop && totalDy > Math.abs(totalDx)
                            && (mPtrHandler == null || mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView))) {
                        mPulling = true;
                        mLastY = y;
                        sendCancelToChildren(e);
                        if (mStatus == PTR_STATUS_INIT) {
                            mStatus = PTR_STATUS_PREPARE;
                            for (PtrUIHandler h : mUIHandlers) {
                                h.onUIRefreshPrepare(this);
                            }
                        }
                        return true;
                    }
                }
                if (mPulling) {
                    mLastY = y;
                    moveTo(Math.max(0, mCurrentPos + (int) (dy / RESISTANCE)), true);
                    return true;
                }
                mLastY = y;
                return super.dispatchTouchEvent(e);
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    onRelease();
                    return true;
                }
                return super.dispatchTouchEvent(e);
        }
        return super.dispatchTouchEvent(e);
    }

    private void sendCancelToChildren(MotionEvent e) {
        if (!mDownSent) {
            return;
        }
        mDownSent = false;
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * Each move here jumps straight to its place with no scrolling animation, unlike the library,
     * and there is no setting such as the library's keepHeaderWhenRefresh to let the header close
     * during a refresh.
     */
    private void onRelease() {
        int refreshLine = (int) (mHeaderHeight * RATIO_OF_HEADER_HEIGHT_TO_REFRESH);
        if (mStatus == PTR_STATUS_PREPARE && mCurrentPos >= refreshLine) {
            startRefresh();
        } else if (mStatus == PTR_STATUS_LOADING) {
            moveTo(mHeaderHeight, false);
        } else {
            moveTo(0, false);
            reset();
        }
    }

    private void startRefresh() {
        mStatus = PTR_STATUS_LOADING;
        moveTo(mHeaderHeight, false);
        for (PtrUIHandler h : mUIHandlers) {
            h.onUIRefreshBegin(this);
        }
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private void reset() {
        if (mCurrentPos == 0 && mStatus != PTR_STATUS_LOADING) {
            mStatus = PTR_STATUS_INIT;
            for (PtrUIHandler h : mUIHandlers) {
                h.onUIReset(this);
            }
        }
    }

    private void moveTo(int pos, boolean underTouch) {
        if (pos == mCurrentPos) {
            return;
        }
        int change = pos - mCurrentPos;
        mCurrentPos = pos;
        if (mHeaderView != null) {
            mHeaderView.offsetTopAndBottom(change);
        }
        mContent.offsetTopAndBottom(change);
        invalidate();
        int refreshLine = (int) (mHeaderHeight * RATIO_OF_HEADER_HEIGHT_TO_REFRESH);
        for (PtrUIHandler h : mUIHandlers) {
            h.onUIPositionChange(this, underTouch, mStatus, mCurrentPos, refreshLine);
        }
    }
}
