/*
 * Lets the user pick an address by drilling down through up to five area levels, then returns the
 * choice to the calling activity. One request loads every area, and the areas are grouped by their
 * type "1" to "5" into per-level lists. The adapter always renders the shared cuurrAreaList.
 * Clicking an item shows that area in its level's TextView and refills the list with the next
 * level's children. Clicking a level TextView rewinds the selection to that level. Saving joins
 * the visible level names and returns the current area's code.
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
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityAddressBinding;
import oijk.com.oijk.model.bean.Area;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.RespList;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.view.base.BaseActivity;
import oijk.com.oijk.view.base.RecycleBaseAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 地址选择
 */

public class MeAddressActivity extends BaseActivity {

    ActivityAddressBinding addressBinding;
    List<Area> areaListLeve1 = new ArrayList<>();
    List<Area> areaListLeve2 = new ArrayList<>();
    List<Area> areaListLeve3 = new ArrayList<>();
    List<Area> areaListLeve4 = new ArrayList<>();
    List<Area> areaListLeve5 = new ArrayList<>();
    /**
     * The list the adapter renders; the click handlers refill it in place or replace it, and the
     * adapter reads the field each time it binds.
     */
    List<Area> cuurrAreaList = new ArrayList<>();
    /**
     * Per-level lists keyed by the type string "1" to "5", so a level number can be turned into
     * its list with string concatenation.
     */
    Map<String,List<Area>> areaMaplist=new HashMap<>();
    //五级地址
    List<TextView> leveTextList=new ArrayList<>();
    /**
     * The area picked at each level, keyed by zero-based level index 0 to 4; levelClick reads the
     * parent level's entry from here to rebuild a list.
     */
    Map<Integer,Area> checkAreaList=new HashMap<>();
    /**
     * This is the area of the deepest level shown, and its code is returned on save.
     */
    Area currArea;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addressBinding = DataBindingUtil.setContentView(this, R.layout.activity_address);
        mainView = addressBinding.getRoot();
        mainToolBar = addressBinding.toolbar;
        mainToolBar.setTitle("地址选择");
        leveTextList.add(addressBinding.addressLeve1);
        leveTextList.add(addressBinding.addressLeve2);
        leveTextList.add(addressBinding.addressLeve3);
        leveTextList.add(addressBinding.addressLeve4);
        leveTextList.add(addressBinding.addressLeve5);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        addressBinding.addressRecyclerView.setHasFixedSize(true);
        addressBinding.addressRecyclerView.setLayoutManager(linearLayoutManager);
        addressBinding.addressSave.setOnClickListener(view -> saveAdderss());
        // The progress dialog stays up until the subscriber installs the adapter or the request
        // fails.
        showProgressDialog("正在加载...");
        loadAddress();
    }
    //保存地址
    private void saveAdderss(){
        // Names are joined in TextView order with no separator, and only levels still visible
        // count, so levels rewound by levelClick are left out.
        String areaName="";
        for(TextView arText:leveTextList){
            if(arText.getVisibility()==View.VISIBLE){
                String itemName=arText.getText().toString();
                areaName+=itemName;
            }
        }
        if(currArea==null){
            Toast.makeText(this, "请先选择地址", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent=new Intent();
        // The caller receives the deepest shown area's code under "currArea" and the joined names
        // under "areaShow".
        intent.putExtra("currArea",currArea.getAreaCode());
        intent.putExtra("areaShow",areaName);
        setResult(RESULT_OK,intent);
        finish();
    }


    //加载地址
    private void loadAddress() {
        PostParams postParams = new PostParams("getAreas", new HashMap());
        RetrofitManager.getRetrofitManager().getOIRetrofitManager().getAreas(postParams.getPostParam())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).map(resultInfo -> {
            RespList<Area> respList = resultInfo.getData().respData;
            List<Area> areaList = respList.list;

            for (Area area : areaList) {
                String areaType = area.getAreaType();
                // Areas whose type is not "1" to "5" match no case and are left out of every
                // level.
                switch (areaType) {
                    case "1":
                        areaListLeve1.add(area);
                        break;
                    case "2":
                        areaListLeve2.add(area);
                        break;
                    case "3":
                        areaListLeve3.add(area);
                        break;
                    case "4":
                        areaListLeve4.add(area);
                        break;
                    case "5":
                        areaListLeve5.add(area);
                        break;
                }
                areaMaplist.put("1", areaListLeve1);
                areaMaplist.put("2", areaListLeve2);
                areaMaplist.put("3", areaListLeve3);
                areaMaplist.put("4", areaListLeve4);
                areaMaplist.put("5", areaListLeve5);

            }
            return true;
        }).subscribe(o -> {
            // Starts at the root: the list shows every level-1 area, and the adapter and click
            // handler are created only once the data is ready.
            cuurrAreaList.clear();
            cuurrAreaList.addAll(areaListLeve1);
            addressAdapter = new AddressAdapter(this);
            addressAdapter.setOnItemClickListener((view, postion) -> {
                Area area = cuurrAreaList.get(postion);
                String areaType = area.getAreaType();
                String fcode=area.getAreaCode();
                // A type "2" area gives index 1, so the second TextView shows its name and the
                // level-3 areas whose fatherAreaCode equals its code become the list.
                int areaIndex=Integer.valueOf(areaType)-1;
                TextView textView=leveTextList.get(areaIndex);
                textView.setText(area.getAreaName());
                textView.setVisibility(View.VISIBLE);
                currArea=area;

                checkAreaList.put(areaIndex,area);
                // Level 5 is the deepest, so the list becomes a new empty list and nothing further
                // can be picked; later refills clear and fill this new list.
                if(areaType.equals("5")){
                    cuurrAreaList=new ArrayList();
                }else {
                    int nextArea=Integer.valueOf(areaType)+1;
                    List<Area> areaList=areaMaplist.get(""+nextArea);
                    cuurrAreaList.clear();
                    for (Area area1:areaList){
                        String arcode = area1.getFatherAreaCode();
                        if (fcode.equals(arcode)) {
                            cuurrAreaList.add(area1);
                        }
                    }
                }
                addressAdapter.notifyDataSetChanged();
            });
            addressBinding.addressRecyclerView.setAdapter(addressAdapter);
            hideProgressDialog();
        }, throwable -> {
            hideProgressDialog();
            showSnakBar("获取失败！");
        });
    }


    AddressAdapter addressAdapter;



    /**
     * Inflates one single-TextView row per area and binds it from the activity's cuurrAreaList,
     * forwarding taps to the listener that loadAddress installs.
     */
    class AddressAdapter extends RecycleBaseAdapter {

        public AddressAdapter(Context context) {
            super(context, false);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolderEx(ViewGroup parent, int viewType) {
            View textLay= LayoutInflater.from(MeAddressActivity.this).inflate(R.layout.layout_single_textview,parent,false);
            AddressHolder mHolder = new AddressHolder(textLay);
            return mHolder;
        }

        @Override
        protected void onBindViewHolderEx(RecyclerView.ViewHolder holder, int position) {
            AddressHolder addressHolder = (AddressHolder) holder;
            Area area = cuurrAreaList.get(position);
            addressHolder.textView.setText(area.getAreaName());
            // The position captured at bind time is passed to the activity's handler, which uses
            // it to index cuurrAreaList.
            addressHolder.textView.setOnClickListener(view -> onItemClickListener.onItemClick(view, position));
        }


        @Override
        public int getItemCount() {
            return cuurrAreaList.size()+1;
        }



        class AddressHolder extends RecyclerView.ViewHolder {
            TextView textView;
            public AddressHolder(View itemView) {
                super(itemView);
                textView=(TextView)itemView.findViewById(R.id.layout_single_textview);
            }
        }
    }

    /**
     * Handles taps on the level TextViews: it maps the view id to a level number, hides that level
     * and every deeper one, and rebuilds the list for that level from its parent's choice.
     */
    public void levelClick(View view){
        String index="1";
        switch (view.getId()){
            case R.id.address_leve1:
                index="1";
                break;
            case R.id.address_leve2:
                index="2";
                break;
            case R.id.address_leve3:
                index="3";
                break;
            case R.id.address_leve4:
                index="4";
                break;
            case R.id.address_leve5:
                index="5";
                break;
        }
        List<Area> mapList = areaMaplist.get(index);
        cuurrAreaList.clear();
        // Tapping address_leve3 gives formIndex 2 and pIndex 1, so TextViews 2 to 4 are hidden and
        // the list becomes the level-3 areas whose father is the area chosen at level 2.
        int formIndex=Integer.valueOf(index)-1;
        int pIndex=formIndex-1;
        // hide the clicked level and all levels below it
        for(int i=formIndex;i<leveTextList.size();i++){
            leveTextList.get(i).setVisibility(View.GONE);
        }
        // The area saved is the one of the last level still shown, none when level 1 is reopened.
        currArea=checkAreaList.get(pIndex);
        // Level 1 has no parent entry, so every level-1 area is listed instead of filtering by a
        // father code.
        if(pIndex==-1){
            cuurrAreaList.addAll(mapList);
        }else{
            Area cuAre=checkAreaList.get(pIndex);
            String fcode=cuAre.getAreaCode();
            for (Area area1:mapList){
                String arcode = area1.getFatherAreaCode();
                if (fcode.equals(arcode)) {
                    cuurrAreaList.add(area1);
                }
            }
        }
        addressAdapter.notifyDataSetChanged();
    }

}
