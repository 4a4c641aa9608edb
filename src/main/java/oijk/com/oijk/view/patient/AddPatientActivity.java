/*
 * Creates a new patient or edits an existing one, the mode being chosen by whether the launch
 * intent carries a Patient extra. The first resume sets the mode, titles the toolbar and, when
 * editing, fills the form; the sex and condition fields are set from pick lists. Submit checks
 * that name, age, condition and phone are filled, then posts them as saveOrUpdatePatient with the
 * doctor id, an optional store id and, when editing, the patient id. A successful edit copies the
 * values into the patient and returns it to the caller as the result; a successful create adds 10
 * points instead.
 */
package oijk.com.oijk.view.patient;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityAddPatientBinding;
import oijk.com.oijk.model.ApplicationBase;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.DrugStore;
import oijk.com.oijk.model.bean.Patient;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.model.util.UIUtil;
import oijk.com.oijk.view.base.BaseActivity;
import oijk.com.oijk.view.ui.ListPopupWindow;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddPatientActivity extends BaseActivity implements ListPopupWindow.ListPopupWindowListen {
    ActivityAddPatientBinding addPatientBinding;
    /**
     * Null means create mode; when set it is the patient being edited, and it is updated in place
     * after a successful save.
     */
    Patient mPatient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addPatientBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_patient);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // In edit mode the fields are filled on the first resume only, keeping later edits.
        if (mPatient == null) initData();
    }

    private void initData() {
        // Read on every resume until a patient is found, so a missing extra falls back to create mode.
        mPatient = (Patient) getIntent().getSerializableExtra("patient");
        if(mPatient==null){
            mainToolBar.setTitle("新增病人");
        }else{
            mainToolBar.setTitle("修改病人基本信息");
            addPatientBinding.name.setText(mPatient.getPatientname());
            // Sex 1 shows as 男 and any other value as 女; submit writes back 1 or 2 by the matching
            // rule.
            addPatientBinding.sex.setText(mPatient.getSex()==1?"男":"女");
            // Concatenating with an empty string turns the int age into text, e.g. 42 becomes
            // "42".
            addPatientBinding.age.setText(""+mPatient.getAge());
            addPatientBinding.where.setText(mPatient.getBuwei());
            addPatientBinding.phone.setText(mPatient.getTelephone());
        }
    }

    /**
     * Held in fields so the success callback, which runs later on the main thread, sees the values
     * that were submitted.
     */
    private String name,sex,age,where,phone;
    public void submit(View v) {
        name=addPatientBinding.name.getText().toString();
        if(TextUtils.isEmpty(name)){
            Toast.makeText(mActivity,"姓名不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        // Sex is not checked; an empty field is sent as "2", because only the exact text 男 maps to
        // "1".
        sex=addPatientBinding.sex.getText().toString();
        age=addPatientBinding.age.getText().toString();
        if(TextUtils.isEmpty(age)){
            Toast.makeText(mActivity,"年龄不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        where=addPatientBinding.where.getText().toString();
        if(TextUtils.isEmpty(where)){
            Toast.makeText(mActivity,"病症不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        phone=addPatientBinding.phone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            Toast.makeText(mActivity,"电话不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap data = new HashMap<>();
        data.put("doctorId", BaseData.doctor.getId());
        DrugStore drugStore = BaseData.doctor.getDrugStore();
        // The store id is sent only when the doctor has a drug store; otherwise the key is left
        // out of the map.
        if (drugStore != null) {
            String yaodianid = drugStore.getId();
            data.put("yaodianid", yaodianid);
        }

        data.put("patientname",name);
        data.put("telephone",phone);
        data.put("sex",(sex.equals("男")?"1":"2"));
        data.put("disease",where);
        data.put("age",age);
        // patientid is the only key that differs between the edit and create requests.
        if(mPatient!=null){
            data.put("patientid",mPatient.getPatientid());
        }

        showProgressDialog(getString(R.string.loading_msg));

        PostParams postParams = new PostParams("saveOrUpdatePatient", data);
        // The post runs on an IO thread and the reply is handled on the main thread, where the
        // dialog, toasts, setResult and finish may be used.
        RetrofitManager.getRetrofitManager().getOIRetrofitManager().OiPost(postParams.getPostParam())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe((resultInfo) -> {
                            boolean isSuccess = resultInfo.data.success;
                            hideProgressDialog();
                            if (isSuccess) {
                                if(mPatient!=null){
                                    // The local copy is changed only after the server confirms the
                                    // save, so the caller gets back just what was stored.
                                    mPatient.setAge(Integer.valueOf(age));
                                    mPatient.setPatientname(name);
                                    mPatient.setSex(sex.equals("男")?1:2);
                                    mPatient.setBuwei(where);
                                    mPatient.setTelephone(phone);
                                    Intent intent = new Intent();
                                    intent.putExtra("patient",mPatient);
                                    // The caller started this screen with request code 1002 and
                                    // finds the edited patient under the key "patient".
                                    setResult(RESULT_OK,intent);
                                    UIUtil.showCustomToast(mActivity, "修改成功！", R.drawable.ok);
                                }else{
                                    // Points are added only for a new patient, never for an edit.
                                    ApplicationBase.getInstance().addPoint(10);
                                    UIUtil.showCustomToast(mActivity, "新增成功！", R.drawable.ok);
                                }
                                finish();
                            }else{
                                // On a server-side failure the form stays open with the server's
                                // message, keeping the typed values for another try.
                                UIUtil.showCustomToast(mActivity, resultInfo.data.respMsg, R.drawable.ok);
                            }
                        },
                        (throwable) -> {
                            // Any error from the request chain ends here; the form stays open as
                            // well.
                            hideProgressDialog();
                            UIUtil.showCustomToast(mActivity, "新增失败！", R.drawable.ok);
                        });
    }

    public void chooseSex(View v) {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("性别");
        final String[] sexes = {"男", "女"};
        // Only two items exist, so which is 0 or 1 and the else branch yields 女.
        builder.setItems(sexes, (dialog, which) -> {
                    String str;
                    // position is equals 0, it means the first item is selected.
                    if (which == 0)
                    str="男";
                    else
                    str="女";
                    addPatientBinding.sex.setText(str);
                }
        );
        builder.create();
        builder.show();
    }

    public void chooseWhere(View v) {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("病症");
        final String[] diseases = {"高血压", "高血糖","其它"};
        builder.setItems(diseases, (dialog, which) -> {
                    // The index maps to the same text as the diseases array, and index 2 or above
                    // yields 其它; the chosen text is later sent as disease and saved as buwei.
                    String msg="";
                    if (which == 0){
                        msg="高血压";
                    }else if(which == 1){
                        msg="高血糖";
                    }else{
                        msg="其它";
                    }

                    addPatientBinding.where.setText(msg);
                }
        );
        builder.create();
        builder.show();
    }

    public static void toAddPatientActivity(Activity context, Patient patient) {
        Intent intent = new Intent(context,AddPatientActivity.class);
        intent.putExtra("patient",patient);
        // Started for a result so an edited patient can be passed back; 1002 is the request code
        // the caller receives.
        context.startActivityForResult(intent,1002);
    }

    @Override
    public void onChoose(String msg) {
        // Popup selections go straight into the sex field, the same field chooseSex fills.
        addPatientBinding.sex.setText(msg);
    }
}
