/*
 * Wraps a white ListView of the given strings in a PopupWindow sized to its content. Tapping a row
 * closes the popup, then passes that row's string to the listener.
 */
package oijk.com.oijk.view.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A popup listing strings; a tap hands the chosen string to the listener and closes the popup.
 */
public class ListPopupWindow extends PopupWindow {

    public ListPopupWindow(Context context, String[] items, ListPopupWindowListen listen) {
        super(context);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter shows the same array, so position indexes items directly. The popup is
            // dismissed before the listener runs.
            dismiss();
            listen.onChoose(items[position]);
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, outside touches enabled and a background drawable set, so a tap outside the
        // popup or Back dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface ListPopupWindowListen {
        void onChoose(String msg);
    }
}
