/*
 * Lists HomeMessage items page by page in a RecyclerView for the type given in the intent, with
 * pull-to-refresh. Both onResume and a pull reset pageNo to 1 and call getMessageForType, which
 * asks for getMessage, or getCollectedMessage for type 5. An answer for page 1 replaces the list
 * and builds a fresh adapter whose footer load increments pageNo and fetches the next page; later
 * pages are appended in place. pageNo is shared by all requests, and each response compares it
 * with the page it asked for.
 */
package oijk.com.oijk.view.home.message;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.chanven.lib.cptr.PtrClassicDefaultHeader;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.LayoutSingleRecyclerBinding;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.HomeMessage;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.model.util.UIUtil;
import oijk.com.oijk.view.base.BaseActivity;
import oijk.com.oijk.view.base.RecycleBaseAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HealthMsgActivity extends BaseActivity {
    HealthMsgAdapter healthMsgAdapter;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    LayoutSingleRecyclerBinding recyclerBinding;
    /**
     * Defaults to 1 and is replaced in onCreate by the intent's type; it picks the title and the
     * request name and is passed to each adapter.
     */
    private int type=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerBinding= DataBindingUtil.setContentView(this, R.layout.layout_single_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerBinding.layoutSingleRecyclerView.setHasFixedSize(true);
        recyclerBinding.layoutSingleRecyclerView.setLayoutManager(linearLayoutManager);
      type=  getIntent().getIntExtra("type",1);
        ptrClassicFrameLayout = recyclerBinding.layoutSingleRefushLay;
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        // A pull starts again from page 1 and fetches without the progress dialog, since the pull
        // header already shows progress.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNo = 1;
                getMessageForType(true);
            }
        });
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.setHeaderView(header);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (type==1){
            mainToolBar.setTitle("健康资讯");
        }else if (type==4){
            mainToolBar.setTitle("音频资讯");
        }else if (type==5){
            mainToolBar.setTitle("我的收藏");
        }
        // Reloading page 1 on each resume shows changes made elsewhere when the user comes back,
        // such as a message uncollected on the detail screen.
        pageNo = 1;
        getMessageForType(false);
    }

    int pageNo = 1;

    private void getMessageForType(final boolean isRefresh) {
        // Only non-refresh loads show the dialog; both the success and the error handlers hide it.
        if (!isRefresh)
            showProgressDialog(getResources().getString(R.string.loading_msg));
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("doctorId", BaseData.doctor == null ? "" : BaseData.doctor.getId());
        data.put("messagetype", type);
        data.put("pageNo", pageNo);
        data.put("pageSize", RecycleBaseAdapter.PAGE_SIZE);
        String fnId="getMessage";
        if (type==5){
            fnId="getCollectedMessage";
        }

        PostParams param = new PostParams(fnId, data);
        // The page number is copied before the request, so the response can tell which page it
        // answers even after pageNo has moved.
        final int page = pageNo;
        RetrofitManager.getRetrofitManager().getOIRetrofitManager().getHomeMessage(param.getPostParam())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(resultInfo -> {
                    // A later page that answers after a refresh or resume went back to page 1 is
                    // dropped; page 1's own answer fills the list.
                    if (page > 1 && pageNo == 1)
                        return;
                    List<HomeMessage> messages = resultInfo.data.respData.list;
                    hideProgressDialog();
                    recyclerBinding.layoutSingleRefushLay.refreshComplete();
                    // An empty or null page ends the request; on page 1 it empties the list first,
                    // such as the favourites after the last one was uncollected, and on a later
                    // page it hides the footer.
                    if (messages == null || messages.isEmpty()) {
                        if (pageNo == 1) {
                            homeMessageArrayList.clear();
                            recyclerBinding.layoutSingleRecyclerView.setAdapter(null);
                        } else {
                            healthMsgAdapter.setNeedFoot(false);
                        }
                        return;
                    }
                    if (pageNo == 1) {
                        homeMessageArrayList.clear();
                         homeMessageArrayList.addAll(messages);
                        // Each page 1 answer builds a new adapter over the shared list and
                        // registers the footer load on it.
                        healthMsgAdapter = new HealthMsgAdapter(this,  homeMessageArrayList,type);
                        recyclerBinding.layoutSingleRecyclerView.setAdapter(healthMsgAdapter);
                        healthMsgAdapter.setOnFooterLoadListener(()-> {
                                pageNo ++;
                                getMessageForType(false);
                        });
                    } else {
                        // New rows start at the old list size. With a page size of 10 and 20 rows
                        // shown, a page of 4 inserts rows 20 to 23, and because 4 is less than a
                        // full page the footer is hidden.
                        int statr = homeMessageArrayList.size();

                        homeMessageArrayList.addAll(messages);

                        healthMsgAdapter.notifyItemRangeInserted(statr, messages.size());
                        healthMsgAdapter.setNeedFoot(RecycleBaseAdapter.PAGE_SIZE == messages.size());
                    }
                }, throwable -> {
                    // Refresh errors also close the pull header. The normal path closes it on
                    // every response. A failed later page is asked for again by the next footer
                    // load.
                    if (isRefresh)
                        recyclerBinding.layoutSingleRefushLay.refreshComplete();
                    if (pageNo > 1)
                        pageNo--;
                    hideProgressDialog();
                    UIUtil.showCustomToast(mActivity, "获取失败！", R.drawable.ok);

                });

    }
    /**
     * Backing list handed to the adapter; it is cleared on page 1 and grows with each later page.
     */
    ArrayList<HomeMessage> homeMessageArrayList = new ArrayList<HomeMessage>();


    /**
     *   按类型打开资讯列表
     * @param context
     */
        public static void toHealthMsgActivityForType(Context context,int type){
        // Only types 1, 4 and 5 set a toolbar title on this screen.
        Intent intent=new Intent(context,HealthMsgActivity.class);
            intent.putExtra("type",type);
        context.startActivity(intent);
    }
}
