/*
 * Runs a phone-based registration screen. On create it inflates the phone-entry layout stub, whose
 * code button asks the server for a verification code while a 60-second countdown locks that
 * button. The next button checks the four fields and that the two passwords match before posting a
 * registration request. A successful registration is followed by a login with the same phone and
 * password, which stores the returned doctor in BaseData, inflates the success layout stub and
 * fades the phone layout out and the success layout in. Each call goes through RetrofitManager
 * with a PostParams naming the server action, and a thrown error shows a Snackbar on the root
 * view.
 */
package oijk.com.oijk.view.login;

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
import oijk.com.oijk.databinding.ActivityRegisterMainBinding;
import oijk.com.oijk.databinding.ActivityRegisterPhoneBinding;
import oijk.com.oijk.databinding.ActivityRegisterSuccessBinding;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.ResultInfo;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.model.shared.OISharedManager;
import oijk.com.oijk.model.util.StringUtil;
import oijk.com.oijk.view.base.BaseActivity;
import oijk.com.oijk.view.me.MeEditActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity {
    /**
     * Root binding that holds both view stubs, set in onCreate.
     */
    ActivityRegisterMainBinding registerMainBinding;
    /**
     * Null until initYzmLay inflates the phone stub; getYzm, register and the timer all read views
     * through it.
     */
    ActivityRegisterPhoneBinding phoneBinding;
    /**
     * Null until initSucceLay runs, which happens only after a successful login.
     */
    ActivityRegisterSuccessBinding successBinding;
    /**
     * Created in initYzmLay before any click can start it, and cancelled in onDestroy so no tick
     * reaches the views after the activity ends.
     */
    public RegisterActivity.TimeCountDown countDown = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_register_main);
        // Must run here because the click handlers and the timer read phoneBinding, which exists
        // only after this inflation.
        initYzmLay();
    }

    /**
     * 初始化验证码view
     */
    private void initYzmLay() {
       // The stub's binding is only available after inflate, so getBinding has to come second.
       registerMainBinding.registerPhoneLay.getViewStub().inflate();
       phoneBinding = (ActivityRegisterPhoneBinding) registerMainBinding.registerPhoneLay.getBinding();
        phoneBinding.registerNextBtn.setOnClickListener((view)-> register());
        // 60000 ms in total with a tick every 1000 ms, so the button counts down in whole seconds.
        countDown = new TimeCountDown(60000,1000);
        phoneBinding.registerVerfictionBtn.setOnClickListener(view -> getYzm());
    }
    /**
     *  获取验证码
     */
    private void getYzm() {
        // Trimmed, so surrounding spaces are never sent as part of the number.
        String phone = phoneBinding.registerPhoneE.getText().toString().trim();
        if (StringUtil.isEmptyStr(phone)){
            Snackbar.make(registerMainBinding.getRoot(), "请输入手机号码", Snackbar.LENGTH_SHORT).show();
        }else{
            // Started before the request goes out, so the button is already disabled while the
            // request is in flight.
            countDown.start();
            Map<String, Object> data = new HashMap<>();
            data.put("phone",phone);
            // getVerCode is the server action; the map carries only the phone.
            PostParams postParams = new PostParams("getVerCode",data);
            // The request runs on an io thread and the result is delivered on the main thread, so
            // the callback can touch views directly. An error shows the same failure message.
            RetrofitManager.getRetrofitManager().getOIRetrofitManager().OiPost(postParams.getPostParam())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<ResultInfo>() {
                        @Override
                        public void call(ResultInfo resultInfo) {
                            // The server's success flag, not the HTTP result, picks which message
                            // is shown.
                            boolean isSuccess = resultInfo.data.success;
                            if (isSuccess){
                                Snackbar.make(registerMainBinding.getRoot(), "获取验证码成功", Snackbar.LENGTH_SHORT).show();
                            }else{
                                Snackbar.make(registerMainBinding.getRoot(), "获取验证码失败", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    }, throwable -> Snackbar.make(registerMainBinding.getRoot(), "获取验证码失败", Snackbar.LENGTH_SHORT).show());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where the screen is destroyed before initYzmLay created the timer.
        if (countDown != null){
            countDown.cancel();
        }
    }
   public class  TimeCountDown extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millisecond in the future from the call
         * to {@link #start()} until the countdown is done and {@link #onFinish()}
         * is called.
         * @param countDownInterval The interval along the way to receive
         * {@link #onTick(long)} callbacks.
         */
        public TimeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            //参数依次为总时长,和计时的时间间隔
        }

        /**
         * Re-enables the button and restores its label once the 60 seconds have run out.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            // Skips view updates once the activity is finishing.
            if (!isFinishing()){
                phoneBinding.registerVerfictionBtn.setEnabled(true);
                phoneBinding.registerVerfictionBtn.setText("获取验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (!isFinishing()){
                phoneBinding.registerVerfictionBtn.setEnabled(false);
                // Whole seconds left by integer division, e.g. 42500 ms left shows 42S.
                phoneBinding.registerVerfictionBtn.setText(millisUntilFinished / 1000 + "S");
            }
        }
    }
    /**
     * Same inflate-then-getBinding order as the phone stub; finish() after startActivity takes the
     * register screen off the back stack.
     */
    private void initSucceLay() {
        registerMainBinding.registerSuccessLay.getViewStub().inflate();
        successBinding = (ActivityRegisterSuccessBinding) registerMainBinding.registerSuccessLay.getBinding();
        successBinding.registerSuccessNextBtn.setOnClickListener((view)->{
            Intent  intent = new Intent(this, MeEditActivity.class);
            startActivity(intent);
            finish();
        });

    }

    /**
     * 进行注册
     */
    private void register() {
        String phone = phoneBinding.registerPhoneE.getText().toString().trim();
        String yzm =  phoneBinding.registerVerficationE.getText().toString().trim();
        String pass1 =phoneBinding.registerPassFistE.getText().toString().trim();
        String pass2 =phoneBinding.registerPassSecondE.getText().toString().trim();
        // All four trimmed values go to StringUtil.isEmpty; when it reports true nothing is sent.
        if (StringUtil.isEmpty(pass1,pass2,phone,yzm)){
            Snackbar.make(registerMainBinding.getRoot(), "你信息未填完整", Snackbar.LENGTH_SHORT).show();
        }else {
            // Only pass1 is submitted, since reaching submit means both entries are equal after
            // trimming.
            if (!StringUtil.isEqual(pass1,pass2)){
                Snackbar.make(registerMainBinding.getRoot(), "两次密码输入不同", Snackbar.LENGTH_SHORT).show();
            }else {
                submit(pass1,phone,yzm);
            }
        }
    }

    /**
     * 提交注册
     */
    private void submit(String pass, String phone, String yzm) {
        Map<String, Object> data = new HashMap<>();
        data.put("phone",phone);
        data.put("password",pass);
        data.put("verCode",yzm);
        // The profile fields go out blank and sex as 0; once registered the doctor is logged in,
        // and the success button opens MeEditActivity to complete them.
        data.put("name", "");
        data.put("ydId", "");
        data.put("zhicheng", "");
        data.put("sex", 0);
        // doctorRegister is the server action name for this request.
        PostParams postParams = new PostParams("doctorRegister",data);
        RetrofitManager.getRetrofitManager().getOIRetrofitManager().OiPost(postParams.getPostParam())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(resultInfo -> {
                    boolean isSuccess = resultInfo.data.success;
                    if (isSuccess){
                        login(phone, pass);
                    }else{
                        // The server's own response message is shown as is.
                        Snackbar.make(registerMainBinding.getRoot(), resultInfo.data.respMsg, Snackbar.LENGTH_SHORT).show();
                    }
                }, throwable -> Snackbar.make(registerMainBinding.getRoot(), "注册失败", Snackbar.LENGTH_SHORT).show());
    }

    /**
     * 注册成功后登录，如 LoginActivity：MeEditActivity 编辑的是 BaseData.doctor
     */
    private void login(String phone, String pass) {
        Map<String, Object> data = new HashMap<>();
        data.put("phone", phone);
        data.put("password", pass);
        // Remembers the phone as the last username and drops any stored password before logging
        // in.
        OISharedManager.getStateSharedManager().put(OISharedManager.TAG_LAST_USERNAME, phone);
        OISharedManager.getStateSharedManager().removeByKey(OISharedManager.TAG_LAST_USEPWD);
        PostParams postParams = new PostParams("doctorLogin", data);
        // Uses the manager's login call rather than OiPost.
        RetrofitManager.getRetrofitManager().getOIRetrofitManager().login(postParams.getPostParam())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(resultInfo -> {
                    if (resultInfo.data.success) {
                        BaseData.IS_VISIBLE = false;
                        BaseData.doctor = resultInfo.data.respData;
                        // The success stub is inflated only here, so successBinding is set before
                        // toggleContent reads its root.
                        initSucceLay();
                        toggleContent(phoneBinding.getRoot(), View.INVISIBLE);
                        toggleContent(successBinding.getRoot(), View.VISIBLE);
                    }
                }, throwable -> Snackbar.make(registerMainBinding.getRoot(), "登录失败", Snackbar.LENGTH_SHORT).show());
    }

    /**
     * 改变 view 的状态
     */
    public void toggleContent(View itemView, int visilbly) {
        // Only VISIBLE and INVISIBLE are handled; any other value, such as GONE, leaves the view
        // as it was.
        switch (visilbly) {
            case View.VISIBLE:
                Animation upanima = AnimationUtils.loadAnimation(this, R.anim.fade_in);
                // The animation is attached before the visibility change, so it plays on the
                // view's next draw.
                itemView.setAnimation(upanima);
                itemView.setVisibility(View.VISIBLE);
                break;
            case View.INVISIBLE:
                Animation scalAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
                itemView.setAnimation(scalAnimation);
                itemView.setVisibility(View.INVISIBLE);
                break;
        }
    }

}
