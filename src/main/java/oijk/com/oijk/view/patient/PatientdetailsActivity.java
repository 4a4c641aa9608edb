/*
 * Shows one patient's details, a record list and two line charts, all built from the records the
 * server returns for that patient. The patient arrives as a Serializable intent extra and is bound
 * to the layout. Then loadData posts a request with the patient and doctor ids. On success it
 * fills the RecyclerView, draws the three-series chartboodP chart and resets the chartboodS chart
 * to type 0. Pull-to-refresh and a successful return from record entry run the same load again.
 * Two header tabs switch between the list and the charts, and a confirmation dialog posts a delete
 * request and closes the screen once the server reports success.
 */
package oijk.com.oijk.view.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.Toast;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityPatientDetailsBinding;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.Patient;
import oijk.com.oijk.model.bean.PatientData;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.RespList;
import oijk.com.oijk.model.http.ResultData;
import oijk.com.oijk.model.http.ResultInfo;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.model.util.UIUtil;
import oijk.com.oijk.view.base.BaseActivity;
import oijk.com.oijk.view.patient.adapter.PatientDetailsItemAdapter;
import oijk.com.oijk.view.ui.RecycleViewDivider;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PatientdetailsActivity extends BaseActivity {
    /**
     * Set once in onCreate; every other method reaches the views through it, so it must exist
     * before initData runs.
     */
    ActivityPatientDetailsBinding activityPatientDetailsBinding;
    /**
     * Read by loadData and by the delete request, so it must be set before either runs;
     * onActivityResult can replace it.
     */
    Patient mPatient;
    /**
     * Starts as an empty list, so the xuetang tab handlers chart zero points rather than failing
     * before the first load succeeds. loadData replaces it with the server list, even when that
     * list is null.
     */
    private List<PatientData> patientDatas = new ArrayList<>();
    /**
     * These flags set the line style that both chart builders apply to every visible series.
     */
    private boolean hasLines=true;
    private boolean hasPoints=true;
    private ValueShape shape= ValueShape.SQUARE;
    private boolean isFilled=false;
    private boolean hasLabels=false;
    private boolean isCubic=false;
    private boolean hasLabelForSelected=true;
    private boolean pointsHaveDifferentColor=true;
    /**
     * Sets how many series generateData builds. Indexes 0 and 1 get their own fields, and every
     * index from 2 up repeats the getXinlv series, so raising this to 4 would draw that series
     * twice.
     */
    private int numberOfLines=3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityPatientDetailsBinding= DataBindingUtil.setContentView(mActivity, R.layout.activity_patient_details);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this, OrientationHelper.VERTICAL,false);
        activityPatientDetailsBinding.layoutSingleRecyclerView.setHasFixedSize(true);
        activityPatientDetailsBinding.layoutSingleRecyclerView.setLayoutManager(linearLayoutManager);
        activityPatientDetailsBinding.layoutSingleRecyclerView.addItemDecoration(new RecycleViewDivider(
                mActivity, 0, 0, getResources().getColor(R.color.color_white)));
        // Tapping a point on chartboodP shows a short toast with that PointValue's text.
        activityPatientDetailsBinding.chartboodP.setOnValueTouchListener(new ValueTouchListener());
        // Must come after the RecyclerView and chart setup, because a fast response calls
        // setAdapter and the chart builders on these views.
        initData();
        activityPatientDetailsBinding.layoutSingleRefushLay.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {

            }
        });
        // Only this second handler is active, since each setPtrHandler call replaces the handler
        // before it. A pull is allowed only when the library helper reports the content can be
        // pulled down. The refresh then runs loadData(true), which skips the progress dialog and
        // ends with refreshComplete.
        activityPatientDetailsBinding.layoutSingleRefushLay.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content,
                                             View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadData(true);
            }
        });
    }

    private void initData() {
        // The key matches the one toPatientdetailsActivity writes. loadData reads mPatient right
        // after this, so callers must supply the extra.
        mPatient=(Patient) getIntent().getSerializableExtra("patient");
        activityPatientDetailsBinding.setPatient(mPatient);
        // Puts the diamond-clipped icon from initShapeBitmap into the bloodliv ImageView.
        activityPatientDetailsBinding.bloodliv.setImageBitmap(initShapeBitmap());
        loadData(false);
    }
    /**
     * Lays the view out at size*40 pixels wide and at its own measured height, then returns its
     * drawing cache bitmap. For example, size 5 gives a 200-pixel-wide bitmap.
     */
    public static Bitmap convertViewToBitmap(View view,int size) {
        // Measuring with UNSPECIFIED lets the view report its natural height, which the layout
        // call below reuses.
        view.measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
        int width = size*40;
        view.layout(0, 0, width, view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * isRefresh picks which loading indicator is in use: the progress dialog for a first or forced
     * load, the pull-to-refresh header for a pull. Both the success and error paths close that
     * same indicator.
     */
    private void loadData(final boolean isRefresh) {
        if(!isRefresh){
            showProgressDialog(getString(R.string.loading_msg));
        }
        HashMap hashMap=new HashMap();
        hashMap.put("patientid",mPatient.getPatientid());
        hashMap.put("doctorId",BaseData.doctor.getId());
        PostParams postParams=new PostParams("getPatientdata",hashMap);
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callbacks below can touch views directly.
        RetrofitManager.getRetrofitManager().getOIRetrofitManager().getPatientdatas(postParams.getPostParam()).observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).subscribe(new Action1<ResultInfo<RespList<PatientData>>>() {
            @Override
            public void call(ResultInfo<RespList<PatientData>> resultInfo) {
                ResultData<RespList<PatientData>> resultData=resultInfo.data;
                RespList<PatientData> respList=resultData.respData;
                patientDatas=respList.list;
                // The indicator is closed before the null check, so a null list still ends the
                // loading state while leaving the old adapter and charts on screen.
                if(!isRefresh){
                    hideProgressDialog();
                }else{
                    activityPatientDetailsBinding.layoutSingleRefushLay.refreshComplete();
                }
                if(patientDatas!=null){
                    // A new adapter is built on each load instead of updating the old one, so the
                    // list always reflects exactly the latest response.
                    PatientDetailsItemAdapter itemAdapter=new PatientDetailsItemAdapter(PatientdetailsActivity.this,patientDatas);
                    itemAdapter.setNeedFoot(false);
                    activityPatientDetailsBinding.layoutSingleRecyclerView.setAdapter(itemAdapter);
                    generateData(patientDatas);
                    // After every load, the sugar chart and its tabs reset to type 0, whatever
                    // sugar tab was last selected.
                    xuetangb(null);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if(!isRefresh){
                    hideProgressDialog();
                }else{
                    activityPatientDetailsBinding.layoutSingleRefushLay.refreshComplete();
                    UIUtil.showCustomToast(mActivity,"刷新失败。。。",0);
                }

            }
        });
    }

    /**
     * Entry point for other screens. It stores the patient under the "patient" key that initData
     * reads.
     */
    public static void toPatientdetailsActivity(Context context,Patient patient){
        Intent intent=new Intent(context,PatientdetailsActivity.class);
        intent.putExtra("patient",patient);
        context.startActivity(intent);
    }
    public void modifyDetails(View v){
        // Passes the current patient to AddPatientActivity. A result with request code 1002 that
        // carries a new "patient" extra is rebound in onActivityResult.
        AddPatientActivity.toAddPatientActivity(mActivity,mPatient);
    }
    public void deletePatient(View v){
        UIUtil.show2BtnDialog(mActivity,"温馨提示","是否确定删除",showDialogListen);
    }
    public void input(View v){
        // Opens AddPatientDataActivity for this patient. A result with request code 1001 and a
        // true "success" extra triggers a reload in onActivityResult.
        AddPatientDataActivity.toAddPatientDataActivity(mActivity,mPatient);
    }
    public void peripheral(View v){

    }
    public void zXing(View v){

    }
    /**
     * Selects the list tab: its label takes the hover color, its indicator shows, and the chart
     * container shujulayout is removed from layout. The other indicator becomes INVISIBLE, not
     * GONE, so both tabs keep the same height.
     */
    public void patient_center2(View v){
        activityPatientDetailsBinding.patientTxt2.setTextColor(getResources().getColor(R.color.color_menu_hover));
        activityPatientDetailsBinding.patientTxt.setTextColor(getResources().getColor(R.color.color_black));
        activityPatientDetailsBinding.patientL2.setVisibility(View.VISIBLE);
        activityPatientDetailsBinding.patientL.setVisibility(View.INVISIBLE);
        activityPatientDetailsBinding.layoutSingleRefushLay.setVisibility(View.VISIBLE);
        activityPatientDetailsBinding.shujulayout.setVisibility(View.GONE);
    }
    /**
     * Selects the chart tab, the mirror of patient_center2: the refresh list is removed and
     * shujulayout is shown.
     */
    public void patient_center1(View v){
        activityPatientDetailsBinding.patientTxt.setTextColor(getResources().getColor(R.color.color_menu_hover));
        activityPatientDetailsBinding.patientTxt2.setTextColor(getResources().getColor(R.color.color_black));
        activityPatientDetailsBinding.patientL.setVisibility(View.VISIBLE);
        activityPatientDetailsBinding.patientL2.setVisibility(View.INVISIBLE);
        activityPatientDetailsBinding.layoutSingleRefushLay.setVisibility(View.GONE);
        activityPatientDetailsBinding.shujulayout.setVisibility(View.VISIBLE);
    }
    /**
     * Confirmation callbacks for deletePatient's dialog. Cancelling does nothing; confirming sends
     * the delete.
     */
    private UIUtil.ShowDialogListen showDialogListen=new UIUtil.ShowDialogListen() {
        @Override
        public void onQuit() {

        }

        @Override
        public void onSure() {
            // The delete request carries the doctor id, the patient id and the patient name taken
            // from the current mPatient.
            HashMap hashMap=new HashMap();
            hashMap.put("doctorId", BaseData.doctor.getId());
            hashMap.put("patientid",mPatient.getPatientid());
            hashMap.put("patientname",mPatient.getPatientname());
            showProgressDialog(getString(R.string.loading_msg));
            PostParams postParams=new PostParams("deletePatient",hashMap);
            RetrofitManager.getRetrofitManager().getOIRetrofitManager().OiPost(postParams.getPostParam()).observeOn(AndroidSchedulers.mainThread()).
                    subscribeOn(Schedulers.io()).subscribe(new Action1<ResultInfo>() {
                @Override
                public void call(ResultInfo resultInfo) {
                    boolean isSuccess=resultInfo.data.success;
                    hideProgressDialog();
                    // success comes from the server's data block. Only a true value closes this
                    // screen; otherwise the server's respMsg is shown and the screen stays open.
                    if(isSuccess){
                        UIUtil.showCustomToast(mActivity,"删除成功！",R.drawable.ok);
                        finish();
                    }else{
                        UIUtil.showCustomToast(mActivity,resultInfo.data.respMsg,R.drawable.ok);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    hideProgressDialog();
                    UIUtil.showCustomToast(mActivity,"删除失败！",R.drawable.ok);
                }
            });
        }
    };
    /**
     * Selection listener for chartboodP. Deselecting a point needs no action.
     */
    private class ValueTouchListener implements LineChartOnValueSelectListener{

        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue pointValue) {
            Toast.makeText(mActivity,""+pointValue,Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onValueDeselected() {

        }
    }
    /**
     * Builds the chartboodP data. For each series it walks the records from last to first, parses
     * each record's getShuju JSON with Gson and turns the chosen field into an integer. The x
     * position is the record's list index, so with 3 records points are added at x = 2, 1, 0.
     */
    private void generateData(List<PatientData> patientDatas) {
        List<Line> lines = new ArrayList<Line>();
        ArrayList<AxisValue> axisValuesX=new ArrayList<>();
        for (int i = 0; i < numberOfLines; ++i){
            List<PointValue> values = new ArrayList<PointValue>();
            for(int j=patientDatas.size()-1;j>=0;j--){
                int val=0;
                PatientData patientData=patientDatas.get(j);
                // A new Gson instance and a new parse happen for every record in every series, so
                // each record's JSON is parsed numberOfLines times.
                Gson gson=new Gson();
                PatientData.Shuju shuju=gson.fromJson(patientData.getShuju(),PatientData.Shuju.class);
                if(i==0){
                    // Integer.valueOf on a null or non-numeric string throws
                    // NumberFormatException; val then stays 0, so a bad field plots as a point at
                    // 0.
                    try {
                        val=Integer.valueOf(shuju.getXueya_h());
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                }else if(i==1){
                    try {
                        val=Integer.valueOf(shuju.getXueya_l());
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                }else {
                    try {
                        val = Integer.valueOf(shuju.getXinlv());
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                }
                // x is the index in patientDatas, and the axis below labels index i as i+1, so the
                // first list element sits at the label "1".
                values.add(new PointValue(j, val));
            }
            Line line = new Line(values);
            // Series 0 and 1 each get their own shape and color, and any later index falls through
            // to the square, color_xinlv style; the point colors below follow the same split.
            if(i==0){
                line.setShape(ValueShape.CIRCLE);
                line.setColor(mActivity.getResources().getColor(R.color.color_bloodh));
            }else if(i==1){
                line.setShape(ValueShape.DIAMOND);
                line.setColor(mActivity.getResources().getColor(R.color.color_bloodl));
            }else {
                line.setShape(ValueShape.SQUARE);
                line.setColor(mActivity.getResources().getColor(R.color.color_xinlv));
            }
            line.setCubic(isCubic);
            line.setFilled(isFilled);
            line.setHasLabels(hasLabels);
            line.setHasLabelsOnlyForSelected(hasLabelForSelected);
            line.setHasLines(hasLines);
            line.setHasPoints(hasPoints);
            line.setPointRadius(4);
            line.setStrokeWidth(1);
            if(i==0){
                line.setPointColor(mActivity.getResources().getColor(R.color.color_bloodh));
            }else if(i==1){
                line.setPointColor(mActivity.getResources().getColor(R.color.color_bloodl));
            }else {
                line.setPointColor(mActivity.getResources().getColor(R.color.color_xinlv));
            }

            lines.add(line);
        }
        int size=0;
        // The X axis always has at least 10 labels. For example, 4 records give labels "1" to
        // "10", and 15 records give "1" to "15", so the 10-wide viewport below always has labels
        // to show.
        if(patientDatas.size()<10){
            size=10;
        }else {
            size=patientDatas.size();
        }
        for(int i=0;i<size;i++){
            axisValuesX.add(new AxisValue(i).setLabel(""+(i+1)));
        }
        // invisible line that fixes the vertical range of the chart
        ArrayList<PointValue> min=new ArrayList<>();
        // Nine hidden points from (0,0) to (8,240) ensure the maximum viewport covers at least y 0
        // to 240 and x 0 to 8. Real values above 240 still stretch it further.
        for(int i=0;i<9;i++){
            min.add(new PointValue(i,i*30));
        }
        Line minline=new Line(min);
        minline.setHasLines(false);
        minline.setHasPoints(false);
        lines.add(minline);
        LineChartData data = new LineChartData(lines);
        Axis axisY=new Axis().setHasLines(true);
        Axis axisX=new Axis();
        axisX.setValues(axisValuesX);
        axisX.setName("次");
        axisY.setLineColor(mActivity.getResources().getColor(R.color.color_black));
        axisY.setTextColor(mActivity.getResources().getColor(R.color.color_black));
        axisX.setLineColor(mActivity.getResources().getColor(R.color.color_black));
        axisX.setTextColor(mActivity.getResources().getColor(R.color.color_black));
        // This later call replaces the black line color set above, so the Y axis line is drawn in
        // blue_btn_bg_color while its text stays black.
        axisY.setLineColor(mActivity.getResources().getColor(R.color.blue_btn_bg_color));
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        data.setBaseValue(Float.NEGATIVE_INFINITY);

        activityPatientDetailsBinding.chartboodP.setZoomEnabled(false);
        // The data must be set before getMaximumViewport is read below, so the viewport is
        // computed from the new points.
        activityPatientDetailsBinding.chartboodP.setLineChartData(data);
        activityPatientDetailsBinding.chartboodP.setScrollEnabled(true);
        // Copies the full viewport and narrows only its x range to 0 to 10, keeping the computed
        // vertical range. About ten positions are visible at a time, and the rest can be reached
        // by scrolling, since zoom is off.
        Viewport v=new Viewport(activityPatientDetailsBinding.chartboodP.getMaximumViewport());
        v.left=0;
        v.right=10;
        activityPatientDetailsBinding.chartboodP.setCurrentViewport(v);
    }
    /**
     * Builds the single-series chartboodS data in the same way as generateData. type 0 reads
     * getXuetang_b, 1 reads getXuetang_a, and any other value reads getXuetang_s. The color
     * follows the same three-way split, and the shape comes from the shape field.
     */
    private void generateDataBloodS(List<PatientData> patientDatas,int type) {
        List<Line> lines = new ArrayList<Line>();
        ArrayList<AxisValue> axisValuesX=new ArrayList<>();
        List<PointValue> values = new ArrayList<PointValue>();
        for(int j=patientDatas.size()-1;j>=0;j--){
            float val=0;
            PatientData patientData=patientDatas.get(j);
            Gson gson=new Gson();
            PatientData.Shuju shuju=gson.fromJson(patientData.getShuju(),PatientData.Shuju.class);
            if(type==0){
                try {
                    // Float.valueOf on a null string throws NullPointerException rather than
                    // NumberFormatException, and a null shuju throws inside this try too. Both are
                    // caught here, so the point falls back to 0.
                    val=Float.valueOf(shuju.getXuetang_b());
                }catch (NumberFormatException | NullPointerException e){
                    e.printStackTrace();
                }
            }else if (type==1){
                try {
                    val=Float.valueOf(shuju.getXuetang_a());
                }catch (NumberFormatException | NullPointerException e){
                    e.printStackTrace();
                }
            }else {
                try {
                    val = Float.valueOf(shuju.getXuetang_s());
                }catch (NumberFormatException | NullPointerException e){
                    e.printStackTrace();
                }
            }
            values.add(new PointValue(j, val));
        }
        Line line = new Line(values);
        if(type==0){
            line.setColor(mActivity.getResources().getColor(R.color.color_bloodh));
        }else if(type==1){
            line.setColor(mActivity.getResources().getColor(R.color.color_bloodl));
        }else {
            line.setColor(mActivity.getResources().getColor(R.color.color_xinlv));
        }
        line.setShape(shape);
        line.setCubic(isCubic);
        line.setFilled(isFilled);
        // Labels are switched on for this chart alone. hasLabelForSelected is still applied right
        // after.
        line.setHasLabels(true);
        line.setHasLabelsOnlyForSelected(hasLabelForSelected);
        line.setHasLines(hasLines);
        line.setHasPoints(hasPoints);
        line.setPointRadius(4);
        line.setStrokeWidth(1);
        if(type==0){
            line.setPointColor(mActivity.getResources().getColor(R.color.color_bloodh));
        }else if(type==1){
            line.setPointColor(mActivity.getResources().getColor(R.color.color_bloodl));
        }else {
            line.setPointColor(mActivity.getResources().getColor(R.color.color_xinlv));
        }
        lines.add(line);
        int size=0;
        if(patientDatas.size()<10){
            size=10;
        }else {
            size=patientDatas.size();
        }
        for(int i=0;i<size;i++){
            axisValuesX.add(new AxisValue(i).setLabel(""+(i+1)));
        }
        // invisible line that fixes the vertical range of the chart
        ArrayList<PointValue> min=new ArrayList<>();
        // Ten hidden points from (0,0) to (9,18) set a minimum vertical range of 0 to 18 for this
        // chart, a smaller scale than the 0 to 240 used for chartboodP.
        for(int i=0;i<10;i++){
            min.add(new PointValue(i,i*2));
        }
        Line minline=new Line(min);
        minline.setHasLines(false);
        minline.setHasPoints(false);
        lines.add(minline);
        LineChartData data = new LineChartData(lines);
        Axis axisY=new Axis().setHasLines(true);
        Axis axisX=new Axis();
        axisX.setValues(axisValuesX);
        axisX.setName("次");
        axisY.setLineColor(mActivity.getResources().getColor(R.color.color_black));
        axisY.setTextColor(mActivity.getResources().getColor(R.color.color_black));
        axisX.setLineColor(mActivity.getResources().getColor(R.color.color_black));
        axisX.setTextColor(mActivity.getResources().getColor(R.color.color_black));
        axisY.setLineColor(mActivity.getResources().getColor(R.color.blue_btn_bg_color));
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        data.setBaseValue(Float.NEGATIVE_INFINITY);

        activityPatientDetailsBinding.chartboodS.setZoomEnabled(false);
        // As in generateData, the data is set first, so the viewport copied below covers the new
        // points before its x range is cut to 0 to 10.
        activityPatientDetailsBinding.chartboodS.setLineChartData(data);
        activityPatientDetailsBinding.chartboodS.setScrollEnabled(true);
        Viewport v=new Viewport(activityPatientDetailsBinding.chartboodS.getMaximumViewport());
        v.left=0;
        v.right=10;
        activityPatientDetailsBinding.chartboodS.setCurrentViewport(v);
    }
    /**
     * Marks the b button as selected with white text on the color_bloodl background and clears the
     * other two, then redraws the chart with type 0. loadData also calls it with null after each
     * successful load, so it must not use its View argument.
     */
    public void xuetangb(View v){
        activityPatientDetailsBinding.xuetangb.setTextColor(mActivity.getResources().getColor(R.color.color_white));
        activityPatientDetailsBinding.xuetangb.setBackgroundColor(mActivity.getResources().getColor(R.color.color_bloodl));
        activityPatientDetailsBinding.xuetanga.setTextColor(mActivity.getResources().getColor(R.color.color_black));
        activityPatientDetailsBinding.xuetanga.setBackground(null);
        activityPatientDetailsBinding.xuetangs.setTextColor(mActivity.getResources().getColor(R.color.color_black));
        activityPatientDetailsBinding.xuetangs.setBackground(null);
        generateDataBloodS(patientDatas,0);
    }
    /**
     * Same tab switch as xuetangb, for type 1 and the a button. It charts whatever patientDatas
     * holds at the moment of the click.
     */
    public void xuetanga(View v){
        activityPatientDetailsBinding.xuetanga.setTextColor(mActivity.getResources().getColor(R.color.color_white));
        activityPatientDetailsBinding.xuetanga.setBackgroundColor(mActivity.getResources().getColor(R.color.color_bloodl));
        activityPatientDetailsBinding.xuetangb.setTextColor(mActivity.getResources().getColor(R.color.color_black));
        activityPatientDetailsBinding.xuetangb.setBackground(null);
        activityPatientDetailsBinding.xuetangs.setTextColor(mActivity.getResources().getColor(R.color.color_black));
        activityPatientDetailsBinding.xuetangs.setBackground(null);
        generateDataBloodS(patientDatas,1);
    }
    /**
     * Same tab switch for type 2 and the s button.
     */
    public void xuetangs(View v){
        activityPatientDetailsBinding.xuetangs.setTextColor(mActivity.getResources().getColor(R.color.color_white));
        activityPatientDetailsBinding.xuetangs.setBackgroundColor(mActivity.getResources().getColor(R.color.color_bloodl));
        activityPatientDetailsBinding.xuetangb.setTextColor(mActivity.getResources().getColor(R.color.color_black));
        activityPatientDetailsBinding.xuetangb.setBackground(null);
        activityPatientDetailsBinding.xuetanga.setTextColor(mActivity.getResources().getColor(R.color.color_black));
        activityPatientDetailsBinding.xuetanga.setBackground(null);
        generateDataBloodS(patientDatas,2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. For 1001 the "success" extra defaults to false when
        // absent, so a reload with the progress dialog happens only on an explicit true.
        if(resultCode== Activity.RESULT_OK){
            if(requestCode==1001){
                if(data!=null){
                    boolean success=data.getBooleanExtra("success",false);
                    if(success){
                        loadData(false);
                    }
                }
            }else if(requestCode==1002){
                // For 1002 only the header binding is refreshed from the returned patient; the
                // records and charts are not reloaded.
                mPatient= (Patient) data.getSerializableExtra("patient");
                activityPatientDetailsBinding.setPatient(mPatient);
            }
        }
    }

    /**
     * Returns a square icon that is 12 dp wide, converted to pixels. The bloodl drawable is first
     * drawn into an off-screen bitmap. That bitmap then fills a diamond through a clamped
     * BitmapShader, so the icon shows only inside the diamond and stays transparent in the
     * corners.
     */
    private Bitmap initShapeBitmap() {
        int interval=UIUtil.dip2px(mActivity,12);
        Drawable drawable=mActivity.getResources().getDrawable(R.drawable.bloodl);
        Bitmap iconBitmap=Bitmap.createBitmap(interval,interval, Bitmap.Config.ARGB_8888);
        Canvas iconCanvas=new Canvas(iconBitmap);
        drawable.setBounds(0,0,interval,interval);
        drawable.draw(iconCanvas);
        // CLAMP is used because the shader bitmap is exactly as large as the target, so no tiling
        // is ever needed.
        BitmapShader bitmapShader = new BitmapShader(iconBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Bitmap bitmap=Bitmap.createBitmap(interval, interval, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setAntiAlias(true);
        shapeDrawable.getPaint().setShader(bitmapShader);
        shapeDrawable.setBounds(0,0,interval,interval);
        // diamond outline
        Path path=new Path();
        // The four points are the midpoints of the square's edges. For interval 24 they are
        // (12,0), (0,12), (12,24) and (24,12). With an odd interval, integer division moves the
        // midpoint down by half a pixel, so 25 gives 12.
        path.moveTo(interval/2,0);
        path.lineTo(0,interval/2);
        path.lineTo(interval/2,interval);
        path.lineTo(interval,interval/2);
        path.close();
        // The PathShape's standard size equals the drawable bounds, so the path is drawn at a 1:1
        // scale without stretching.
        Shape shape=new PathShape(path,interval,interval);
        shapeDrawable.setShape(shape);
        shapeDrawable.draw(canvas);
        return bitmap;
    }
}
