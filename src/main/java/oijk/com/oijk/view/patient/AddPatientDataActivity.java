/*
 * Lets a user either enter a new patient data record or view a stored one: two xueya values,
 * xinlv, a xuetang value with a timing label, and a list of drug rows. Opened through
 * toAddPatientDataActivity with a "patient" extra, the screen is editable, and submit posts a
 * nested map as "saveOrUpdatePatientData" before returning RESULT_OK. Opened through
 * toAddPatientDataActivityNoF with a "patientdata" extra, initData decodes the stored JSON into
 * disabled fields and hides the input buttons. The first drug row is the fixed drug1/drugNum1
 * pair, and further rows are inflated into drugll. A scanned barcode is looked up with
 * queryDrugByCode and then forTnGou, and the name lands in the first empty drug field; Bluetooth
 * device screens return readings through onActivityResult.
 */
package oijk.com.oijk.view.patient;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.client.android.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityAddPatientdataBinding;
import oijk.com.oijk.model.bean.AddDrugItem;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.Drug;
import oijk.com.oijk.model.bean.DrugStore;
import oijk.com.oijk.model.bean.Patient;
import oijk.com.oijk.model.bean.PatientData;
import oijk.com.oijk.model.bean.ZxingTnGou;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.RespSB;
import oijk.com.oijk.model.http.ResultData;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.model.util.StringUtil;
import oijk.com.oijk.model.util.UIUtil;
import oijk.com.oijk.view.base.BaseActivity;
import oijk.com.oijk.view.bluetooth.BluetoothDevicActivity;
import oijk.com.oijk.view.ui.ListPopupWindow;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddPatientDataActivity extends BaseActivity implements ListPopupWindow.ListPopupWindowListen {
    /**
     * Request code for CaptureActivity; onActivityResult only parses a barcode when this code
     * comes back.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    /**
     * Sent with the camera permission request; onRequestPermissionsResult does not compare it and
     * only looks at the first grant result.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 2;

    ActivityAddPatientdataBinding addPatientdataBinding;
    /**
     * Set from the intent in initData; submit needs it for patientid, so submit is only usable
     * when the screen was opened with a "patient" extra.
     */
    private Patient mPatient;
    /**
     * A non-null value means view mode, and it also stops onResume from re-running initData.
     */
    private PatientData mPatientData;

    /**
     * Rebuilt by getDrugName at the start of each submit and posted as "drugdata".
     */
    private ArrayList<AddDrugItem> addDrugItems = new ArrayList<>();

    /**
     * Request codes for BluetoothDevicActivity; the isXTY extra is true for the xuetang device and
     * false for the xueya device.
     */
    final int REQ_XUE_TANG = 200;
    final int REQ_XUE_YA = 201;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before onResume runs, because initData and the drug1 watcher both
        // use it.
        addPatientdataBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_patientdata);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored record is shown once: a later resume keeps its drug rows as they are, and the
        // first drug field gets its listener on the first resume only.
        boolean first = mPatient == null && mPatientData == null;
        // In add mode mPatientData stays null, so initData re-reads the intent on each resume,
        // which only sets mPatient again.
        if (mPatientData == null) {
            initData();
        }
        // In view mode initData fills drug1 before this watcher is attached, so the loaded name
        // does not spawn an editable row.
        if (first) addPatientdataBinding.drug1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // The watcher fires on every keystroke; the empty-container check means only
                    // the first character typed adds a spare row, and later rows come from
                    // newTableRow's own watcher.
                    if (addPatientdataBinding.drugll.getChildCount() == 0) {
                        newTableRow("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        // Each launcher sets only one of these two extras, so exactly one of the fields ends up
        // non-null.
        mPatient = (Patient) getIntent().getSerializableExtra("patient");
        mPatientData = (PatientData) getIntent().getSerializableExtra("patientdata");
        // View mode: hides submit, scan, device and delete buttons, disables every input, and
        // hides the where and doctor sections.
        if (mPatientData != null) {
            mainToolBar.setTitle("数据详情");
            addPatientdataBinding.sure.setVisibility(View.GONE);
            addPatientdataBinding.drugSys.setVisibility(View.GONE);
            addPatientdataBinding.xuetangW.setVisibility(View.GONE);
            addPatientdataBinding.xueya.setVisibility(View.GONE);
            addPatientdataBinding.delete1.setVisibility(View.GONE);
            addPatientdataBinding.xueyat.setText("血压值");
            addPatientdataBinding.xuetangt.setText("血糖值");
            // Shuju is decoded from a JSON string whose keys match the ones submit writes
            // (xueya_h, xueya_l, xinlv, xuetang_a/b/s).
            PatientData.Shuju shuju = new Gson().fromJson(mPatientData.getShuju(), PatientData.Shuju.class);
            addPatientdataBinding.xueyaH.setEnabled(false);
            addPatientdataBinding.xueyaH.setText(shuju.getXueya_h());
            addPatientdataBinding.xueyaL.setEnabled(false);
            addPatientdataBinding.xueyaL.setText(shuju.getXueya_l());
            addPatientdataBinding.xinlv.setEnabled(false);
            addPatientdataBinding.xinlv.setText(shuju.getXinlv());

            addPatientdataBinding.xuetang.setEnabled(false);
            addPatientdataBinding.xuetangChoose.setClickable(false);
            // xuetang_a wins over xuetang_b, and xuetang_s is the fallback even when it is empty.
            // The label shown mirrors the mapping submit uses, so a record saved with only
            // xuetang_b = "6.1" shows 6.1 with the label that submit maps to xuetang_b.
            if (!TextUtils.isEmpty(shuju.getXuetang_a())) {
                addPatientdataBinding.xuetang.setText(shuju.getXuetang_a());
                addPatientdataBinding.xuetangChoose.setText("饭后");
            } else if (!TextUtils.isEmpty(shuju.getXuetang_b())) {
                addPatientdataBinding.xuetang.setText(shuju.getXuetang_b());
                addPatientdataBinding.xuetangChoose.setText("饭前");
            } else {
                addPatientdataBinding.xuetang.setText(shuju.getXuetang_s());
                addPatientdataBinding.xuetangChoose.setText("随机");
            }

            addPatientdataBinding.wherell.setVisibility(View.GONE);
            addPatientdataBinding.doctorll.setVisibility(View.GONE);

            addPatientdataBinding.drug1.setEnabled(false);
            addPatientdataBinding.drugNum1.setEnabled(false);
            // drugdata is a JSON array of AddDrugItem. The first entry goes into the fixed drug1
            // fields and every later entry becomes a read-only row; an empty array leaves drug1
            // blank.
            ArrayList<AddDrugItem> drugItems = new Gson().fromJson(mPatientData.getDrugdata(), new TypeToken<List<AddDrugItem>>() {
            }.getType());
            for (int i = 0; i < drugItems.size(); i++) {
                AddDrugItem item = drugItems.get(i);
                if (i == 0) {
                    addPatientdataBinding.drugNum1.setEnabled(false);
                    addPatientdataBinding.drugNum1.setText(item.drugquantity);
                    addPatientdataBinding.drug1.setEnabled(false);
                    addPatientdataBinding.drug1.setText(item.drugname);
                } else {
                    initTableRow(item);
                }

            }
        }


    }


    public void submit(View v) {
        // Must run first so addDrugItems reflects the rows currently on screen, including
        // deletions.
        getDrugName();
        String xueyah = addPatientdataBinding.xueyaH.getText().toString();
        String xueyal = addPatientdataBinding.xueyaL.getText().toString();
        String xinlv = addPatientdataBinding.xinlv.getText().toString();
        // Empty xueya fields pass. A non-empty field must lie within 30–240, so "250" or "abc"
        // shows the toast and nothing is sent. xinlv and xuetang are not range-checked.
        if (!TextUtils.isEmpty(xueyah) && !isXueYa(xueyah)) {
            Toast.makeText(mActivity, "血压值范围应在30至240之间", Toast.LENGTH_SHORT).show();

        } else if (!TextUtils.isEmpty(xueyal) && !isXueYa(xueyal)) {
            Toast.makeText(mActivity, "血压值范围应在30至240之间", Toast.LENGTH_SHORT).show();


        } else {
            String xuetang = addPatientdataBinding.xuetang.getText().toString();
            String xuetangType = addPatientdataBinding.xuetangChoose.getText().toString();
            String where = addPatientdataBinding.where.getText().toString();
            String doctor = addPatientdataBinding.doctor.getText().toString();
            Map<String, Object> postParam = new HashMap<>();
            // doctorId and recorddoctor come from the shared BaseData.doctor, which must be set
            // before submitting.
            postParam.put("doctorId", BaseData.doctor.getId());
            postParam.put("patientid", mPatient.getPatientid());
            DrugStore drugStore = BaseData.doctor.getDrugStore();
            // The yaodianid key is left out entirely when the doctor has no drug store.
            if (drugStore != null) {
                String yaodianid = drugStore.getId();
                postParam.put("yaodianid", yaodianid);
            }
            Map<String, String> patientdata = new HashMap<>();
            patientdata.put("xueya_h", xueyah);
            patientdata.put("xueya_l", xueyal);
            patientdata.put("xinlv", xinlv);
            // The xuetang value is stored under one of three keys chosen by the label text. If no
            // label was picked, the typed xuetang value is dropped; for example, the label "随机"
            // sends it as xuetang_s.
            if (!TextUtils.isEmpty(xuetangType)) {
                if (xuetangType.equals("饭前")) {
                    patientdata.put("xuetang_b", xuetang);
                } else if (xuetangType.equals("饭后")) {
                    patientdata.put("xuetang_a", xuetang);
                } else if (xuetangType.equals("随机")) {
                    patientdata.put("xuetang_s", xuetang);
                }
            }
            postParam.put("patientData", patientdata);
            postParam.put("disease", where);
            postParam.put("drugdata", addDrugItems);
            postParam.put("recorddoctor",BaseData.doctor.getName());
            // Both the success and error callbacks hide this dialog.
            showProgressDialog(getString(R.string.loading_msg));
            PostParams postParams = new PostParams("saveOrUpdatePatientData", postParam);
            // subscribeOn(io) keeps the network call off the main thread, and
            // observeOn(mainThread) lets the callbacks touch views and finish the activity.
            RetrofitManager.getRetrofitManager().getOIRetrofitManager().OiPost(postParams.getPostParam()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(resultInfo -> {
                boolean isSuccess = resultInfo.data.success;
                hideProgressDialog();
                // On success, the caller that used request code 1001 receives RESULT_OK with
                // success=true. On failure, the screen stays open and shows the server's respMsg.
                if (isSuccess) {
                    UIUtil.showCustomToast(mActivity, "新增成功！", R.drawable.ok);
                    Intent intent = new Intent();
                    intent.putExtra("success",true);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                } else {
                    UIUtil.showCustomToast(mActivity, resultInfo.data.respMsg, R.drawable.ok);
                }


            }, throwable -> {
                hideProgressDialog();
                UIUtil.showCustomToast(mActivity, "新增失败！", R.drawable.ok);
            });


        }
    }

    /**
     * Add-mode entry: the result code lets the calling activity react when a record was saved.
     */
    public static void toAddPatientDataActivity(Activity context, Patient patient) {
        Intent intent = new Intent(context, AddPatientDataActivity.class);
        intent.putExtra("patient", patient);
        context.startActivityForResult(intent, 1001);
    }

    /**
     * View-mode entry: it is started without expecting a result, because nothing can be submitted
     * from the read-only screen.
     */
    public static void toAddPatientDataActivityNoF(Context context, PatientData patientdata) {
        Intent intent = new Intent(context, AddPatientDataActivity.class);
        intent.putExtra("patientdata", patientdata);
        context.startActivity(intent);
    }


    public void drug_sys(View view) {
        // Without camera permission, the scanner is launched later from onRequestPermissionsResult
        // once the user grants it.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            Intent intent = new Intent(mActivity, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so checking the first result is enough to decide
        // whether to open the scanner.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(mActivity, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SCAN);

        } else {
            Toast.makeText(mActivity, "没有权限，无法使用扫一扫", 1000).show();

        }

    }

    public void xuetang(View view) {
        // The reading comes back in onActivityResult under REQ_XUE_TANG as the "result" extra.
        Intent intent = new Intent(view.getContext(), BluetoothDevicActivity.class);
        intent.putExtra("isXTY", true);
        startActivityForResult(intent, REQ_XUE_TANG);

    }


    /**
     * Builds a read-only drug row for view mode, with no watcher and a hidden delete button, so
     * the list cannot grow or shrink.
     */
    public void initTableRow(AddDrugItem addDrugItem) {
        // The row is inflated without a parent and then attached to drugll by addView at the end.
        final ViewGroup tr = (ViewGroup) LayoutInflater.from(mActivity).inflate(R.layout.add_drug_item, null);
        final EditText drug_name = (EditText) tr.findViewById(R.id.drug);
        drug_name.setEnabled(false);
        drug_name.setText(addDrugItem.drugname);
        final EditText drug_num = (EditText) tr.findViewById(R.id.drug_num);
        drug_num.setEnabled(false);
        drug_num.setText(addDrugItem.drugquantity);
        final ImageButton delete = (ImageButton) tr.findViewById(R.id.delete);
        delete.setVisibility(View.GONE);


        addPatientdataBinding.drugll.addView(tr);

    }


    /**
     * Builds an editable drug row whose watcher keeps one spare row at the end. With rows A and B,
     * typing in B (index 1 of 2) appends C, while typing in A appends nothing.
     */
    public void newTableRow(String drugname) {
        final ViewGroup tr = (ViewGroup) LayoutInflater.from(mActivity).inflate(R.layout.add_drug_item, null);
        final EditText drug_name = (EditText) tr.findViewById(R.id.drug);
        // The scanned name is set before the watcher is attached, so filling a new row from a scan
        // does not also append an empty row.
        if (!TextUtils.isEmpty(drugname)) {
            drug_name.setText(drugname);
        }
        final EditText drug_num = (EditText) tr.findViewById(R.id.drug_num);
        final ImageButton delete = (ImageButton) tr.findViewById(R.id.delete);

        drug_name.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // typing into the last row appends a fresh empty row
                if (!TextUtils.isEmpty(s)) {
                    int index = addPatientdataBinding.drugll.indexOfChild(tr);
                    int length = addPatientdataBinding.drugll.getChildCount();


                    if (index == length - 1) {
                        newTableRow("");
                    }
                }

            }

            public void afterTextChanged(Editable s) {
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the view is enough, since getDrugName reads drugll's current children
                // at submit time.
                addPatientdataBinding.drugll.removeView(tr);

            }
        });

        addPatientdataBinding.drugll.addView(tr);

    }


    /**
     * Dialog items 0, 1 and 2 map to the three labels; submit compares this exact label text to
     * pick the xuetang key.
     */
    public void xuetangType(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("时间");
        String[] items = {"饭前", "饭后", "随机"};
        builder.setItems(items, (di, i) -> {
            String type = "";
            if (i == 0) {
                type = "饭前";
            } else if (i == 1) {
                type = "饭后";
            } else {
                type = "随机";
            }
            addPatientdataBinding.xuetangChoose.setText(type);


        });
        builder.create();
        builder.show();

    }

    public void xueya(View view) {
        // The device screen returns "height", "lower" and "heart" extras, handled under
        // REQ_XUE_YA.
        Intent intent = new Intent(view.getContext(), BluetoothDevicActivity.class);
        intent.putExtra("isXTY", false);
        startActivityForResult(intent, REQ_XUE_YA);

    }

    /**
     * Fills the first empty drug field: drug1 if blank, otherwise the first empty row in drugll,
     * otherwise a new row. With drug1 "X" and rows ["Y", ""], the name goes into the second row.
     */
    private void setDrugName(ZxingTnGou zxingTnGou) {
        if (!TextUtils.isEmpty(addPatientdataBinding.drug1.getText())) {
            for (int i = 0; i < addPatientdataBinding.drugll.getChildCount(); i++) {
                ViewGroup vg = (ViewGroup) addPatientdataBinding.drugll.getChildAt(i);
                EditText editText = (EditText) vg.findViewById(R.id.drug);
                if (TextUtils.isEmpty(editText.getText())) {
                    editText.setText(zxingTnGou.name);
                    return;
                }
            }
            newTableRow(zxingTnGou.name);
        } else {
            addPatientdataBinding.drug1.setText(zxingTnGou.name);
        }
    }

    /**
     * Rows with an empty name are skipped, and an empty quantity defaults to "1". For example,
     * name "X" with a blank quantity becomes {drugname X, drugquantity 1}.
     */
    private void getDrugName() {
        addDrugItems.clear();
        if (!TextUtils.isEmpty(addPatientdataBinding.drug1.getText())) {
            AddDrugItem drugItem = new AddDrugItem();
            drugItem.drugname = addPatientdataBinding.drug1.getText().toString();
            if (!TextUtils.isEmpty(addPatientdataBinding.drugNum1.getText())) {
                drugItem.drugquantity = addPatientdataBinding.drugNum1.getText().toString();
            } else {
                drugItem.drugquantity = "1";
            }
            addDrugItems.add(drugItem);
        }
        for (int i = 0; i < addPatientdataBinding.drugll.getChildCount(); i++) {
            View tr = addPatientdataBinding.drugll.getChildAt(i);
            final EditText drugName = (EditText) tr.findViewById(R.id.drug);
            final EditText drug_num = (EditText) tr.findViewById(R.id.drug_num);
            if (!TextUtils.isEmpty(drugName.getText())) {
                AddDrugItem drugItem = new AddDrugItem();
                drugItem.drugname = drugName.getText().toString();
                if (!TextUtils.isEmpty(drug_num.getText())) {
                    drugItem.drugquantity = drug_num.getText().toString();
                } else {
                    drugItem.drugquantity = "1";
                }
                addDrugItems.add(drugItem);

            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results from the scanner or the device screens are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SCAN) {
                if (data != null) {
                    String content = data.getStringExtra("codedContent");
                    // Only 13-character codes are looked up; other scanned content is dropped
                    // without any message.
                    if (!TextUtils.isEmpty(content) && content.length() == 13) {
                        Map<String, Object> orgParam = new HashMap<>();
                        orgParam.put("code", content);
                        PostParams postParams = new PostParams("queryDrugByCode", orgParam);
                        RetrofitManager.getRetrofitManager().getOIRetrofitManager().queryDrugByCode(postParams.getPostParam()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(resultInfo -> {
                            ResultData<RespSB> resultData = resultInfo.data;
                            RespSB sdrug = resultData.respData;
                            Drug drug = sdrug.drug;
                            boolean isSuccess = resultData.success;
                            // The catalogue result is used only when the call succeeded and
                            // returned a drug with a positive id; every other outcome, including a
                            // network error, retries the same code through forTnGou.
                            if (isSuccess && drug != null && drug.getDrugid()>0) {
                                hideProgressDialog();
                                ZxingTnGou zxingTnGou = new ZxingTnGou();
                                zxingTnGou.name = drug.getDrugname();
                                setDrugName(zxingTnGou);
                            } else {
                                // not in our own catalogue, fall back to the public barcode lookup
                                forTnGou(content);
                            }
                        }, throwable -> {
                            forTnGou(content);
                        });
                    }
                }
            }
            if (REQ_XUE_TANG == requestCode) {
                String result = data.getStringExtra("result");
                // An empty reading leaves the xuetang field as it was.
                if (StringUtil.isEmptyStr(result)) {

                } else {
                    addPatientdataBinding.xuetang.setText(result);
                }
            }
            if (REQ_XUE_YA == requestCode) {
                String height = data.getStringExtra("height");
                String lower = data.getStringExtra("lower");
                String heart = data.getStringExtra("heart");
                // The three device readings overwrite whatever was typed in xinlv and the two
                // xueya fields.
                addPatientdataBinding.xinlv.setText(heart);
                addPatientdataBinding.xueyaL.setText(lower);
                addPatientdataBinding.xueyaH.setText(height);

            }
        }


    }

    /**
     * Second lookup through getCodeRetrofitManager: a result passes its name to setDrugName, and
     * an error shows a not-found toast.
     */
    public void forTnGou(String code) {
        RetrofitManager.getRetrofitManager().getCodeRetrofitManager().getMessageByCode(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(zxingTnGou -> {
            hideProgressDialog();
            Log.v(TAG, "ZXINGTNGOU=" + zxingTnGou.toString());
            setDrugName(zxingTnGou);
        }, throwable -> {
            hideProgressDialog();
            Toast.makeText(mActivity, "没有找到药品信息...", 1000).show();

        });

    }

    public void delete1(View view) {
        // Appends another empty editable row beneath the existing ones.
        newTableRow("");
    }

    @Override
    public void onChoose(String msg) {
        // Popup-list choices set the same label that the xuetangType dialog sets, so submit treats
        // both sources the same way.
        addPatientdataBinding.xuetangChoose.setText(msg);
    }

    @Override
    public void onBackPressed() {
        // Defers entirely to the default back handling, so no result is set and the caller gets
        // RESULT_CANCELED.
        super.onBackPressed();
    }

    /**
     * Text that does not parse leaves value at 0, which is below 30, so non-numeric input counts as
     * out of range and blocks the submit.
     */
    private boolean isXueYa(String msg) {
        double value = 0;
        try {
            value = Double.parseDouble(msg);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Both bounds are inclusive: 30 and 240 pass, while 29.9 and 240.1 fail.
        if (value < 30 || value > 240) {
            return false;
        } else {
            return true;
        }
    }
}
