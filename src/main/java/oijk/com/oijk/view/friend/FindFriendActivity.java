/*
 * Looks up one account by the exact text typed into the search field and opens its detail screen
 * on a hit. The search button and the keyboard's search action both store the trimmed text in
 * keyword and call searchContent(), and a pull repeats the search with the stored keyword.
 * searchContent() checks the network first, then fetches the profile of that single id through the
 * IM kit's contact service; each callback path ends the refresh and hides the progress dialog.
 */
package oijk.com.oijk.view.friend;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;

import com.alibaba.mobileim.YWChannel;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.utility.ToastHelper;
import com.chanven.lib.cptr.PtrClassicDefaultHeader;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityFindFriendBinding;
import oijk.com.oijk.model.util.StringUtil;
import oijk.com.oijk.view.base.BaseActivity;
import oijk.com.oijk.view.main.YwManager;
import oijk.com.oijk.view.ui.IconEditText;

public class FindFriendActivity extends BaseActivity {

    ActivityFindFriendBinding findFriendBinding;
    IconEditText iconEditText;
    ImageButton imageButton;
    RecyclerView mRecyclerView;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    YWIMKit mIMKit;

    /**
     * Holds the last searched keyword so that pull-to-refresh can repeat the same query. It starts
     * empty, so a refresh before any search only ends the refresh.
     */
    String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findFriendBinding = DataBindingUtil.setContentView(this, R.layout.activity_find_friend);
        mainToolBar = findFriendBinding.toolbar;
        mainView = findFriendBinding.getRoot();

        iconEditText = findFriendBinding.activityFindSearch.iconEdtSearch;
        imageButton = findFriendBinding.activityFindSearch.search;
        mRecyclerView = findFriendBinding.activityFindRecyclerview;
        iconEditText.setHint("输入账号");

        // keyword is overwritten even when the text is blank, so a later pull does no search.
        imageButton.setOnClickListener(view -> {
            keyword = iconEditText.getText().trim();
            if (!StringUtil.isEmptyStr(keyword)){
                searchContent();
            }
        });

        iconEditText.setOnEditorActionListener((v, actionId, event) -> {
            boolean isSearch = false;
            // Only the IME search action is consumed; other actions return false and get default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                keyword = iconEditText.getText().toString().trim();
                if (!StringUtil.isEmptyStr(keyword)){
                    searchContent();
                }
                isSearch = true;
            }
            return isSearch;
        });



        // Read once at creation and used by every search.
        mIMKit = YwManager.getInstance().mIMKit;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        ptrClassicFrameLayout = findFriendBinding.activityFindPtrFramlayout;
        PtrClassicDefaultHeader header=new PtrClassicDefaultHeader(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no keyword there is nothing to search, so the refresh ends at once.
                if (!StringUtil.isEmptyStr(keyword)){
                    searchContent();
                } else {
                    frame.refreshComplete();
                }
            }
        });
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.setHeaderView(header);
    }

    private void searchContent() {

        boolean netWorkNull = YWChannel.getInstance().getNetWorkState().isNetWorkNull();
        // The request is skipped while the network is down; a refresh ends with the toast.
        if (netWorkNull) {
            ToastHelper.showToastMsg(FindFriendActivity.this, getResources().getString(R.string.aliwx_net_null));
            ptrClassicFrameLayout.refreshComplete();
        } else {
            // The trimmed keyword is sent as the single user id, so typing " abc " looks up the
            // account abc exactly.
            ArrayList<String> userIds = new ArrayList<String>();
            userIds.add(keyword);
            showProgressDialog("正在查询...");
            IYWContactService contactService = mIMKit.getContactService();
            // The lookup uses the app key of the kit's own IM core.
            contactService.fetchUserProfile(userIds, mIMKit.getIMCore().getAppKey(), new IWxCallback() {
                @Override
                public void onSuccess(Object... result) {
                    ptrClassicFrameLayout.refreshComplete();
                    // The first callback argument is taken as the profile list; a null or empty
                    // list just closes the dialog with no message.
                    if (result != null) {
                        List<YWProfileInfo> profileInfos = (List<YWProfileInfo>) result[0];
                        if (profileInfos == null || profileInfos.isEmpty()){
                            hideProgressDialog();
                            return;
                        }
                        // Only the first profile is used, since the search sent a single id.
                        YWProfileInfo aUser = profileInfos.get(0);
                        // The found account goes on to its detail screen, where it can be added.
                        startActivity(new Intent(FindFriendActivity.this, MyFriendDetail.class)
                                .putExtra("markName", aUser.getNick()).putExtra("image", aUser.getIcon())
                                .putExtra("id", aUser.getUserId()));
                    }
                    // Closes the dialog for both a null result and an opened detail screen.
                    hideProgressDialog();
                }

                @Override
                public void onError(int code, String info) {
                    // A failed lookup ends quietly: the refresh stops and the dialog closes with
                    // no message.
                    ptrClassicFrameLayout.refreshComplete();
                    hideProgressDialog();
                }

                @Override
                public void onProgress(int progress) {

                }
            });
        }
    }
}
