/*
 * Login screen for doctors. It prefills the last saved credentials, checks that phone and password
 * are filled in, and posts a doctorLogin request through Retrofit and RxJava. On success the
 * returned Doctor is stored in BaseData and ten points are added. The user then goes to
 * MainActivity or, if the doctor has no drug store, to a prompt to complete the profile. A guest
 * path through the same prompt sets BaseData.IS_VISIBLE to true and enters MainActivity without
 * logging in.
 */
package oijk.com.oijk.view.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;
import java.util.Map;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityLoginBinding;
import oijk.com.oijk.model.ApplicationBase;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.Doctor;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.ResultData;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.model.shared.OISharedManager;
import oijk.com.oijk.model.util.StringUtil;
import oijk.com.oijk.model.util.SysUtil;
import oijk.com.oijk.view.base.BaseActivity;
import oijk.com.oijk.view.main.MainActivity;
import oijk.com.oijk.view.me.MeEditActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录类
 */
public class LoginActivity extends BaseActivity {

    ActivityLoginBinding loginBinding;
    /**
     * Created once on first use; each showAskDialog call then sets its texts and listeners again.
     */
    SweetAlertDialog askDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // The network check only warns; login is still tried and fails through the error handler.
        if (!SysUtil.isNetConnected()) {
            Snackbar.make(loginBinding.getRoot(), "网络不可用", Snackbar.LENGTH_SHORT).show();
        }
        String username = OISharedManager.getStateSharedManager().get(OISharedManager.TAG_LAST_USERNAME, String.class);
        // Login removes the saved password key, so this field is normally filled only while some
        // value is still stored under that key.
        String pwd = OISharedManager.getStateSharedManager().get(OISharedManager.TAG_LAST_USEPWD, String.class);
        loginBinding.loginUserNameE.setText(username);
        loginBinding.loginUserPassE.setText(pwd);
    }

    /**
     * Guest entry: shows the prompt in register mode rather than edit mode.
     */
    public void skipToMain(View view) {
        showAskDialog(false);
    }

    /**
     * When isEdit is true, confirm opens MeEditActivity; otherwise it opens RegisterActivity. In
     * both modes cancel enters MainActivity. The listeners are set again on every call because
     * they capture isEdit.
     */
    private void showAskDialog(boolean isEdit) {
        if (askDialog == null) {
            askDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        }
        askDialog.setTitleText("温馨提示");
        askDialog.setConfirmText(isEdit ? "立即完善" : "立即注册");
        // Not cancelable, so the user must pick one of the two buttons.
        askDialog.setCancelable(false);
        askDialog.setCancelText("继续使用");
        askDialog.setContentText(isEdit ? "信息不完善之能使用部分功能哟!" : "游客身份只能使用部分功能哟！");
        askDialog.setConfirmClickListener(sweetAlertDialog -> {
            // Confirm does not finish this activity, so going back from the opened screen returns
            // to login.
            Intent intent = new Intent(this, isEdit ? MeEditActivity.class : RegisterActivity.class);
            startActivity(intent);
            askDialog.dismiss();
        });
        askDialog.setCancelClickListener(sweetAlertDialog -> {
            // Set before entering MainActivity; a successful login sets it back to false.
            BaseData.IS_VISIBLE = true;
            askDialog.dismiss();
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        });
        askDialog.show();
    }

    public void skipToRegister(View view) {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    public void resetPassword(View view) {
        ResetPasswordActivity.toRestAct(mActivity, false);
    }

    public void login(View view) {
        // Shown before validation, so each failing branch below must hide it again.
        showProgressDialog("正在登录，请稍后...");
        String phone = loginBinding.loginUserNameE.getText().toString().trim();
        String password = loginBinding.loginUserPassE.getText().toString().trim();

        // Both values are trimmed first, so whitespace-only input is judged on its trimmed form.
        if (StringUtil.isEmptyStr(phone)) {
            hideProgressDialog();
            Snackbar.make(loginBinding.getRoot(), "请输入你的手机号码", Snackbar.LENGTH_SHORT).show();
        } else if (StringUtil.isEmptyStr(password)) {
            hideProgressDialog();
            Snackbar.make(loginBinding.getRoot(), "请输入你的密码", Snackbar.LENGTH_SHORT).show();
        } else {
            Map<String, String> data = new HashMap<>();
            data.put("phone", phone);
            data.put("password", password);

            //将用户名持久化，方便下次用；密码不留在本机

            OISharedManager.getStateSharedManager().put(OISharedManager.TAG_LAST_USERNAME, phone);
            OISharedManager.getStateSharedManager().removeByKey(OISharedManager.TAG_LAST_USEPWD);
            // The request name doctorLogin and the phone/password map are packed by PostParams
            // into the body sent to login.
            PostParams postParams = new PostParams("doctorLogin", data);

            // The call runs on an io thread, and results come back on the main thread, so dialog,
            // Snackbar and startActivity calls happen on the UI thread.
            RetrofitManager.getRetrofitManager().getOIRetrofitManager()
                    .login(postParams.getPostParam())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(resultInfo -> {
                        ResultData<Doctor> resultData = resultInfo.data;
                        boolean isSuccess = resultData.success;
                        // Hidden before branching, so the progress dialog closes on both success
                        // and server-reported failure.
                        hideProgressDialog();
                        if (isSuccess) {
                            BaseData.IS_VISIBLE = false;
                            try {
                                Doctor doctor = resultData.respData;
                                BaseData.doctor = doctor;
                                // Only a doctor with a drug store is saved as the last login user
                                // with a login time.
                                if (BaseData.doctor.getDrugStore() != null) {
                                    //持久化当前登录用户
                                    OISharedManager.getStateSharedManager().put(OISharedManager
                                            .TAG_LAST_LOGIN_TIME, System.currentTimeMillis());
                                    OISharedManager.getStateSharedManager().put(OISharedManager
                                            .TAG_LAST_LOGIN_USER, doctor);
                                }
                                //跳转
                                ApplicationBase.getInstance().addPoint(10);//登录成功后积分+10
                                // With no drug store, the edit-mode prompt is shown and this
                                // activity stays open until the user picks a button.
                                if (doctor.getDrugStore() == null) {//判断是否为空
                                    showAskDialog(true);
                                } else {
                                    Intent intent = new Intent(this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } catch (Exception e) {
                                // Any exception here, such as from a null respData, is only
                                // printed; the progress dialog is already hidden and the user
                                // stays on this screen.
                                e.printStackTrace();
                            }
                        } else {
                            // Shows the server's own failure message.
                            Snackbar.make(loginBinding.getRoot(), resultInfo.data.respMsg, Snackbar.LENGTH_SHORT).show();
                        }
                    }, throwable -> {
                        // Transport or parsing errors end here with a generic failure message.
                        hideProgressDialog();
                        Snackbar.make(loginBinding.getRoot(), "登录失败", Snackbar.LENGTH_SHORT).show();
                    });
        }
    }
}
