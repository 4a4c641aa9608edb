// Stand-in for the IM SDK's conversation list fragment (Alibaba Baichuan / OpenIM): the title from
// the bound IMConversationListUI advice (its onResume called from onResume), a row opening the
// contacts, and the account's conversations with their unread counts; a tap opens the chat.
package com.alibaba.mobileim.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWMemoryServer;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.conversation.YWConversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment implements YWMemoryServer.ChangeListener {
    private YWIMKit kit;
    private IMConversationListUI advice;
    private final List<YWConversation> conversations = new ArrayList<YWConversation>();
    private BaseAdapter adapter;

    public static ConversationListFragment newInstance(String userId, String appKey) {
        ConversationListFragment fragment = new ConversationListFragment();
        Bundle args = new Bundle();
        args.putString(YWIMKit.EXTRA_USER_ID, userId);
        args.putString(YWIMKit.EXTRA_APP_KEY, appKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kit = YWAPI.getIMKitInstance(getArguments().getString(YWIMKit.EXTRA_USER_ID),
                getArguments().getString(YWIMKit.EXTRA_APP_KEY));
        advice = AdviceBinder.createAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, IMConversationListUI.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        View title = advice != null ? advice.getCustomConversationListTitle(this, context, inflater) : null;
        if (title == null) {
            title = KitViews.title(context, "消息");
        }
        root.addView(title);

        TextView contactsRow = KitViews.row(context, "联系人");
        contactsRow.setOnClickListener(v -> startActivity(kit.getContactsActivityIntent()));
        root.addView(contactsRow);

        ListView listView = new ListView(context);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return conversations.size();
            }

            @Override
            public Object getItem(int position) {
                return conversations.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                YWConversation conversation = conversations.get(position);
                YWMemoryServer.Account account = YWMemoryServer.findAccount(conversation.getConversationId());
                String name = account != null ? account.getShowName() : conversation.getConversationId();
                int unread = conversation.getUnreadCount();
                TextView row = convertView instanceof TextView ? (TextView) convertView : KitViews.row(parent.getContext(), "");
                row.setText(name + (unread > 0 ? " (" + unread + ")" : "") + "\n" + conversation.getLatestContent());
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                startActivity(kit.getChattingActivityIntent(conversations.get(position).getConversationId())));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (advice != null) {
            advice.onResume(this);
        }
        YWMemoryServer.addChangeListener(this);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        YWMemoryServer.removeChangeListener(this);
    }

    @Override
    public void onChanged(String userId) {
        if (userId.equals(kit.getUserId())) {
            KitViews.onMain(this::refresh);
        }
    }

    private void refresh() {
        conversations.clear();
        conversations.addAll(kit.getConversationService().getConversationList());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
