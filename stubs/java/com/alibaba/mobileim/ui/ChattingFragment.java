// Stand-in for the IM SDK's chat fragment (Alibaba Baichuan / OpenIM): the title from the bound
// IMChattingPageUI advice, the conversation's messages, and an input with a send button. While it
// is resumed the conversation counts as open: it is kept read and arriving messages post no
// notification.
package com.alibaba.mobileim.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWMemoryServer;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.List;

public class ChattingFragment extends Fragment {
    private YWIMKit kit;
    private String targetId;
    private YWConversation conversation;
    private List<YWMessage> messages;
    private IMChattingPageUI advice;
    private BaseAdapter adapter;
    private ListView listView;

    private final IYWMessageListener messageListener = new IYWMessageListener() {
        @Override
        public void onItemUpdated() {
            KitViews.onMain(ChattingFragment.this::refresh);
        }

        @Override
        public void onItemComing() {
            KitViews.onMain(() -> {
                kit.getConversationService().markReaded(conversation);
                refresh();
            });
        }

        @Override
        public void onInputStatus(byte status) {
        }
    };

    public static ChattingFragment newInstance(String userId, String appKey, String targetId) {
        ChattingFragment fragment = new ChattingFragment();
        Bundle args = new Bundle();
        args.putString(YWIMKit.EXTRA_USER_ID, userId);
        args.putString(YWIMKit.EXTRA_APP_KEY, appKey);
        args.putString(YWIMKit.EXTRA_TARGET_ID, targetId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kit = YWAPI.getIMKitInstance(getArguments().getString(YWIMKit.EXTRA_USER_ID),
                getArguments().getString(YWIMKit.EXTRA_APP_KEY));
        targetId = getArguments().getString(YWIMKit.EXTRA_TARGET_ID);
        conversation = YWMemoryServer.conversation(kit.getUserId(), targetId);
        messages = conversation.getMessageLoader().loadMessage(200, null);
        advice = AdviceBinder.createAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, IMChattingPageUI.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        View title = advice != null ? advice.getCustomTitleView(this, context, inflater, conversation) : null;
        if (title == null) {
            YWMemoryServer.Account account = YWMemoryServer.findAccount(targetId);
            title = KitViews.title(context, account != null ? account.getShowName() : targetId);
        }
        root.addView(title);

        listView = new ListView(context);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return messages.get(position).getMsgId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                YWMessage message = messages.get(position);
                TextView row = convertView instanceof TextView ? (TextView) convertView : KitViews.row(parent.getContext(), "");
                // Every message is drawn as one plain line of author and content, whatever its
                // kind; the SDK's chat page shows pictures, voice and other message kinds in their
                // own bubbles.
                row.setText(message.getAuthorUserName() + ": " + message.getContent());
                return row;
            }
        };
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        EditText input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                kit.getConversationService().sendTextMessage(targetId, text);
                input.setText("");
            }
        });
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        inputRow.addView(send);
        root.addView(inputRow);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        YWMemoryServer.setOpenConversation(kit.getUserId(), targetId);
        conversation.getMessageLoader().addMessageListener(messageListener);
        kit.getConversationService().markReaded(conversation);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        YWMemoryServer.clearOpenConversation(kit.getUserId(), targetId);
        conversation.getMessageLoader().removeMessageListener(messageListener);
    }

    private void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
