/*
 * Holds one lazily created BaseSharedManager bound to the oi_state preferences file, reached
 * through a static accessor, and adds key names for login and first-use state. Its get, put,
 * remove and clear calls pass straight through.
 */
package oijk.com.oijk.model.shared;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

public class OISharedManager {

    private static OISharedManager stateSharedManager = null;

    /**
     * 是否首次使用
     */
    public static String TAG_FIRST_USE = "first_use";

    /**
     * 判断上次的登录时间
     */
    public static String TAG_LAST_LOGIN_TIME = "last_login_time";

    /**
     * 上次登录的用户名
     */
    public static String TAG_LAST_USERNAME = "last_login_username";

    /**
     * 上次登录的密码
     */
    public static String TAG_LAST_USEPWD = "last_login_pwd";

    /**
     * 上次登录的用户
     */
    public static String TAG_LAST_LOGIN_USER = "last_login_USER";

    private BaseSharedManager baseSharedManager = null;

    /**
     * 构建函数
     */
    private OISharedManager() {
        baseSharedManager = new BaseSharedManager("oi_state");
    }

    /**
     * The instance is created on the first call and reused afterwards; GsonResponseBodyConverter
     * uses it to reset TAG_LAST_LOGIN_TIME.
     */
    public static OISharedManager getStateSharedManager() {
        if (stateSharedManager == null) {
            stateSharedManager = new OISharedManager();
        }
        return stateSharedManager;
    }

    public <T> T get(String key, Class<T> clazz) {
        return baseSharedManager.get(key, clazz);
    }

    public <T> T get(String key, TypeToken<T> clz) {
        return baseSharedManager.get(key, clz);
    }

    public boolean put(String key, Object value) {
        return baseSharedManager.put(key, value);
    }

    /**
     * 判断是否为第一次使用
     *
     * @return
     */
    public boolean isFirstUse() {
        // A missing key reads back as an empty string, so this stays true until some non-empty
        // value is put under TAG_FIRST_USE.
        String str = baseSharedManager.get(TAG_FIRST_USE, String.class);
        return TextUtils.isEmpty(str);
    }


    /**
     * 根据key 移除需要的 value。
     *
     * @param key
     */
    public void removeByKey(String key) {
        baseSharedManager.removeByKey(key);
    }


    /**
     * 清空
     */
    public void clearAll() {
        baseSharedManager.clearAll();
    }
}
