/*
 * Stand-in for com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
 * (RecyclerView-FlexibleDivider), which no registry serves here: a line of one color and size under
 * every row but the last, inset by the left and right margins.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a line of one color under every row except the last, as the library does by default.
 * Unlike the library, which draws the theme's list divider drawable when the builder is given no
 * color, a builder here with no color call draws light gray.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mSize;
    private final int mLeftMargin;
    private final int mRightMargin;

    protected HorizontalDividerItemDecoration(Builder builder) {
        mPaint.setColor(builder.mColor);
        mPaint.setStyle(Paint.Style.FILL);
        mSize = builder.mSize;
        mLeftMargin = builder.mLeftMargin;
        mRightMargin = builder.mRightMargin;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position != RecyclerView.NO_POSITION && position < count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(view, parent)) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mLeftMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - mRightMargin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + (int) child.getTranslationY();
            c.drawRect(left, top, right, top + mSize, mPaint);
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mColor = Color.LTGRAY;
        private int mSize = 2;
        private int mLeftMargin;
        private int mRightMargin;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder color(int color) {
            mColor = color;
            return this;
        }

        public Builder colorResId(int colorId) {
            return color(ContextCompat.getColor(mContext, colorId));
        }

        /** Thickness of the line in pixels. */
        public Builder size(int size) {
            mSize = size;
            return this;
        }

        /** Left and right insets of the line in pixels. */
        public Builder margin(int leftMargin, int rightMargin) {
            mLeftMargin = leftMargin;
            mRightMargin = rightMargin;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
