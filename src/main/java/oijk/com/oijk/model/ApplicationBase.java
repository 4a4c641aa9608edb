/*
 * Application entry point. It keeps a static reference to itself, sets up the YWAPI messaging SDK
 * at start, and sends point awards for the logged-in doctor to the server. onCreate stores the
 * instance first, so getInstance and getApplication return null only before it runs. initYWApi
 * limits SDK setup to the main process, binding the app's contact, conversation, notification and
 * chat classes to SDK pointcuts. addPoint reads the doctor from BaseData and posts through
 * RetrofitManager, reporting the result only to the log.
 */
package oijk.com.oijk.model;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.wxlib.util.SysUtil;

import java.util.HashMap;
import java.util.Map;

import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.view.friend.MyChattingPageUI;
import oijk.com.oijk.view.friend.MyContactsOperation;
import oijk.com.oijk.view.friend.MyContactsUI;
import oijk.com.oijk.view.friend.MyConversationListUI;
import oijk.com.oijk.view.friend.MyNotification;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplicationBase extends MultiDexApplication {
    
    public static String TAG = "ApplicationBase";
    public static final String APP_KEY_YW = "YOUR_APP_KEY";
    public static final String APP_SE_YW ="YOUR_APP_SECRET";
    ApplicationInfo appInfo;
    private static ApplicationBase mApp;
    public static ApplicationBase getInstance(){
        return mApp;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
    @Override
    public void onCreate() {
        // Set before super.onCreate so that code reached from it can already use getInstance.
        mApp = this;
        super.onCreate();
        //初始化阿里百川
        initYWApi();

    }
    /**
     * 初始化阿里百川
     */
    private void initYWApi(){
        // SysUtil needs the application before its process checks can run.
        SysUtil.setApplication(this);
        // The SDK is set up only in the main process, never in the TCMS service process or any
        // other process of the app.
        if(!SysUtil.isTCMSServiceProcess(this)){
            // 判断是否为 TCMS service 的进程
            if (SysUtil.isMainProcess()) {
                // 如果返回为true判断为主进程
                YWAPI.init(this, APP_KEY_YW);
                // Each pointcut is bound to one of the app's classes, in the same main-process
                // branch as YWAPI.init.
                AdviceBinder.bindAdvice(PointCutEnum.CONTACTS_UI_POINTCUT,              MyContactsUI.class);
                AdviceBinder.bindAdvice(PointCutEnum.CONTACTS_OP_POINTCUT, MyContactsOperation.class);
                AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, MyConversationListUI.class);
                AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT, MyNotification.class);
                AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, MyChattingPageUI.class);
            }
        }
    }
    public static Application getApplication() {
        return mApp;
    }

    @Override
    public void onLowMemory() {
        System.gc();
        super.onLowMemory();
    }

    /**
     * 为已登录的医生增加积分
     **/
    public void addPoint(int point) {
        // Nothing is sent without a logged-in doctor who has a non-empty id.
        if (BaseData.doctor != null && !TextUtils.isEmpty(BaseData.doctor.getId())) {
            Map mapParam = new HashMap();
            mapParam.put("doctorId", BaseData.doctor.getId());
            mapParam.put("point", point);
            // The request names the action addPoint with doctorId and point. For example, point 5
            // for doctor id 12 posts doctorId 12 and point 5.
            PostParams addPointParam = new PostParams("addPoint", mapParam);
            RetrofitManager.getRetrofitManager().getOIRetrofitManager().OiPost(addPointParam.getPostParam())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe((resultInfo) -> {
                        // Only the response's success flag is checked, and either outcome is just
                        // logged; the caller is never told.
                        boolean isSuccess = resultInfo.data.success;
                        if ( isSuccess ) {
                            Log.v(TAG, "add point success");
                        } else {
                            Log.v(TAG, "add point fail");
                        }
                    }, (Throwable throwable) -> {
                        // Request or parsing failures end here and are only logged, with no retry.
                        Log.v(TAG, "add point throwable");
                    });
        }
    }

}
