/*
 * Builds the contacts screen's custom title from the text layout and wires its add control to open
 * FindFriendActivity, started through the context the kit passes in.
 */
package oijk.com.oijk.view.friend;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMContactsUI;

import oijk.com.oijk.R;

public class MyContactsUI extends IMContactsUI {
    public MyContactsUI(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public View getCustomTitle(Fragment fragment, Context context, LayoutInflater inflater) {
        // The view is inflated against a new LinearLayout without attaching, so the root keeps its
        // layout params but is handed back unattached.
        View view = inflater.inflate(R.layout.layout_text, new LinearLayout(context), false);
        view.findViewById(R.id.layout_text_add).setOnClickListener(v ->
                context.startActivity(new Intent(context, FindFriendActivity.class)));
        return view;
    }
}
