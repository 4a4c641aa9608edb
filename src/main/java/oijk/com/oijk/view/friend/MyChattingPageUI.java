/*
 * Supplies the chat screen's title bar for the IM kit. It inflates the shared toolbar layout,
 * makes the toolbar button act as back on the hosting activity, and shows the conversation's ID as
 * the title text.
 */
package oijk.com.oijk.view.friend;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.YWConversation;

import oijk.com.oijk.R;

public class MyChattingPageUI extends IMChattingPageUI {
    public MyChattingPageUI(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
        // A throwaway FrameLayout serves as the parent only so that the layout's root params
        // resolve. Because attach is false, the returned view stays unattached for the kit to
        // place.
        View view = inflater.inflate(R.layout.layout_toolbar, new FrameLayout(context), false);
        ImageView toolbar = (ImageView) view.findViewById(R.id.toolbar_btn);
        TextView textView = (TextView) view.findViewById(R.id.toolbar_text);
        toolbar.setOnClickListener(v -> fragment.getActivity().onBackPressed());
        textView.setText(conversation.getConversationId());
        return view;
    }
}
