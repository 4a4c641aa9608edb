/*
 * Shows a two-pane department browser: the left list holds departments fetched as a dictionary,
 * and the right list holds the illnesses of the chosen department. onViewCreatedEx sets up both
 * lists and calls getDepartMent. Its success handler fills the left list and calls getIll for the
 * first entry, and each left click resets the right-side state and calls getIll again. illList,
 * illDatas and rightAdapter are shared between these callbacks. Both requests run off the main
 * thread and deliver results on it, and errors are ignored.
 */
package oijk.com.oijk.view.work.ill;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityIllFragmentBinding;
import oijk.com.oijk.model.bean.Dictionary;
import oijk.com.oijk.model.bean.HomeMessage;
import oijk.com.oijk.model.bean.Ill;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.RespList;
import oijk.com.oijk.model.http.ResultData;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.model.util.StringUtil;
import oijk.com.oijk.view.base.BaseFragment;
import oijk.com.oijk.view.home.message.HealthItemMsgActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description:<疾病库——科室分类>
 */
public class IllDepartmentFragment extends BaseFragment {
    /**
     * Holds the latest getIll response and is what the right-list click handler indexes; each
     * successful response replaces it wholesale.
     */
    List<Ill> illList=new ArrayList<>();
    /**
     * Display names for illList in the same order; it is cleared and refilled in place, never
     * reassigned, and is the list handed to the right adapter.
     */
    List<String> illDatas=new ArrayList<>();
    /**
     * The left list is built from these entries in the same order, so a left-click position
     * indexes this list directly.
     */
    List<Dictionary> dictionaries;
    ActivityIllFragmentBinding illFragmentBinding;
    RecyclerView leftRecyClerView;
    RecyclerView rightRecyClerView;
    /**
     * Null means no adapter exists for the current department, and the next non-empty getIll
     * result creates one.
     */
    IllAdapter rightAdapter;
    @Override
    protected void onViewCreatedEx(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        illFragmentBinding= DataBindingUtil.inflate(inflater,R.layout.activity_ill_fragment,container,false);
        mainLay=illFragmentBinding.getRoot();
        // Each RecyclerView needs its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView.
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(parentActivity,LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(parentActivity,LinearLayoutManager.VERTICAL, false);
        leftRecyClerView=illFragmentBinding.activityIllLeftRecView;
        rightRecyClerView=illFragmentBinding.activityIllRightRecView;
        leftRecyClerView.setHasFixedSize(true);
        rightRecyClerView.setHasFixedSize(true);
        leftRecyClerView.setLayoutManager(mLayoutManager1);
        rightRecyClerView.setLayoutManager(mLayoutManager2);
        // Runs only after both lists are bound, because its callback sets adapters on them.
        getDepartMent();

    }

    private void getDepartMent() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictName", "department");
        PostParams postParams = new PostParams("getDictionary", map);
        // subscribeOn runs the request on the io scheduler and observeOn delivers the result on
        // the main thread, so the lambda may touch the RecyclerViews.
        RetrofitManager.getRetrofitManager().getOIRetrofitManager()
                .getDictionary(postParams.getPostParam())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe((info) -> {
                    ResultData<RespList<Dictionary>> resultData = info.data;
                    RespList<Dictionary> respList = resultData.respData;
                    dictionaries = respList.list;
                    if (dictionaries != null) {
                        List<String> dicList=new ArrayList<>();
                        for (Dictionary dictionary : dictionaries) {
                            // An empty description still yields a row, so the positions in dicList
                            // stay aligned with dictionaries.
                            String desc = StringUtil.isEmptyDefault(dictionary.getDesc(), "未知");
                            dicList.add(desc);
                        }
                        IllAdapter dicAdapter=new IllAdapter(parentActivity,dicList, IllAdapter.TYPE_SING_TEXT, true);
                        leftRecyClerView.setAdapter(dicAdapter);
                        dicAdapter.setOnItemClickListener((view,postion)->{
                            // For example, tapping the third row (position 2) loads illnesses for
                            // dictionaries.get(2).getDictVal().
                            Dictionary dictionary=dictionaries.get(postion);
                            if (illList != null) {
                                illList.clear();
                            }
                            illDatas.clear();
                            // The old adapter is told the list is empty, then dropped, so the next
                            // successful getIll builds a fresh adapter and click listener.
                            if (rightAdapter != null) {
                                rightAdapter.notifyDataSetChanged();
                            }
                            rightAdapter=null;
                            getIll(dictionary.getDictVal());
                        });
                        //得到 第一个 dictionaries 展示在 右上;
                        if (!dictionaries.isEmpty()) {
                            // Loads the first department at once so the right pane is filled on
                            // entry; the isEmpty check keeps get(0) off an empty list.
                            getIll(dictionaries.get(0).getDictVal());
                        }
                    }
                }, (e) -> {
                    //do nothing
                });
    }
    public void getIll(String department){
        Map<String,Object> map=new HashMap<>();
        map.put("department",department);
        map.put("crowd","");
        PostParams postParams=new PostParams("getIll",map);
        RetrofitManager.getRetrofitManager().getOIRetrofitManager()
                .getIll(postParams.getPostParam())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe((info)->{
                    if(info!=null){
                        ResultData<RespList<Ill>> resultData=info.data;
                        // The field is replaced rather than merged, so the right-list click
                        // handler always sees the list that produced the current names.
                        illList=resultData.respData.list;
                        if(illList!=null&&!illList.isEmpty()){
                            illDatas.clear();
                            for (Ill ill:illList) {
                                String illname= StringUtil.isEmptyDefault(ill.getIllname(),"未知");
                                illDatas.add(illname);
                            }
                            // A new adapter is built only after a department change has set
                            // rightAdapter to null; otherwise the refilled illDatas is just
                            // redrawn.
                            if(rightAdapter==null){
                                rightAdapter=new IllAdapter(parentActivity,illDatas,IllAdapter.TYPE_SING_TEXT, false);
                                rightRecyClerView.setAdapter(rightAdapter);
                                rightAdapter.setOnItemClickListener((view,postion)->{
                                    // Reads the illList field at click time, not a captured copy,
                                    // so the position matches the names built from the latest
                                    // response.
                                    skipToDetail(illList.get(postion));
                                });
                            }else{
                                rightAdapter.notifyDataSetChanged();
                            }
                        }else{
                            illDatas.clear();
                            if(rightAdapter!=null){
                                rightAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, (e) -> {
                    //do nothing
                });
    }

    /**
     * Copies the illness's date, picture, name and description into a HomeMessage so it can be
     * shown by the shared health message screen.
     */
    private void skipToDetail(Ill ill) {
        HomeMessage msg=new HomeMessage();
        msg.setCreateDate(ill.getCreatedate());
        msg.setPic1(ill.getPic());
        msg.setTitle(ill.getIllname());
        msg.setContent(ill.getDescription());
        HealthItemMsgActivity.toHealthItemMsgActivity(getActivity(),msg,-1);
    }
}
