/*
 * Shows a paged, vertical list of drug stores for the area code passed in the launching Intent,
 * and returns the tapped store to the caller. onCreate sets up the list and makes the first
 * loadDrug call. Each response either replaces the list (page 1, with a fresh DrugAdapter) or
 * appends to it, and the adapter's footer callback advances pageIndex and calls loadDrug again.
 * The activity and its inner adapter share drugStoreList, which the adapter reads for both row
 * count and row text, so the list must change before the matching notify call.
 */
package oijk.com.oijk.view.me;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.LayoutSingleRecyclerBinding;
import oijk.com.oijk.model.bean.DrugStore;
import oijk.com.oijk.model.bean.EditDrugStore;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.RespList;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.view.base.BaseActivity;
import oijk.com.oijk.view.base.RecycleBaseAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 所属药店
 */
public class MeDrugStoreActivity extends BaseActivity {

    LayoutSingleRecyclerBinding recyclerBinding;
    DrugAdapter drugAdapter;
    String areaCode = "";
    /**
     * One-based page number sent as pageNo; the footer callback raises it and a failed request
     * lowers it again.
     */
    int pageIndex = 1;
    /**
     * Rows in display order; binding and item clicks index into it by adapter position.
     */
    List<EditDrugStore> drugStoreList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerBinding = DataBindingUtil.setContentView(this, R.layout.layout_single_recycler);
        mainView = recyclerBinding.getRoot();
        mainToolBar = recyclerBinding.toolbar;
        mainToolBar.setTitle("所属药店");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerBinding.layoutSingleRecyclerView.setHasFixedSize(true);
        recyclerBinding.layoutSingleRecyclerView.setLayoutManager(linearLayoutManager);
        // getStringExtra returns null when the extra is absent, and that null replaces the empty
        // default and goes into the request map.
        areaCode = getIntent().getStringExtra("areaCode");
        // The dialog is hidden in both the success and the error callback of loadDrug.
        showProgressDialog("正在加载...");
        loadDrug();
    }

    /**
     * Requests one page of stores for areaCode; the call runs on an IO thread, and both callbacks
     * run on the main thread, where the list and adapter are changed.
     */
    private void loadDrug() {
        Map<String, Object> data = new HashMap<>();
        data.put("areaCode", areaCode);
        data.put("pageNo", pageIndex);
        data.put("pageSize", RecycleBaseAdapter.PAGE_SIZE);
            PostParams postParams = new PostParams("queryDrugStore", data);
            RetrofitManager.getRetrofitManager().getOIRetrofitManager().queryDrugStore(postParams.getPostParam())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(resultInfo -> {
                        RespList<EditDrugStore> respList = resultInfo.getData().respData;
                        List<EditDrugStore> mList = respList.list;
                        // An empty or null page leaves the list as it is; past the last page it
                        // also drops the footer, so loading stops.
                        if (mList != null && !mList.isEmpty()) {
                            // Page 1 clears the list and builds a new adapter, so a reload from
                            // page 1 drops earlier rows and listeners.
                            if (pageIndex == 1) {
                                drugStoreList.clear();
                                drugStoreList.addAll(mList);
                                drugAdapter = new DrugAdapter(this);
                                drugAdapter.setOnItemClickListener((view, postion) -> {
                                    // A tap hands the store number and name back as ydId and
                                    // ydName with RESULT_OK and closes the screen, so callers
                                    // start this activity for a result.
                                    EditDrugStore drugStore = drugStoreList.get(postion);
                                    Intent intent = new Intent();
                                    intent.putExtra("ydId", drugStore.getDrugStoreNo());
                                    intent.putExtra("ydName", drugStore.getDrugStoreName());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                });
                                recyclerBinding.layoutSingleRecyclerView.setAdapter(drugAdapter);
                                // Reaching the footer loads the next page through this same
                                // method, chaining pages until one comes back short or empty.
                                drugAdapter.setOnFooterLoadListener(() -> {
                                    pageIndex++;
                                    loadDrug();
                                });
                            }else{
                                // New rows start where the old list ended: with 20 rows and a page
                                // of 7, positions 20 to 26 are reported inserted and the footer
                                // moves to 27; the footer stays only if the page was full.
                                int star = drugStoreList.size();
                                drugStoreList.addAll(mList);
                                drugAdapter.notifyItemRangeInserted(star,mList.size());
                                drugAdapter.setNeedFoot(mList.size() == RecycleBaseAdapter.PAGE_SIZE);
                            }
                        } else if (drugAdapter != null) {
                            drugAdapter.setNeedFoot(false);
                        }
                        hideProgressDialog();
                    }, throwable -> {
                        // A failed footer load takes its page back, so the next one asks for it
                        // again.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        hideProgressDialog();
                        showSnakBar("获取失败！");
                    });
    }

    class DrugAdapter extends RecycleBaseAdapter {

        public DrugAdapter(Context context) {
            super(context, true);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolderEx(ViewGroup parent, int viewType) {
            // Each store row is the single-TextView layout, inflated without attaching so that
            // RecyclerView adds it itself.
            View textLay = LayoutInflater.from(MeDrugStoreActivity.this).inflate(R.layout.layout_single_textview, parent, false);
            return new DrugHolder(textLay);
        }

        @Override
        protected void onBindViewHolderEx(RecyclerView.ViewHolder holder, int position) {
            DrugHolder drugHolder = (DrugHolder) holder;
            // The position indexes drugStoreList directly, and the click lambda keeps this bound
            // position for the activity's handler.
            EditDrugStore drugStore = drugStoreList.get(position);
            drugHolder.textView.setText(drugStore.getDrugStoreName());
            drugHolder.textView.setOnClickListener(view -> onItemClickListener.onItemClick(view,position));
        }

        @Override
        public int getItemCount() {
            // one extra row for the footer
            return drugStoreList.size() + 1;
        }

        class DrugHolder extends RecyclerView.ViewHolder {

            TextView textView;

            public DrugHolder(View itemView) {
                super(itemView);
                // Looked up once per holder, so binding reuses it instead of searching the view
                // tree again.
                textView = (TextView) itemView.findViewById(R.id.layout_single_textview);
            }
        }
    }
}
