package oijk.com.oijk.view.widget.Compaser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The work tab's composer: a layout holding a set of tile buttons (its child views, placed by the
 * layout file) that calls one listener back when any tile is clicked.
 */
public class ComposerLayout extends RelativeLayout {

    public ComposerLayout(Context context) {
        super(context);
    }

    public ComposerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComposerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the listener on every tile; the clicked tile's view (and so its id) is passed back.
     */
    public void setButtonsOnClickListener(View.OnClickListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(listener);
        }
    }
}
