/*
 * Searches drugs by name and lists the results page by page. A search starts from the keyboard's
 * search action, from tapping a keyword chip (which first copies the chip's text into the field),
 * or from search(View); each of these restarts at page 1. dosearch(int) stores the page in pageNo
 * and sends the field's text with the page number and PAGE_SIZE. Page 1 builds a new DrugAdapter
 * whose footer asks for pageNo + 1, and later pages are appended to the same list. Keyword chips
 * are requested from the server once, in onCreate.
 */
package oijk.com.oijk.view.medicinal;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityMedicinalSearchBinding;
import oijk.com.oijk.model.bean.Drug;
import oijk.com.oijk.model.bean.MarkItem;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.RespList;
import oijk.com.oijk.model.http.ResultData;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.model.util.UIUtil;
import oijk.com.oijk.view.base.BaseActivity;
import oijk.com.oijk.view.base.RecycleBaseAdapter;
import oijk.com.oijk.view.ui.IconEditText;
import oijk.com.oijk.view.ui.MarkView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MedicinalSearchActivity extends BaseActivity implements MarkView.OnMarkViewIsChoose {
    /**
     * Root of the included search bar; the IconEditText is looked up inside it.
     */
    private View searchView;
    ActivityMedicinalSearchBinding medicinalSearchBinding;
    private MarkView markview;
    /**
     * Page of the latest request. It is set before the request goes out and read later by the
     * result callback and the footer listener.
     */
    private int pageNo = 1;
    /**
     * Results so far: handed to the adapter on page 1 and appended to by later pages.
     */
    private List<Drug> drugs;
    private DrugAdapter drugAdapter;
    private IconEditText mIconEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        medicinalSearchBinding = DataBindingUtil.setContentView(this, R.layout.activity_medicinal_search);
        markview = medicinalSearchBinding.markview;
        searchView = medicinalSearchBinding.msearch.getRoot();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        medicinalSearchBinding.layoutSingleRecyclerView.setHasFixedSize(true);
        medicinalSearchBinding.layoutSingleRecyclerView.setLayoutManager(linearLayoutManager);
        mIconEditText = (IconEditText) searchView.findViewById(R.id.icon_edt_search);
        mIconEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the search action, so other editor actions keep their
                // default handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    dosearch();
                    handled = true;
                }
                return handled;
            }
        });

        // Loads the keyword chips; no progress dialog is opened for this request.
        getKeyWords();
    }

    public static void toMedicinalSearchAct(Context context) {
        Intent intent = new Intent(context, MedicinalSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds six fixed chips with ids 0 to 5 and hands them to the mark view the same way
     * getKeyWords does.
     */
    private void initMarkViewItems() {
        ArrayList<MarkItem> markItems = new ArrayList<>();
        MarkItem markItem1 = new MarkItem();
        markItem1.id = 0;
        markItem1.name = "阿莫西林";
        markItems.add(markItem1);

        MarkItem markItem2 = new MarkItem();
        markItem2.id = 1;
        markItem2.name = "消食片";
        markItems.add(markItem2);

        MarkItem markItem3 = new MarkItem();
        markItem3.id = 2;
        markItem3.name = "眼药水";
        markItems.add(markItem3);

        MarkItem markItem4 = new MarkItem();
        markItem4.id = 3;
        markItem4.name = "膏药";
        markItems.add(markItem4);

        MarkItem markItem5 = new MarkItem();
        markItem5.id = 4;
        markItem5.name = "喷剂";
        markItems.add(markItem5);

        MarkItem markItem6 = new MarkItem();
        markItem6.id = 5;
        markItem6.name = "感冒药";
        markItems.add(markItem6);
        markview.updateMarks(this, markItems, this);
    }

    @Override
    public void chooseOneMark(MarkItem markItem) {
        mIconEditText.setText(markItem.name);
        dosearch();
    }

    @Override
    public void deleteOneMark(MarkItem markItem) {

    }

    private void dosearch() {
        dosearch(1);
    }

    /** Page 1 starts a new list; the footer of a full page asks for the next one. */
    private void dosearch(int page) {
        pageNo = page;
        showProgressDialog(getString(R.string.loading_msg));
        HashMap<String, Object> data = new HashMap<>();
        // The text is sent as typed, so an empty field sends an empty name.
        data.put("drugName", "" + mIconEditText.getText().toString());
        data.put("pageNo", pageNo);
        data.put("pageSize", RecycleBaseAdapter.PAGE_SIZE);
        PostParams postParams = new PostParams("queryDrugs", data);
        RetrofitManager.getRetrofitManager()
                .getOIRetrofitManager()
                .getDrugs(postParams.getPostParam())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    hideProgressDialog();
                    ResultData<RespList<Drug>> resultData = result.data;
                    RespList<Drug> list = resultData.respData;
                    List<Drug> drugList = list.list;
                    hideProgressDialog();
                    // A null list leaves the previous results on screen; an empty first page gives
                    // an empty adapter, and later pages are added to the list.
                    if (drugList != null && pageNo == 1) {
                        drugs = drugList;
                        drugAdapter = new DrugAdapter(this, drugs);
                        medicinalSearchBinding.layoutSingleRecyclerView.setAdapter(drugAdapter);
                        // The footer reads pageNo when it fires, so after page 1 it asks for page
                        // 2, and after page 2 for page 3.
                        drugAdapter.setOnFooterLoadListener(() -> dosearch(pageNo + 1));
                    } else if (drugList != null) {
                        // New rows go after the current ones: with 10 rows shown and 10 more
                        // received, positions 10 to 19 are reported as inserted.
                        int start = drugs.size();
                        drugs.addAll(drugList);
                        drugAdapter.notifyItemRangeInserted(start, drugList.size());
                        // Only later pages switch the footer; it stays on when the page came back
                        // full. If PAGE_SIZE were 10, a page of 10 rows keeps it and a page of 7
                        // turns it off.
                        drugAdapter.setNeedFoot(RecycleBaseAdapter.PAGE_SIZE == drugList.size());
                    }
                }, error -> {
                    hideProgressDialog();
                    UIUtil.showCustomToast(mActivity, "获取失败！", R.drawable.ok);
                });
    }

    private void getKeyWords() {
        HashMap<String, Object> data = new HashMap<>();
        PostParams postParams = new PostParams("getKeyWords", data);
        // Failures are ignored, leaving the mark view as it was.
        RetrofitManager.getRetrofitManager()
                .getOIRetrofitManager()
                .queryKeyWords(postParams.getPostParam())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    hideProgressDialog();
                    ResultData<RespList<String>> resultData = result.data;
                    RespList<String> list = resultData.respData;
                    // respData must be non-null here; a null list leaves the chips unchanged.
                    List<String> keyWords = list.list;
                    if (keyWords != null) {
                        ArrayList<MarkItem> markItems = new ArrayList<>();
                        // Chip ids are list positions in the order the server sent them, 0 for the
                        // first keyword.
                        for (int i = 0; i < keyWords.size(); i++) {
                            MarkItem markItem = new MarkItem();
                            markItem.id = i;
                            markItem.name = keyWords.get(i);
                            markItems.add(markItem);
                        }
                        markview.updateMarks(this, markItems, this);
                    }
                }, error -> {

                });
    }

    /**
     * Has the View-parameter signature Android uses for handlers named in a layout's onClick
     * attribute; it searches from page 1.
     */
    public void search(View view) {
        dosearch();
    }


}
