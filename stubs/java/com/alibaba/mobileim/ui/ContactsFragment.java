// Stand-in for the IM SDK's contacts fragment (Alibaba Baichuan / OpenIM): the title from the bound
// IMContactsUI advice and the account's contacts; a tap goes to the bound IMContactsOperation
// advice, and opens the chat when none is bound or it returns false.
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
import com.alibaba.mobileim.aop.custom.IMContactsOperation;
import com.alibaba.mobileim.aop.custom.IMContactsUI;
import com.alibaba.mobileim.contact.IYWContact;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends Fragment implements YWMemoryServer.ChangeListener {
    private YWIMKit kit;
    private IMContactsUI uiAdvice;
    private IMContactsOperation operationAdvice;
    private final List<IYWContact> contacts = new ArrayList<IYWContact>();
    private BaseAdapter adapter;

    public static ContactsFragment newInstance(String userId, String appKey) {
        ContactsFragment fragment = new ContactsFragment();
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
        uiAdvice = AdviceBinder.createAdvice(PointCutEnum.CONTACTS_UI_POINTCUT, IMContactsUI.class);
        operationAdvice = AdviceBinder.createAdvice(PointCutEnum.CONTACTS_OP_POINTCUT, IMContactsOperation.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        View title = uiAdvice != null ? uiAdvice.getCustomTitle(this, context, inflater) : null;
        if (title == null) {
            title = KitViews.title(context, "联系人");
        }
        root.addView(title);

        ListView listView = new ListView(context);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return contacts.size();
            }

            @Override
            public Object getItem(int position) {
                return contacts.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : KitViews.row(parent.getContext(), "");
                row.setText(contacts.get(position).getShowName());
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            IYWContact contact = contacts.get(position);
            boolean handled = operationAdvice != null && operationAdvice.onListItemClick(this, contact);
            if (!handled) {
                startActivity(kit.getChattingActivityIntent(contact.getUserId(), contact.getAppKey()));
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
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
        contacts.clear();
        contacts.addAll(kit.getContactService().getContactsFromCache());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
