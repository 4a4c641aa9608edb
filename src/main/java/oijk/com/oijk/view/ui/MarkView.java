/*
 * Lays out MarkItem tags as rows of clickable text chips that wrap to a new row when an estimated
 * width runs out. updateMarks must be called before anything appears. It clears the old chips and
 * builds the new ones as horizontal rows inside this vertical layout. Each chip's width is
 * estimated from its measured text plus fixed padding and margins and compared against the screen
 * width minus 70dp. Tapping a chip passes its item to chooseOneMark on the listener.
 */
package oijk.com.oijk.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.MarkItem;
import oijk.com.oijk.model.util.UtilMetrics;

public class MarkView extends LinearLayout {
	/**
	 * Padding and margin constants are raw pixels, because setPadding and the layout margins take
	 * pixel values.
	 */
	private static final int PADING_TOP_BOTTOM = 8;
	private static final int PADING_LEFT_RIGHT = 24;
	private int height;// 宽高
	private int width;
	private static final int MARGIN_LEFT_RIGHT = 18;
	private static final int MARGIN_TOP_BOTTOM = 18;

	private Context mConext;

	private ArrayList<MarkItem> mList;// 数据源

	private OnMarkViewIsChoose mOnMarkViewIsChoose;

	public interface OnMarkViewIsChoose {
		public void chooseOneMark(MarkItem item);

		public void deleteOneMark(MarkItem item);
	}

	public MarkView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mConext = context;
		this.setOrientation(VERTICAL);
	}

	public MarkView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.mConext = context;
		this.setOrientation(VERTICAL);
	}

	public MarkView(Context context) {
		super(context, null, 0);
		this.mConext = context;
		this.setOrientation(VERTICAL);
	}

	/**
	 * Rebuilds from scratch each time. A null list throws when its size is read, and an empty list
	 * leaves the view with no rows.
	 */
	public void updateMarks(Context context, ArrayList<MarkItem> list, OnMarkViewIsChoose onMark) {
		mConext = context;
		mList = list;
		mOnMarkViewIsChoose = onMark;
		removeAllViews();
		initSearchKeywordsView(list);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// These fields hold the raw MeasureSpec values, which pack a mode and a size into one int,
		// not plain pixel sizes.
		height = heightMeasureSpec;
		width = widthMeasureSpec;
	}

	private void initSearchKeywordsView(ArrayList<MarkItem> keywords) {

		LinearLayout rowLayout = null;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// For example, a 1080px-wide screen at density 3 gives 1080 - 210 = 870px per row.
		int viewWidth = UtilMetrics.getScreenMetric().x - dip2px(mConext, 70);

		float rowWidth = 0;
		int len = keywords.size();
		for (int i = 0; i < len; i++) {
			MarkItem item = keywords.get(i);
			TextView keywordView = createTextView(item);
			// The width is measured with the chip's own paint after createTextView sets it to
			// 14sp, so the estimate uses the real text size.
			float textWidth = keywordView.getPaint().measureText(item.name);
			// Each chip adds its text width plus 84px. With 100px texts each chip counts as 184,
			// so four fit in 870 (736) and a fifth (920) wraps.
			textWidth = textWidth + PADING_LEFT_RIGHT * 2 + MARGIN_LEFT_RIGHT * 2;
			rowWidth = rowWidth + textWidth;

			// The first chip always opens a row. On a wrap, rowWidth restarts at the overflowing
			// chip's width, so that chip heads the new row.
			if (rowLayout == null || rowWidth > viewWidth) {
				rowLayout = getHorizontalLinearLayout(lp);
				rowWidth = textWidth;
				addView(rowLayout);
			}
			rowLayout.addView(keywordView);
		}

	}

	private TextView createTextView(final MarkItem item) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.leftMargin = MARGIN_LEFT_RIGHT;
		lp.rightMargin = MARGIN_LEFT_RIGHT;
		lp.topMargin = MARGIN_TOP_BOTTOM;
		lp.bottomMargin = MARGIN_TOP_BOTTOM;
		TextView view = new TextView(mConext);
		view.setText(item.name);
		view.setId(item.id);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		view.setTextColor(mConext.getResources().getColor(R.color.select_marktextcolor));
		view.setLayoutParams(lp);
		view.setBackgroundResource(R.drawable.mark_selected);
		view.setGravity(Gravity.CENTER_VERTICAL);
		view.setPadding(PADING_LEFT_RIGHT, PADING_TOP_BOTTOM, PADING_LEFT_RIGHT, PADING_TOP_BOTTOM);
		view.setFocusableInTouchMode(false);
		// This later call replaces CENTER_VERTICAL, so the text is centred both ways.
		view.setGravity(Gravity.CENTER);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnMarkViewIsChoose != null) {
					mOnMarkViewIsChoose.chooseOneMark(item);
				}
			}
		});
		return view;
	}

	/**
	 * Adding 0.5 before truncation rounds to the nearest pixel; for example, 70dp at density 2.75
	 * gives 192.5 + 0.5, which becomes 193.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * All rows share the same full-width, wrap-height params, and they keep LinearLayout's default
	 * horizontal orientation.
	 */
	private LinearLayout getHorizontalLinearLayout(LinearLayout.LayoutParams lp) {
		LinearLayout layout = new LinearLayout(mConext);
		layout.setLayoutParams(lp);
		layout.setGravity(Gravity.LEFT);
		return layout;
	}
}
