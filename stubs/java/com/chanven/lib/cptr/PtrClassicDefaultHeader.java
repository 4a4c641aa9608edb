/*
 * Stand-in for com.chanven.lib.cptr.PtrClassicDefaultHeader (Chanven's CommonPullToRefresh), which
 * no registry serves here: a header built in code with a spinner and a line of text that follows
 * the pull ("pull down", "release", "refreshing", "done").
 */
package com.chanven.lib.cptr;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Unlike the library's classic header, this one has no arrow that turns at the refresh line and no
 * line with the last update time, only a spinner and one line of text.
 */
public class PtrClassicDefaultHeader extends LinearLayout implements PtrUIHandler {
    static final String TEXT_PULL_DOWN = "下拉刷新";
    static final String TEXT_RELEASE = "释放立即刷新";
    static final String TEXT_REFRESHING = "正在刷新...";
    static final String TEXT_COMPLETE = "刷新完成";

    private final ProgressBar mProgressBar;
    private final TextView mTitleTextView;

    public PtrClassicDefaultHeader(Context context) {
        this(context, null);
    }

    public PtrClassicDefaultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);

        mProgressBar = new ProgressBar(context);
        LayoutParams pl = new LayoutParams(dp(24), dp(24));
        pl.rightMargin = dp(8);
        addView(mProgressBar, pl);

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleTextView.setTextColor(Color.GRAY);
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        resetView();
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void resetView() {
        mProgressBar.setVisibility(View.GONE);
        mTitleTextView.setText(TEXT_PULL_DOWN);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mProgressBar.setVisibility(View.GONE);
        mTitleTextView.setText(TEXT_PULL_DOWN);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mProgressBar.setVisibility(View.VISIBLE);
        mTitleTextView.setText(TEXT_REFRESHING);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mProgressBar.setVisibility(View.GONE);
        mTitleTextView.setText(TEXT_COMPLETE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, int currentPos, int refreshLine) {
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE && isUnderTouch) {
            mTitleTextView.setText(currentPos >= refreshLine ? TEXT_RELEASE : TEXT_PULL_DOWN);
        }
    }
}
