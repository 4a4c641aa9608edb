/*
 * Stand-in for com.chanven.lib.cptr.PtrClassicFrameLayout (Chanven's CommonPullToRefresh), which no
 * registry serves here: a PtrFrameLayout that starts with a PtrClassicDefaultHeader, so it works
 * without one being set; setHeaderView replaces it.
 */
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {
    private PtrClassicDefaultHeader mPtrClassicHeader;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        mPtrClassicHeader = new PtrClassicDefaultHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        addPtrUIHandler(mPtrClassicHeader);
    }

    @Override
    public void setHeaderView(android.view.View header) {
        // The built-in header stops listening once another header takes its place.
        if (mPtrClassicHeader != null && header != mPtrClassicHeader) {
            removePtrUIHandler(mPtrClassicHeader);
        }
        super.setHeaderView(header);
    }
}
