/*
 * Lists the friend-request system messages of one custom IM conversation in a pull-to-refresh list
 * and lets the user accept or decline each one. onCreate builds the list, divider and refresh
 * header and then calls init(), which reloads the messages into mList, sets a new adapter and
 * hooks the conversation and profile listeners; each pull runs init() again. The adapter, the row
 * buttons, the ackAddContact callbacks and the listeners all share mList and redraw through
 * systemMsgAdapter. onDestroy removes the listeners that init() added.
 */
package oijk.com.oijk.view.friend;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.presenter.contact.IContactProfileUpdateListener;
import com.alibaba.mobileim.kit.common.IMUtility;
import com.alibaba.mobileim.lib.model.message.YWSystemMessage;
import com.chanven.lib.cptr.PtrClassicDefaultHeader;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivitySysmsgItemBinding;
import oijk.com.oijk.databinding.LayoutSingleRecyclerBinding;
import oijk.com.oijk.view.base.BaseActivity;
import oijk.com.oijk.view.main.YwManager;

public class ContactSystemMessageActivity extends BaseActivity {

    /**
     * Backs the adapter by index. init() replaces it with the list the loader returns rather than
     * filling it, and the row buttons and ack callbacks remove and re-add items in place.
     */
    private List<YWMessage> mList = new ArrayList<YWMessage>();

    private IContactProfileUpdateListener iContactProfileUpdateListener;
    /**
     * A new adapter is made on each init() run that finds the conversation, and the listeners and
     * ack callbacks use it to redraw the rows.
     */
    SystemMsgAdapter systemMsgAdapter;

    LayoutSingleRecyclerBinding singleRecyclerBinding;
    RecyclerView mRecyclerView;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    private YWConversation mConversation;
    private YWIMKit imKit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        singleRecyclerBinding = DataBindingUtil.setContentView(this, R.layout.layout_single_recycler);
        mRecyclerView = singleRecyclerBinding.layoutSingleRecyclerView;
        // Hands the toolbar and root view to the fields inherited from BaseActivity.
        mainToolBar=singleRecyclerBinding.toolbar;
        mainView=singleRecyclerBinding.getRoot();

        mainToolBar.setTitle("系统信息");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        ptrClassicFrameLayout=singleRecyclerBinding.layoutSingleRefushLay;
        PtrClassicDefaultHeader header=new PtrClassicDefaultHeader(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The old rows are cleared first; init() then swaps in the loaded list, and
                // because loadMessage returns that list directly the refresh can be ended right
                // after.
                mList.clear();
                init();
                frame.refreshComplete();
            }
        });
        // The header must be both a UI handler, so it animates during the pull, and the header
        // view itself.
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.setHeaderView(header);

        // Rows are split by a line sized by size_1_dip and inset by size_4_dip on both sides.
        HorizontalDividerItemDecoration horizontalline=new HorizontalDividerItemDecoration
                .Builder(this)
                .colorResId(R.color.aliwx_common_line_color)
                .size(getResources().getDimensionPixelSize(R.dimen.size_1_dip))
                .margin(getResources().getDimensionPixelSize(R.dimen.size_4_dip)
                        ,getResources().getDimensionPixelSize(R.dimen.size_4_dip))
                .build();

        singleRecyclerBinding.layoutSingleRecyclerView.addItemDecoration(horizontalline);

        init();
    }

    /**
     * Loads up to 200 messages, marks the conversation read, and registers both the message
     * listener and the profile listener. It runs again on every pull-to-refresh, so the listeners
     * of the last run are removed before they are added again.
     */
    private void init() {
        imKit = YwManager.getInstance().mIMKit;
        if (imKit == null) {
            // The kit is made here when the screen opens before it, and read again.
            YwManager.getInstance().initYwKit();
            imKit = YwManager.getInstance().mIMKit;
        }
        // 好友申请的系统消息会话
        mConversation = imKit.getConversationService().getCustomConversationByConversationId("sysfrdreq");
        // With no conversation under that id nothing is loaded and no adapter is set, so the list
        // stays as it was.
        if (mConversation != null) {
            //拿现有的消息，最多200条
            mList = mConversation.getMessageLoader().loadMessage(200, null);
            // The loaded messages are on screen now, so the conversation is marked read.
            imKit.getConversationService().markReaded(mConversation);
            mConversation.getMessageLoader().removeMessageListener(mMessageListener);
            mConversation.getMessageLoader().addMessageListener(mMessageListener);
            imKit.getContactService().removeProfileUpdateListener(iContactProfileUpdateListener);
            // A new listener object is made on each run; the one removed just above is the
            // previous run's, or null on the first run.
            iContactProfileUpdateListener=new IContactProfileUpdateListener() {
                @Override
                public void onProfileUpdate() {
                    // Ends the refresh animation when profiles change; a pull also ends it once
                    // init() has reloaded the list.
                    ptrClassicFrameLayout.refreshComplete();
                }

                @Override
                public void onProfileUpdate(String userId,String appKey) {
                    ptrClassicFrameLayout.refreshComplete();
                    // A profile change can change a row's shown name, which onBindViewHolder looks
                    // up on every bind.
                    systemMsgAdapter.notifyDataSetChanged();
                }
            };
            imKit.getContactService().addProfileUpdateListener(iContactProfileUpdateListener);
            systemMsgAdapter=new SystemMsgAdapter();
            mRecyclerView.setAdapter(systemMsgAdapter);
        }
    }

    class SystemMsgAdapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ActivitySysmsgItemBinding sysmsgItemBinding = DataBindingUtil.inflate(LayoutInflater.from(ContactSystemMessageActivity.this), R.layout.activity_sysmsg_item, parent, false);
            SysMsgHolder sysMsgHolder = new SysMsgHolder(sysmsgItemBinding);
            return sysMsgHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SysMsgHolder msgHolder = (SysMsgHolder) holder;

            // The position indexes mList directly, so every change to mList has to be followed by
            // notifyDataSetChanged.
            YWMessage ywMessage = mList.get(position);
            msgHolder.sysmsgItemBinding.setYwmsg(ywMessage);
            IYWContact contact = IMUtility.getContactProfileInfo(ywMessage.getAuthorUserId(), ywMessage.getAuthorAppkey());
            // The name comes from the cached contact profile when there is one, else from the
            // author name on the message; a row drawn before the profile arrives is redrawn with
            // the show name by the profile listener.
            String name =contact != null?contact.getShowName(): ywMessage.getAuthorUserName();
            msgHolder.sysmsgItemBinding.activitySysmsgName.setText(name+" 申请加你为好友");
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class SysMsgHolder extends RecyclerView.ViewHolder {

            ActivitySysmsgItemBinding sysmsgItemBinding;

            /**
             * The click handlers are set once per holder and read the message from the view's tag
             * at click time, so they follow whichever row the holder is bound to.
             */
            public SysMsgHolder(final ActivitySysmsgItemBinding sysmsgItemBinding) {
                super(sysmsgItemBinding.getRoot());
                this.sysmsgItemBinding = sysmsgItemBinding;
                sysmsgItemBinding.activitySysmsgAgreeBtn.setOnClickListener(view -> {
                    YWMessage tag = (YWMessage) view.getTag();
                    // The clicked message is read from the button's tag and removed from the list
                    // before the server acknowledges. A failed acknowledgement puts it back.
                    mList.remove(tag);
                    addContact(tag, true);
                });
                sysmsgItemBinding.activitySysmsgDisagreeBtn.setOnClickListener(view -> {
                    YWMessage tag = (YWMessage) view.getTag();
                    // Decline works like accept: the row goes at once and a failed acknowledgement
                    // puts it back.
                    mList.remove(tag);
                    addContact(tag, false);
                });
            }
        }
    }

    /**
     * accept is true to accept and false to decline. Both paths call ackAddContact and set the same
     * sub-type; only an accept shows the success toast, and a failure puts the row back.
     */
    private void addContact(YWMessage tag, boolean accept) {
        // The cast expects each message in this conversation to be a YWSystemMessage.
        YWSystemMessage mesg = (YWSystemMessage) tag;
        // Answers the request of the message's author, identified by user id and appkey.
        imKit.getContactService().ackAddContact(tag.getAuthorUserId(), tag.getAuthorAppkey(), accept, "",
                new IWxCallback() {
                    @Override
                    public void onSuccess(Object... result) {
                        // The handled message gets sub-type 16 and is stored through
                        // updateContactSystemMessage; its row is already gone from mList.
                        mesg.setSubType(16);
                        imKit.getContactService().updateContactSystemMessage(mesg);
                        systemMsgAdapter.notifyDataSetChanged();
                        if (accept) {
                            Toast.makeText(ContactSystemMessageActivity.this, "添加好友成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(int code, String info) {
                        // The message is appended, so after a failure it comes back as the last
                        // row rather than in its old place.
                        mList.add(tag);
                        systemMsgAdapter.notifyDataSetChanged();
                        Toast.makeText(ContactSystemMessageActivity.this, "添加好友失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
    }

    /**
     * Redraws the rows when the conversation changes.
     */
    IYWMessageListener mMessageListener = new IYWMessageListener() {
        @Override
        public void onItemUpdated() {
            systemMsgAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemComing() {
            systemMsgAdapter.notifyDataSetChanged();
            // Marks read only when the kit and its conversation service are present.
            if (imKit != null && imKit.getConversationService() != null) {
                //本页面显示的消息，直接标记已读
                imKit.getConversationService().markReaded(mConversation);
            }
        }

        @Override
        public void onInputStatus(byte status) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the message listener and the profile update listener added in init().
        if (mConversation != null && mMessageListener != null) {
            mConversation.getMessageLoader().removeMessageListener(mMessageListener);
            imKit.getContactService().removeProfileUpdateListener(iContactProfileUpdateListener);
        }
    }
}
