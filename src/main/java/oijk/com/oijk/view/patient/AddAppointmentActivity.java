/*
 * Lets a doctor book an appointment for one patient. A static launcher puts the Patient into the
 * intent, each resume reads it back and shows the appointment time, and a wheel dialog can replace
 * that time. The chosen time lives in appointtime, which the resume logic, the picker callbacks
 * and submit all share. Submit posts the doctor id, the time and the patient's name, id and phone
 * as saveOrUpdateAppoint, and closes the screen only when the server reports success.
 */
package oijk.com.oijk.view.patient;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.Date;
import java.util.HashMap;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityAddAppointmentBinding;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.Patient;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.model.util.DateUtil;
import oijk.com.oijk.model.util.UIUtil;
import oijk.com.oijk.view.base.BaseActivity;
import oijk.com.oijk.view.ui.DateChooseWheelViewDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddAppointmentActivity extends BaseActivity{
    ActivityAddAppointmentBinding activityAddAppointmentBinding;
    Patient patient;
    /**
     * Passes the patient as a Serializable extra under the key "patient", the same key initData
     * reads back.
     */
    public static void toAddAppointmentActivity(Context context,Patient patient){
        Intent intent = new Intent(context,AddAppointmentActivity.class);
        intent.putExtra("patient",patient);
        context.startActivity(intent);
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is kept in a field because initData, the picker callbacks and submit all
        // write through it; onCreate always runs before onResume, so it exists by then.
        this.activityAddAppointmentBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_appointment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData runs on every resume, not once, so coming back from another screen redraws the
        // time label and rebinds the patient.
        initData();
    }
    /**
     * Epoch milliseconds of the chosen appointment; the first resume sets it to the time shown,
     * and submit sends it as is.
     */
    private long appointtime;
    public void initData(){
        Intent intent = getIntent();
        if(intent!=null){
            patient = (Patient) intent.getSerializableExtra("patient");
            // The label starts at now; a later resume shows the time picked since, which submit sends.
            if (appointtime == 0) appointtime = System.currentTimeMillis();
            activityAddAppointmentBinding.nowTime.setText(DateUtil.currentTimstamp1(appointtime));
            activityAddAppointmentBinding.setPatient(patient);
        }
    }

    public void selectTime(View v) {
        DateChooseWheelViewDialog startDateChooseDialog = new DateChooseWheelViewDialog(
                mActivity, new DateChooseWheelViewDialog.DateChooseInterface() {
            @Override
            public void getDateTime(String mtime,  boolean longTimeChecked) {
                // The picker hands back text; this pattern carries minutes but no seconds field,
                // so the stored millis land on the picked minute.
                Date date = DateUtil.strToDate(mtime,"yyyy-MM-dd HH:mm");
                appointtime=date.getTime();
                Log.v(TAG,"==="+ DateUtil.currentTimstamp1(appointtime));
                activityAddAppointmentBinding.nowTime.setText(DateUtil.currentTimstamp1(appointtime));
            }
        });

        startDateChooseDialog.setDateDialogTitle("选择时间");
        startDateChooseDialog.showDateChooseDialog();
    }

    /**
     * A second way to set the time: whoever holds this listener updates appointtime and the label
     * exactly as the wheel dialog callback does.
     */
    private DateUtil.TimeChooseListen listen = new DateUtil.TimeChooseListen() {
        @Override
        public void getChooseTiem(long time) {
            appointtime=time;
            activityAddAppointmentBinding.nowTime.setText(DateUtil.currentTimstamp1(time));
        }
    };


    public void submit(View v) {
        // Every value goes into the map as-is or as text; appointtime is turned into decimal text,
        // e.g. 90000 becomes "90000".
        HashMap data = new HashMap<>();
        data.put("doctorId", BaseData.doctor.getId());
        data.put("appointTime",appointtime+"");
        data.put("patientname",patient.getPatientname());
        data.put("patientid",patient.getPatientid());
        data.put("telephone",patient.getTelephone());

        // The dialog is hidden first thing in both the result and the error handler, so it does
        // not outlive the reply.
        showProgressDialog(getString(R.string.loading_msg));

        PostParams postParams = new PostParams("saveOrUpdateAppoint", data);
        // subscribeOn runs the post on an IO thread while observeOn delivers the reply on the main
        // thread, where toasts, dialog changes and finish are allowed.
        RetrofitManager.getRetrofitManager().getOIRetrofitManager().OiPost(postParams.getPostParam())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe((resultInfo) -> {
                            boolean isSuccess = resultInfo.data.success;
                            hideProgressDialog();
                            // On a server-side failure the screen stays open with the server's
                            // message, so the user can change the time and submit again.
                            if (isSuccess) {
                                UIUtil.showCustomToast(mActivity, "新增成功！", R.drawable.ok);
                                finish();
                            }else{
                                UIUtil.showCustomToast(mActivity, resultInfo.data.respMsg, R.drawable.ok);
                            }
                        },
                        (throwable) -> {
                            // Any error from the request chain lands here instead of the result
                            // handler; the screen likewise stays open.
                            hideProgressDialog();
                            UIUtil.showCustomToast(mActivity, "新增失败！", R.drawable.ok);
                        });
    }
}
