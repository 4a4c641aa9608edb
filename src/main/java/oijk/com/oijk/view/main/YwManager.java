package oijk.com.oijk.view.main;

import android.util.Log;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;

import oijk.com.oijk.model.ApplicationBase;
import oijk.com.oijk.model.bean.BaseData;

/**
 * Holds the IM kit of the logged-in doctor for the whole process.
 */
public class YwManager {
    private static final String TAG = "YwManager";
    /**
     * Created on the first getInstance call; that method is synchronized so two threads cannot
     * each create one.
     */
    private static YwManager instance;

    /**
     * The kit of the logged-in doctor; null until initYwKit has run with a doctor.
     */
    public YWIMKit mIMKit;

    public static synchronized YwManager getInstance() {
        if (instance == null) {
            instance = new YwManager();
        }
        return instance;
    }

    /**
     * 初始化云旺并登录
     * Creates the kit with the doctor's id as the IM user id and signs it in. A visitor has no
     * doctor, so there is no kit: mIMKit is null.
     */
    public void initYwKit() {
        // Clears a kit left from an earlier doctor, so callers see null rather than the old
        // account.
        if (BaseData.doctor == null) {
            mIMKit = null;
            return;
        }
        String userId = BaseData.doctor.getId();
        mIMKit = YWAPI.getIMKitInstance(userId, ApplicationBase.APP_KEY_YW);
        IYWLoginService loginService = mIMKit.getLoginService();
        // The IM account has no password of its own in the app; the doctor's id is sent as both.
        YWLoginParam loginParam = YWLoginParam.createLoginParam(userId, userId);
        // Login runs asynchronously: mIMKit is already set before the outcome is known, so a
        // non-null kit does not mean signed in.
        loginService.login(loginParam, new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                Log.v(TAG, "im login success");
            }

            @Override
            public void onError(int code, String info) {
                Log.v(TAG, "im login fail " + code + " " + info);
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }
}
