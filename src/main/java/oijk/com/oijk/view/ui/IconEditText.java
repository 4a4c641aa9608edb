/*
 * Builds a horizontal input row with a left icon, a single-line EditText that takes the remaining
 * width, and a right icon that clears the text. initView reads the XML attributes once to set text
 * style, spacing, length limit and whether a custom underline is drawn. An internal TextWatcher is
 * attached to the EditText at setup. In DELETE mode it shows or hides the right icon, and it
 * forwards every callback to the one watcher given through setTextWatcher. When hasBackground is
 * true, onDraw strokes a bottom line with short end ticks using paintColor and paintWidth, which
 * the setters change for later draws.
 */
package oijk.com.oijk.view.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView.OnEditorActionListener;

import oijk.com.oijk.R;
import oijk.com.oijk.model.util.DevUtil;
import oijk.com.oijk.model.util.UIUtil;

@SuppressLint("NewApi")
public class IconEditText extends LinearLayout {

	public enum Mode {
		DELETE, NORMAL
	};

	/**
	 * Kept so onDraw can convert paintWidth from dp to pixels on every draw.
	 */
	private Context context;
	private EditText editText;
	private ImageView iconLeft;
	private ImageView iconRight;
	/**
	 * DELETE makes the right icon clear the text and show only while there is text; NORMAL leaves
	 * the icon's visibility and clicks to the caller.
	 */
	private Mode mode = Mode.DELETE;

	private static final int DEFAULT_ICON_COLOR = Color.GRAY;
	/**
	 * Used as raw pixels when an attribute is absent, because getDimension returns pixel values.
	 */
	private static final float DEFAULT_SIZE = 18;
	private static final int DEFAULT_SPACING = 10;
	private static final Style DEFAULT_PAINT_STYLE = Style.STROKE;
	/**
	 * Stroke width in dp, converted to pixels in onDraw; initView starts it at 1.
	 */
	private int paintWidth;
	private int paintColor;
	private Paint paint;
	private boolean hasBackground = false;

	public IconEditText(Context context) {
		super(context);
		initView(context, null, 0);
	}

	public IconEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0);
	}

	public IconEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}

	private void initView(Context context, AttributeSet attrs, int defStyle) {
		this.context = context;

		// With the one-argument constructor attrs is null, so every value below falls back to its
		// default.
		TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.IconEditView);
		int inputType = typeArray.getInteger(R.styleable.IconEditView_inputType, 1);
		float leftIconWidth = typeArray.getDimension(R.styleable.IconEditView_leftIconWidth, DEFAULT_SIZE);
		float leftIconHeight = typeArray.getDimension(R.styleable.IconEditView_leftIconHeight, DEFAULT_SIZE);
		int leftIconColor = typeArray.getColor(R.styleable.IconEditView_leftIconColor, DEFAULT_ICON_COLOR);
		int rightIconColor = typeArray.getColor(R.styleable.IconEditView_rightIconColor, DEFAULT_ICON_COLOR);
		float textSize = typeArray.getDimension(R.styleable.IconEditView_textSize, DEFAULT_SIZE);
		int textColor = typeArray.getColor(R.styleable.IconEditView_inputTextColor, DEFAULT_ICON_COLOR);
		int hintTextColor = typeArray.getColor(R.styleable.IconEditView_hintTextColor, DEFAULT_ICON_COLOR);
		int paintColor = typeArray.getColor(R.styleable.IconEditView_paintColor, DEFAULT_ICON_COLOR);
		String hint = typeArray.getString(R.styleable.IconEditView_hint);
		hasBackground = typeArray.getBoolean(R.styleable.IconEditView_hasBackground, false);
		float spacing = typeArray.getDimension(R.styleable.IconEditView_spacing, DEFAULT_SPACING);
		String rightIconText = typeArray.getString(R.styleable.IconEditView_rightIconText);
		int maxLength = typeArray.getInt(R.styleable.IconEditView_maxLength, 0);

		// The background the superclass took from XML is read here, before the branch below, so
		// the non-underline paths can apply it again.
		Drawable background = getBackground();
		typeArray.recycle();
		if (hasBackground) {
			// A transparent color still gives the layout a background drawable, which lets onDraw
			// run and paint the underline; the 10px bottom padding equals the height of the end
			// ticks.
			setBackgroundColor(Color.TRANSPARENT);
			setPadding(0, 0, 0, 10);
		} else if (DevUtil.hasJellyBean()) {
			setBackground(background);
		} else {
			setBackgroundDrawable(background);
		}

		// deal with layout
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		paintWidth = 1;
		this.paintColor = paintColor;
		paint = new Paint();
		paint.setStyle(DEFAULT_PAINT_STYLE);

		iconLeft = new ImageView(context);
		iconLeft.setPadding(10, 0, 0, 0);
		LayoutParams lpLeft = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		addView(iconLeft, lpLeft);

		editText = new EditText(context);
		// The default of zero adds no length filter; any positive value caps input at that many
		// characters.
		if (maxLength != 0) {
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		}
		editText.setInputType(inputType);
		editText.setHint(hint);
		editText.setHintTextColor(hintTextColor);
		editText.setTextColor(textColor);
		editText.setSingleLine();
		// textSize came from getDimension already in pixels, so it is applied as PX rather than
		// being scaled a second time.
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		editText.setBackgroundColor(Color.TRANSPARENT);
		editText.setPadding((int) spacing, 0, 0, 0);
		editText.setGravity(Gravity.CENTER_VERTICAL);
		editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		setTextWatcher();

		// Zero width with weight 1 lets the EditText fill whatever space the two wrap-content
		// icons leave.
		LayoutParams lpEdit = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		lpEdit.weight = 1;
		addView(editText, lpEdit);

		iconRight = new ImageView(context);
		iconRight.setPadding(5, 0, 5, 0);
		// INVISIBLE rather than GONE keeps the icon's space reserved, so the text field does not
		// change width when the icon appears.
		iconRight.setVisibility(View.INVISIBLE);
		iconRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// In NORMAL mode this click does nothing; clearing the text fires
				// afterTextChanged, which hides the icon again.
				if (mode == Mode.DELETE) {
					editText.setText("");
				}
			}
		});
		LayoutParams lpRight = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(iconRight, lpRight);
	}

	/**
	 * The single caller watcher. Setting it again replaces it, and null stops forwarding.
	 */
	private TextWatcher textWatcher;

	private void setTextWatcher() {
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (textWatcher != null) {
					textWatcher.onTextChanged(s, start, before, count);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (textWatcher != null) {
					textWatcher.beforeTextChanged(s, start, count, after);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs before the caller's afterTextChanged, so the icon state is current when
				// that callback reads it.
				if (mode == Mode.DELETE) {
					if (TextUtils.isEmpty(s.toString())) {
						iconRight.setVisibility(View.INVISIBLE);
					} else {
						iconRight.setVisibility(View.VISIBLE);
					}
				}
				if (textWatcher != null) {
					textWatcher.afterTextChanged(s);
				}
			}
		});
	}

	/**
	 * Takes effect at the next text change; switching to NORMAL leaves the icon as it currently
	 * is.
	 */
	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public EditText getEditext() {
		return editText;
	}

	public void setImeOptions(int imeOptopms) {
		editText.setImeOptions(imeOptopms);
	}

	public void setTextColor(int color) {
		editText.setTextColor(color);
	}

	public void setHintTextColor(int color) {
		editText.setHintTextColor(color);
	}

	/**
	 * The one-argument TextView call treats size as sp, unlike the pixel size applied from XML in
	 * initView.
	 */
	public void setTextSize(float size) {
		editText.setTextSize(size);
	}

	public void setTextSize(int unit, float size) {
		editText.setTextSize(unit, size);
	}

	public void setHint(CharSequence hint) {
		editText.setHint(hint);
	}

	public void setInputType(int type) {
		editText.setInputType(type);
	}

	public ImageView getLeftIcon() {
		return iconLeft;
	}

	public ImageView getRightIcon() {
		return iconRight;
	}

	public void setLeftIconPadding(int left, int top, int right, int bottom) {
		iconLeft.setPadding(left, top, right, bottom);
	}

	public void setRightIconPadding(int left, int top, int right, int bottom) {
		iconRight.setPadding(left, top, right, bottom);
	}

	/**
	 * Stored only; it is read at the next onDraw, and it has a visible effect only when
	 * hasBackground is true.
	 */
	public void setPaintColor(int color) {
		paintColor = color;
	}

	public void setPaintStyle(Style style) {
		paint.setStyle(style);
	}

	public void setPaintWidth(int width) {
		paintWidth = width;
	}

	public String getText() {
		return editText.getText().toString();
	}

	public void setText(CharSequence text) {
		editText.setText(text);
	}

	public void setTextWatcher(TextWatcher watcher) {
		textWatcher = watcher;
	}

	public void setError(CharSequence error) {
		editText.setError(error);
	}

	/**
	 * Replaces the listener installed in initView, so a tap no longer clears the text even in
	 * DELETE mode.
	 */
	public void setOnRightIconClickListener(OnClickListener listener) {
		iconRight.setOnClickListener(listener);
	}

	public void setOnEditorActionListener(OnEditorActionListener listener) {
		editText.setOnEditorActionListener(listener);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (hasBackground) {
			int screenDensity = 1;
			paint.setColor(paintColor);
			paint.setStrokeWidth(UIUtil.dip2px(context, paintWidth));
			int w = getWidth();
			int h = getHeight();
			int x = this.getScrollX();
			int y = this.getScrollY();
			// Positive scroll offsets extend the drawing extent so the lines follow scrolled
			// content.
			if (x > 0) {
				w += x;
			}
			if (y > 0) {
				h += y;
			}

			// Integer division happens before the widening to double, so an odd stroke width is halved down: 3px
			// gives 1, and 1px gives 0, which puts the bottom line exactly at the view's bottom
			// edge.
			double temp = UIUtil.dip2px(context, paintWidth) / 2;
			// With screenDensity fixed at 1 both ceil calls keep the halved value. The line is
			// therefore centred at h - len. For example, 1dp at density 2 gives a 2px stroke and
			// len 1, so the stroke covers h-2 to h and stays inside the view.
			int len = (int) Math.ceil(Math.ceil(temp) / screenDensity);
			canvas.drawLine(0, h - len, w, h - len, paint);// 画
			// The 10px end ticks are drawn only when the view is at least that tall, so they never
			// start above its top.
			if (h >= 10) {
				canvas.drawLine(w - len, h - 10, w - len, h, paint);// 画
				canvas.drawLine(0, h - 10, 0, h, paint);// 画
			}
		}
	}
}
