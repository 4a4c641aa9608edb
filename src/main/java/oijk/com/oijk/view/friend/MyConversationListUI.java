/*
 * Customizes the conversation list for the IM kit. The title bar gets a back button and a right
 * button that opens ContactSystemMessageActivity. On each resume, that button's label is refreshed
 * with the unread count of the conversation fetched by the user ID "sysfrdreq". The button is kept
 * in a field so that onResume can reach it.
 */
package oijk.com.oijk.view.friend;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.conversation.YWConversation;

import oijk.com.oijk.R;
import oijk.com.oijk.view.main.YwManager;

public class MyConversationListUI extends IMConversationListUI {
    /**
     * Assigned only when the title is built, so onResume relies on getCustomConversationListTitle
     * having run first.
     */
    Button rightBtn;

    public MyConversationListUI(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * 自定义标题栏
     */
    @Override
    public View getCustomConversationListTitle(Fragment fragment, Context context, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layout_toolbar, new FrameLayout(context), false);
        ImageView toolbar = (ImageView) view.findViewById(R.id.toolbar_btn);
        rightBtn = (Button) view.findViewById(R.id.toolbar_right_btn);
        toolbar.setOnClickListener(v -> fragment.getActivity().onBackPressed());
        rightBtn.setOnClickListener(v -> {
            Intent intent = new Intent(context, ContactSystemMessageActivity.class);
            context.startActivity(intent);
        });
        return view;
    }

    @Override
    public void onResume(Fragment fragment) {
        super.onResume(fragment);
        YWConversation systemConversation = YwManager.getInstance().mIMKit.getConversationService().getConversationByUserId("sysfrdreq");
        // When no such conversation exists, the label is left as the layout set it.
        if (systemConversation != null) {
            int unRead = systemConversation.getUnreadCount();
            // With zero unread the count is dropped from the label.
            if (unRead != 0) {
                // For example, 3 unread messages give 系统消息(3).
                rightBtn.setText("系统消息(" + unRead + ")");
            } else {
                rightBtn.setText("系统消息");
            }
        }
    }
}
