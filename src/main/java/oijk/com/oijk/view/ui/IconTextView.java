/*
 * Shows a clickable row with a fixed 18dp square icon and a single-line text label that fills the
 * rest of the width. initView reads the icon, background, text and text colour from XML. The
 * public methods forward to the label or to the icon view.
 */
package oijk.com.oijk.view.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import oijk.com.oijk.R;
import oijk.com.oijk.model.util.UIUtil;

@SuppressLint("NewApi")
public class IconTextView extends LinearLayout {
	private Context context;
	private TextView editText;
	private ImageView iconLeft;

	public IconTextView(Context context) {
		super(context);
		initView(context, null, 0);
	}

	public IconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0);
	}

	public IconTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}

	private void initView(Context context, AttributeSet attrs, int defStyle) {
		this.context = context;

		TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.IconTextView);
		// A missing icon or background falls back to the pencil drawable and the text selector.
		int leftIconId = typeArray.getResourceId(R.styleable.IconTextView_iconLeft, R.drawable.pencil);
		int mybackgroudId = typeArray.getResourceId(R.styleable.IconTextView_mybackground, R.drawable.selector_txt);
		String text = typeArray.getString(R.styleable.IconTextView_text);
		// The default colour is resolved from resources each time the view is built.
		int textColor = typeArray.getColor(R.styleable.IconTextView_textColor, getResources().getColor(R.color.color_black));
		typeArray.recycle();
		// The background is applied to the whole row, so it sits behind both the icon and the
		// label.
		setBackgroundResource(mybackgroudId);
		// Clickable lets the row take taps and enter the pressed state that its background
		// drawable can reflect.
		setClickable(true);

		// deal with layout
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		
		// At density 2 this gives 16px left and right and 8px top and bottom.
		int padding=UIUtil.dip2px(context, 8);
		int verticalPadding=UIUtil.dip2px(context, 4);
		setPadding(padding, verticalPadding, padding, verticalPadding);


		iconLeft = new ImageView(context);
		iconLeft.setPadding(0, 0, 0, 0);
		int width = UIUtil.dip2px(context, 18);
		LayoutParams lpLeft = new LayoutParams(width, width);

		// The icon is set as the ImageView's background, so it is stretched to fill the 18dp
		// square instead of being scaled as an image source.
		iconLeft.setBackgroundResource(leftIconId);

		addView(iconLeft, lpLeft);

		editText = new TextView(context);
		editText.setText(text);
		editText.setSingleLine();
		editText.setTextColor(textColor);
		// Fixed at 16sp at build time; the setTextSize methods override it afterwards.
		editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		editText.setBackgroundColor(Color.TRANSPARENT);
		editText.setPadding(4, 0, 0, 0);
		editText.setGravity(Gravity.CENTER_VERTICAL);

		// Zero width with weight 1 gives the label all the width the icon leaves.
		LayoutParams lpEdit = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		lpEdit.weight = 1;
		addView(editText, lpEdit);

	}

	public void setTextColor(int color) {
		editText.setTextColor(color);
	}

	public void setTextSize(float size) {
		editText.setTextSize(size);
	}

	public void setTextSize(int unit, float size) {
		editText.setTextSize(unit, size);
	}

	public ImageView getLeftIcon() {
		return iconLeft;
	}

	public void setLeftIconPadding(int left, int top, int right, int bottom) {
		iconLeft.setPadding(left, top, right, bottom);
	}

	public String getText() {
		return editText.getText().toString();
	}

	public void setText(CharSequence text) {
		editText.setText(text);
	}

	public void setError(CharSequence error) {
		editText.setError(error);
	}

	public void setOnEditorActionListener(OnEditorActionListener listener) {
		editText.setOnEditorActionListener(listener);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Draws only what the superclass draws; the row has no custom painting.
		super.onDraw(canvas);

	}
}
