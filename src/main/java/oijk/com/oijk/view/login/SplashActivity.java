/*
 * Splash screen that, when the network is connected, counts down about three seconds and then
 * opens either the login screen or the main screen. The main screen opens only when the stored
 * last login is no more than seven days old and a saved doctor record exists; that record is then
 * placed in BaseData.doctor. Every other case opens the login screen. Without a connection the
 * screen only shows a message and stays open. The interval subscription is kept so that onDestroy
 * can stop it.
 */
package oijk.com.oijk.view.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivitySplashBinding;
import oijk.com.oijk.model.ApplicationBase;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.Doctor;
import oijk.com.oijk.model.shared.OISharedManager;
import oijk.com.oijk.model.util.DateUtil;
import oijk.com.oijk.model.util.SysUtil;
import oijk.com.oijk.view.main.MainActivity;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 启动页面
 */

public class SplashActivity extends AppCompatActivity {

    ActivitySplashBinding splashBinding;

    /**
     * Defaults to true, so a stored time of zero or an old login leads to the login screen.
     */
    boolean toLogin = true;
    /**
     * Compared with strict greater-than, so a day count of exactly 7 still counts as a recent
     * login.
     */
    int MAX_LOGIN_DAY = 7;
    Subscription countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        if (SysUtil.isNetConnected()) {
            Long lastLoginTime = OISharedManager.getStateSharedManager().get(OISharedManager.TAG_LAST_LOGIN_TIME, Long.class);
            // A stored value of 0 skips the age check and leaves toLogin true.
            if (0L != lastLoginTime) {
                int day = DateUtil.fromDay(new Date(lastLoginTime));
                // Example: a day count of 8 sets toLogin to true, while 7 leaves it false.
                toLogin = day > MAX_LOGIN_DAY;
            }
            // take(3) emits 0, 1 and 2, so the label shows 3S, 2S and 1S; navigation happens on
            // the third tick, about three seconds in. Leaving the screen before then cancels it.
            countdown = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).take(3).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    int index = 3 - aLong.intValue();
                    splashBinding.activitySplashT.setText(index + "S");
                    if (1 == index) {
                        Intent intent;
                        if (toLogin) {
                            intent = new Intent(SplashActivity.this, LoginActivity.class);
                        } else {
                            TypeToken<Doctor> typeToken = new TypeToken<Doctor>(){};
                            // Even after a recent login, a missing saved user record falls back to
                            // the login screen.
                            Doctor doctor = OISharedManager.getStateSharedManager().get(OISharedManager.TAG_LAST_LOGIN_USER, typeToken);
                            if (doctor != null) {
                                BaseData.doctor = doctor;
                                intent = new Intent(SplashActivity.this, MainActivity.class);
                                // Runs only on the path into the main screen.
                                ApplicationBase.getInstance().addPoint(10);
                            } else {
                                intent = new Intent(SplashActivity.this, LoginActivity.class);
                            }
                        }
                        startActivity(intent);
                        // Calling finish removes the splash from the back stack.
                        finish();
                    }
                }
            }, throwable -> {
                // Any error in the interval stream sends the user to login rather than leaving
                // them on the splash.
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            });
        } else {
            Snackbar.make(splashBinding.getRoot(), "网络不可用", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdown != null) {
            // Stays null when the network was unavailable, since no subscription was made;
            // unsubscribing before the third tick prevents navigation.
            countdown.unsubscribe();
        }
    }
}
