/*
 * Shows a two-pane browser of diseases by population group: a left icon menu of groups and a right
 * text list of disease names for the chosen group. onViewCreatedEx sets up both RecyclerViews, and
 * initData fills the left menu from a string array plus parallel drawable arrays, then loads the
 * first group. getIll posts a "getIll" request and refills the illDatas list that the right
 * adapter displays. That adapter is created on the first non-empty reply and only notified after
 * that. Tapping a disease maps its position back into illList and opens its details through
 * HealthItemMsgActivity.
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

public class IllCrowdFragment extends BaseFragment {
    ActivityIllFragmentBinding illFragmentBinding;
    RecyclerView leftRecyClerView;
    RecyclerView rightRecyClerView;
    IllAdapter rightAdapter;
    /**
     * Parallel to the ILL_CROWD_NAMES string array: index i of reslist, hoveRes and crowTyps all
     * describe menu row i, so that array must not list more than five names.
     */
    int[] reslist ={R.drawable.baby,R.drawable.old,R.drawable.woker,R.drawable.women,R.drawable.man};
    int[] hoveRes={R.drawable.baby_hover,R.drawable.old_hover,R.drawable.woker_hover,R.drawable.women_hover,R.drawable.man_hover};
    /**
     * Crowd codes sent to the server, indexed by menu row; a tap on row 2, for example, requests
     * crowd "3".
     */
    int[] crowTyps={1,2,3,4,5};
    List<Ill> illList=new ArrayList<>();
    List<String> illDatas=new ArrayList<>();
    /**
     * The crowd last asked for; a reply for any other crowd is dropped.
     */
    String crowd;
    @Override
    protected void onViewCreatedEx(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        illFragmentBinding= DataBindingUtil.inflate(inflater,R.layout.activity_ill_fragment,container,false);
        mainLay=illFragmentBinding.getRoot();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(parentActivity, LinearLayoutManager.VERTICAL,false);
        LinearLayoutManager linearLayoutManager2=new LinearLayoutManager(parentActivity, LinearLayoutManager.VERTICAL,false);
        leftRecyClerView=illFragmentBinding.activityIllLeftRecView;
        rightRecyClerView=illFragmentBinding.activityIllRightRecView;
        leftRecyClerView.setHasFixedSize(true);
        rightRecyClerView.setHasFixedSize(true);
        leftRecyClerView.setLayoutManager(linearLayoutManager);
        rightRecyClerView.setLayoutManager(linearLayoutManager2);
        initData();
    }

    private void initData() {
        String[] names=getResources().getStringArray(R.array.ILL_CROWD_NAMES);
        List left_list=new ArrayList<>();
        for (int i = 0; i <names.length; i++) {
            Map map=new HashMap<>();
            map.put("name",names[i]);
            map.put("resHove",hoveRes[i]);
            map.put("imgRes",reslist[i]);
            left_list.add(map);
        }
        // TYPE_ICO_MENU with isParent true, so rows bind the map keys put above and a tap moves
        // the white highlight.
        IllAdapter illAdapter=new IllAdapter(parentActivity,left_list,IllAdapter.TYPE_ICO_MENU,true);
        leftRecyClerView.setAdapter(illAdapter);
        illAdapter.setOnItemClickListener((view,postion)->{
            // Each click issues a fresh request; replies can come back out of order, and only the
            // reply for the crowd tapped last sets the right list.
            getIll(String.valueOf(crowTyps[postion]));
        });
        // Loads the first group up front, matching the adapter's initial clickPostion of 0, so the
        // highlighted row and the right list agree.
        getIll(String.valueOf(crowTyps[0]));
    }

    public void getIll(String crowd){
        // Set before the request goes out; the subscriber compares its own captured crowd argument
        // with this field, so a slower reply to an earlier tap fails the check.
        this.crowd=crowd;
        Map data=new HashMap<>();
        data.put("department", "");
        data.put("crowd", crowd);
        PostParams postParams=new PostParams("getIll",data);
        // The network call runs on the io scheduler and the subscriber runs on the main thread, so
        // the adapter and view updates inside it happen on the UI thread.
        RetrofitManager.getRetrofitManager().getOIRetrofitManager().getIll(postParams.getPostParam())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(responseInfo -> {
                    // A failed request, or a null data or respData, ends in the error handler,
                    // which leaves the lists as they are.
                    if(responseInfo!=null&&crowd.equals(this.crowd)){
                        ResultData<RespList<Ill>> resultData=responseInfo.data;
                        // illList is replaced outright, while illDatas is cleared and refilled in
                        // place because the right adapter holds that same list object.
                        illList=resultData.respData.list;
                        if(illList!=null&&!illList.isEmpty()){
                            illDatas.clear();
                            for (Ill ill:illList
                                 ) {
                                String name= StringUtil.isEmptyDefault(ill.getIllname(),"未知");
                                // Each Ill adds exactly one name, so positions in illDatas line up
                                // with positions in illList for the click lookup.
                                illDatas.add(name);
                            }
                            if(rightAdapter==null){
                                rightAdapter=new IllAdapter(parentActivity,illDatas,IllAdapter.TYPE_SING_TEXT,false);
                                rightRecyClerView.setAdapter(rightAdapter);
                                rightAdapter.setOnItemClickListener((view,postion)->{
                                    // Reads the illList field at click time, so the lookup uses
                                    // the latest accepted reply, not the one current when the
                                    // listener was set.
                                    Ill ill=illList.get(postion);
                                    skipDetail(ill);
                                });
                            }else {
                                rightAdapter.notifyDataSetChanged();
                            }
                        }else {
                            // An empty or null result clears the right list; if no adapter exists
                            // yet, there is nothing to refresh.
                            illDatas.clear();
                            if(rightAdapter!=null) {
                                rightAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }, (e) -> {
                    //do nothing
                });
    }

    /**
     * 跳转至详情界面
     * @param ill
     */
    private void skipDetail(Ill ill) {
        // Copies the date, picture, name and description into a HomeMessage so the message detail
        // screen can show the disease.
        HomeMessage homeMessage=new HomeMessage();
        homeMessage.setCreateDate(ill.getCreatedate());
        homeMessage.setPic1(ill.getPic());
        homeMessage.setTitle(ill.getIllname());
        homeMessage.setContent(ill.getDescription());
        HealthItemMsgActivity.toHealthItemMsgActivity(getActivity(),homeMessage,-1);
    }
}
