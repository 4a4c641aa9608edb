/*
 * Drives a phone-based password reset: the user requests a verification code, then submits the
 * phone, the code and a password typed twice, and a successful reset opens the login screen. Both
 * requests go through the same post call, built from an action name ("getVerCode" or
 * "resetPassword") and a map of fields. Each request runs on an IO thread and its result is
 * handled on the main thread. A 60-second countdown, shared by the activity and its inner timer
 * class, locks the code button between requests and is cancelled when the activity is destroyed.
 * The toolbar title depends on a boolean extra that toRestAct sets.
 */
package oijk.com.oijk.view.login;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.HashMap;
import java.util.Map;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityRestpasswordBinding;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.ResultInfo;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.model.util.StringUtil;
import oijk.com.oijk.view.base.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ResetPasswordActivity extends BaseActivity {

    /**
     * Set in onCreate; every handler reads its inputs and shows its messages through this binding,
     * so no handler may run before onCreate.
     */
    ActivityRestpasswordBinding restpasswordBinding;
    /**
     * Created once in onCreate with 60000 ms in total and 1000 ms ticks; each code request calls
     * start on this same instance.
     */
    public TimeCountDown countDown = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restpasswordBinding = DataBindingUtil.setContentView(this, R.layout.activity_restpassword);
        // Stored in the inherited toolbar field so that the title branch below can set its text.
        mainToolBar = restpasswordBinding.registerToolbar;
        restpasswordBinding.registerNextBtn.setOnClickListener(view-> resetPassword());
        // Built before the code button gets its listener, because getYzm calls start on it without
        // a null check.
        countDown = new TimeCountDown(60 * 1000, 1000);
        restpasswordBinding.registerVerfictionBtn.setOnClickListener(view-> getYzm());
        // A missing extra defaults to false and selects the second title; toRestAct always
        // supplies the extra.
        boolean isreset = getIntent().getBooleanExtra("isreset", false);
        if (isreset) {
            mainToolBar.setTitle("重置密码");
        } else {
            mainToolBar.setTitle("忘记密码");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so onTick and onFinish no longer touch the binding after
        // the activity is gone.
        if (countDown != null) {
            countDown.cancel();
        }
    }

    /**
     * Starts the cooldown before the request is sent, so the button stays locked even when the
     * request fails; a network failure shows the same failure message.
     */
    private void getYzm() {
        String phone = restpasswordBinding.registerPhoneE.getText().toString().trim();
        // Only an empty phone is rejected here; the number's format is not checked before the
        // request is sent.
        if (StringUtil.isEmptyStr(phone)) {
            Snackbar.make(restpasswordBinding.getRoot(), "请输入手机号码", Snackbar.LENGTH_SHORT).show();
        } else {
            countDown.start();
            Map<String, String> data = new HashMap<>();
            data.put("phone", phone);
            // The map holds only the phone, sent under the server action "getVerCode".
            PostParams postParams = new PostParams("getVerCode", data);
            RetrofitManager.getRetrofitManager().getOIRetrofitManager().OiPost(postParams.getPostParam())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<ResultInfo>() {
                        @Override
                        public void call(ResultInfo resultInfo) {
                            // Reads resultInfo.data directly; the message shown depends only on
                            // the success flag, not on any server text.
                            boolean isSuccess = resultInfo.data.success;
                            if (isSuccess) {
                                Snackbar.make(restpasswordBinding.getRoot(), "获取验证码成功", Snackbar.LENGTH_SHORT).show();
                            } else {
                                Snackbar.make(restpasswordBinding.getRoot(), "获取验证码失败", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    }, throwable -> Snackbar.make(restpasswordBinding.getRoot(), "获取验证码失败", Snackbar.LENGTH_SHORT).show());
        }
    }

    /**
     * Calling finish after startActivity keeps Back from returning to the reset form.
     */
    private void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Checks run in order: any empty field first, then a password mismatch, and only when both
     * pass is submit called, with pass1 as the new password. Example: with every field filled in,
     * "abc" and "abd" give the mismatch message.
     */
    private void resetPassword() {
        String phone = restpasswordBinding.registerPhoneE.getText().toString().trim();
        String yzm = restpasswordBinding.registerVerficationE.getText().toString().trim();
        String pass1 = restpasswordBinding.registerPassFistE.getText().toString().trim();
        String pass2 = restpasswordBinding.registerPassSecondE.getText().toString().trim();
        if (StringUtil.isEmpty(pass1, pass2, phone, yzm)) {
            Snackbar.make(restpasswordBinding.getRoot(), "你信息未填完整", Snackbar.LENGTH_SHORT).show();
        } else if (!StringUtil.isEqual(pass1, pass2)) {
            Snackbar.make(restpasswordBinding.getRoot(), "两次密码输入不同", Snackbar.LENGTH_SHORT).show();
        } else {
            submit(pass1, phone, yzm);
        }
    }

    /**
     * Sends phone, newPassword and verCode under the action "resetPassword". The progress dialog
     * is shown before the call and hidden on both the result path and the error path.
     */
    private void submit(String pass, String phone, String verCode) {
        Map<String, String> data = new HashMap<>();
        data.put("phone", phone);
        data.put("newPassword", pass);
        data.put("verCode", verCode);
        showProgressDialog(getResources().getString(R.string.loading_msg));
        PostParams postParams = new PostParams("resetPassword", data);
        RetrofitManager.getRetrofitManager().getOIRetrofitManager().OiPost(postParams.getPostParam())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(resultInfo -> {
                    boolean isSuccess = resultInfo.data.success;
                    hideProgressDialog();
                    if (isSuccess) {
                        toLogin();
                        toggleContent(restpasswordBinding.getRoot(), View.INVISIBLE);
                        toggleContent(restpasswordBinding.getRoot(), View.VISIBLE);
                    } else {
                        // On a failed reset, the server's respMsg is shown exactly as received.
                        Snackbar.make(restpasswordBinding.getRoot(), resultInfo.data.respMsg, Snackbar.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    // The error path only closes the dialog and shows no message.
                    hideProgressDialog();
                });
    }

    /**
     * INVISIBLE gets the fade_out animation and VISIBLE gets fade_in before the visibility is set.
     * Any other value, such as GONE, matches no case and leaves the view unchanged.
     */
    public void toggleContent(View itemView, int visilbly) {
        switch (visilbly) {
            case View.INVISIBLE:
                Animation scalAnimation = AnimationUtils.loadAnimation(
                        this, R.anim.fade_out);
                itemView.setAnimation(scalAnimation);
                itemView.setVisibility(View.INVISIBLE);
                break;
            case View.VISIBLE:
                Animation upanima = AnimationUtils.loadAnimation(
                        this, R.anim.fade_in);
                itemView.setAnimation(upanima);
                itemView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Entry point for other screens: true selects the reset title and false selects the
     * forgot-password title.
     */
    public static void toRestAct(Activity activity, boolean isreset) {
        Intent intent = new Intent(activity, ResetPasswordActivity.class);
        intent.putExtra("isreset", isreset);
        activity.startActivity(intent);
    }

    /**
     * An inner class rather than a static one, so its callbacks can reach the activity's binding
     * and isFinishing.
     */
    public class TimeCountDown extends CountDownTimer {
        public TimeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Skips UI updates once the activity is finishing.
            if (!isFinishing()) {
                restpasswordBinding.registerVerfictionBtn.setEnabled(true);
                restpasswordBinding.registerVerfictionBtn.setText("获取验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!isFinishing()) {
                restpasswordBinding.registerVerfictionBtn.setEnabled(false);
                // Integer division drops the remainder; for example, 42800 ms left shows "42S".
                restpasswordBinding.registerVerfictionBtn.setText(millisUntilFinished / 1000 + "S");
            }
        }
    }
}
