// Stand-in's own helper (no such class in the IM SDK, Alibaba Baichuan / OpenIM): small views of the
// kit's plain screens, built in code.
package com.alibaba.mobileim.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

final class KitViews {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private KitViews() {
    }

    static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The kit's own title bar, used when no advice gives one. */
    static TextView title(Context context, CharSequence text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF3F51B5);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(context, 14), 0, dp(context, 14));
        return view;
    }

    /** A plain list row. */
    static TextView row(Context context, CharSequence text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.BLACK);
        int pad = dp(context, 12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Runs at once on the main thread, otherwise posts to it. */
    static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
