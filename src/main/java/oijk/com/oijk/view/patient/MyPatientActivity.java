/*
 * Shows the logged-in doctor's patients as a paged list, with a name search box and
 * pull-to-refresh. Every load goes through initData, which posts a "getPatient" request and
 * handles the reply on the main thread. The shared pageNo field decides whether a reply replaces
 * the list (page 1) or is appended to it, so callers must set pageNo before calling initData.
 * onResume, search and refresh reset it to 1, and the adapter's footer listener advances it. Each
 * page-1 reply builds a new adapter and attaches the footer listener that asks for the following
 * pages.
 */
package oijk.com.oijk.view.patient;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityMypatientBinding;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.DrugStore;
import oijk.com.oijk.model.bean.Patient;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.RespList;
import oijk.com.oijk.model.http.ResultData;
import oijk.com.oijk.model.http.ResultInfo;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.model.util.UIUtil;
import oijk.com.oijk.view.adapter.MyPatientAdapter;
import oijk.com.oijk.view.base.BaseActivity;
import oijk.com.oijk.view.base.RecycleBaseAdapter;
import oijk.com.oijk.view.ui.IconEditText;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyPatientActivity extends BaseActivity {

    /**
     * Set once in onCreate; gives access to the search bar, the recycler view and the refresh
     * layout.
     */
    ActivityMypatientBinding mypatientBinding;

    /**
     * One-based number of the page being requested; both the reply and error callbacks read it, so
     * it must not change while a request is in flight.
     */
    int pageNo = 1;
    MyPatientAdapter patientAdapter;
    /**
     * The same list instance is handed to each new adapter, so appending to it and then calling
     * notifyItemRangeInserted updates the adapter in place.
     */
    List<Patient> patientList = new ArrayList<>();

    private View searchView;
    private IconEditText mIconEditText;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mypatientBinding = DataBindingUtil.setContentView(this, R.layout.activity_mypatient);

        // The search bar is an included layout, so its edit text is looked up from that layout's
        // root view.
        searchView = mypatientBinding.msearch.getRoot();
        mIconEditText = (IconEditText) searchView.findViewById(R.id.icon_edt_search);
        mIconEditText.setHint("请输入病人关键字");
        // Only the keyboard's search action runs a search; returning false for other actions
        // leaves them to the default handling.
        mIconEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v);
                    handled = true;
                }
                return handled;
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mypatientBinding.layoutSingleRecyclerView.setHasFixedSize(true);
        mypatientBinding.layoutSingleRecyclerView.setLayoutManager(linearLayoutManager);

        mypatientBinding.layoutSingleRefushLay.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });

        mypatientBinding.layoutSingleRefushLay.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the library helper reports that the content
                // can be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh starts again from page 1 with an empty search, so the result replaces
                // the list.
                pageNo=1;
                initData(true,"");
            }
        });

    }

    /**
     * isRefresh marks a pull-to-refresh: no progress dialog, and a toast on failure. search is the
     * patient name filter; the empty string is sent when there is no filter.
     */
    public void initData(final boolean isRefresh,String search){
        if(!isRefresh)showProgressDialog(getString(R.string.loading_msg));

        HashMap data = new HashMap<>();
        // Requires BaseData.doctor to be set, because its id is read directly.
        data.put("doctorId", BaseData.doctor.getId());
        data.put("pageNo",pageNo+"");
        data.put("pageSize", RecycleBaseAdapter.PAGE_SIZE);
        DrugStore drugStore = BaseData.doctor.getDrugStore();
        // The yaodianid key is sent only when the doctor has a drug store; otherwise it is left
        // out.
        if(drugStore != null) {
            String yaodianid = drugStore.getId();
            data.put("yaodianid", yaodianid);
        }
        data.put("patientName", search);
        PostParams params = new PostParams("getPatient",data);
        // The request runs on the IO scheduler and its callbacks run on the main thread, so they
        // can update views directly.
        RetrofitManager.getRetrofitManager().getOIRetrofitManager().getPatients(params.getPostParam())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<ResultInfo<RespList<Patient>>>() {
                    @Override
                    public void call(ResultInfo<RespList<Patient>> resultInfo) {
                        // data, respData and list are read without null checks on the first two.
                        ResultData<RespList<Patient>> resultData = resultInfo.data;
                        final RespList<Patient> respList = resultData.respData;
                        List<Patient> patients = respList.list;
                        if (patients != null && !patients.isEmpty()) {
                            // Page 1 clears and refills the list and builds a new adapter. Its
                            // footer listener captures the search text used for this load.
                            if (pageNo == 1) {
                                patientList.clear();
                                patientList.addAll(patients);
                                patientAdapter = new MyPatientAdapter(MyPatientActivity.this,patientList);
                                mypatientBinding.layoutSingleRecyclerView.setAdapter(patientAdapter);
                                patientAdapter.setOnFooterLoadListener(new RecycleBaseAdapter.onFooterLoadListener() {
                                    @Override
                                    public void onFooterLoad() {
                                        // Advances pageNo before asking for the next page with
                                        // the search that loaded page 1, so paging stays within
                                        // the same filter.
                                        pageNo++;
                                        initData(false, search);
                                    }
                                });
                            } else {
                                // With 20 rows already shown and 7 arriving, start is 20 and rows
                                // 20 to 26 are announced. The footer stays only when the page size
                                // equals PAGE_SIZE, since a shorter page means there are no
                                // further pages.
                                int start = patientList.size();
                                patientList.addAll(patients);
                                patientAdapter.notifyItemRangeInserted(start, patients.size());
                                patientAdapter.setNeedFoot(patients.size() == RecycleBaseAdapter.PAGE_SIZE);
                            }
                        } else if (pageNo == 1) {
                            // An empty first page, such as a search with no match, empties the list.
                            patientList.clear();
                            mypatientBinding.layoutSingleRecyclerView.setAdapter(null);
                        } else if (patientAdapter != null) {
                            patientAdapter.setFootOnClick();
                        }
                        // Both calls run on every successful reply, whichever of the dialog or the
                        // pull started the load.
                        hideProgressDialog();
                        mypatientBinding.layoutSingleRefushLay.refreshComplete();
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A first page that showed the progress dialog clears the adapter on failure;
                        // a later page keeps the rows and its page number for the footer's next
                        // tap; a pull-to-refresh keeps the current rows and shows a toast instead.
                        if(!isRefresh){
                            hideProgressDialog();
                            // pageNo only goes above 1 through the footer listener, which exists
                            // only after a page-1 adapter was made, so patientAdapter is set here.
                            if (pageNo > 1) {
                                pageNo--;
                                patientAdapter.setFootOnClick();
                            } else {
                                mypatientBinding.layoutSingleRecyclerView.setAdapter(null);
                            }
                        }else{
                            mypatientBinding.layoutSingleRefushLay.refreshComplete();
                            UIUtil.showCustomToast(mActivity, "刷新失败。。。", 0);
                        }
                    }
                });

    }

    /**
     * Reloads from page 1 with no filter every time the screen returns, including after
     * AddPatientActivity closes. Text left in the search box is not applied.
     */
    @Override
    protected void onResume() {
        super.onResume();

        pageNo=1;
        initData(false, "");
    }

    /**
     * Uses the current pageNo as it is; search resets it to 1 before calling this.
     */
    public void searchMyPatient(){

        initData(false, mIconEditText.getText().toString());
    }

    /**
     * The View parameter lets this be used as a layout click handler; it passes null as the second
     * argument to AddPatientActivity.
     */
    public void addPatient(View view){

        AddPatientActivity.toAddPatientActivity(mActivity,null);
    }

    /**
     * Restarting at page 1 makes the reply replace the list instead of appending to it.
     */
    public void search(View view){
        pageNo=1;
        searchMyPatient();
    }

    public static void toMyPatientActivity(Context context) {
        Intent intent = new Intent(context, MyPatientActivity.class);
        context.startActivity(intent);
    }
}
