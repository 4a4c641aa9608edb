package oijk.com.oijk.view.widget.Compaser;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The work tab's composer: a layout holding the tile buttons that the layout file places in it.
 */
public class ComposerLayout extends RelativeLayout {

    /**
     * The three View constructors, so the layout can be made in code or inflated from XML with or
     * without a style.
     */
    public ComposerLayout(Context context) {
        super(context);
    }

    public ComposerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComposerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
