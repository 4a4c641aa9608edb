/*
 * Wraps one private SharedPreferences file and stores every value as a string: Strings as they
 * are, anything else as Gson JSON. Reads reverse this, parsing the string back into the requested
 * class or TypeToken type and filling defaults for missing Boolean, Integer and Long keys.
 */
package oijk.com.oijk.model.shared;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import oijk.com.oijk.model.ApplicationBase;
import oijk.com.oijk.model.util.StringUtil;

public class BaseSharedManager {

    private SharedPreferences sharedPreferences = null;
    private String BASE_SHARE_KEY = "oijk_base_key";

    /**
     * 构建函数
     *
     * @param shareKey
     */
    public BaseSharedManager(String shareKey) {
        // When StringUtil.isEmptyStr accepts shareKey, the file name falls back to BASE_SHARE_KEY,
        // so all such managers share one file.
        String shareName = StringUtil.isEmptyStr(shareKey) ? BASE_SHARE_KEY : shareKey;
        sharedPreferences = ApplicationBase.getApplication().
                getSharedPreferences(shareName, Context.MODE_PRIVATE);
    }

    /**
     * 添加数据 put
     *
     * @param key   键值
     * @param value 数据集
     * @return
     */
    public boolean put(String key, Object value) {

        boolean res = false;
        try {
            SharedPreferences.Editor mEditor = sharedPreferences.edit();
            // A null value writes nothing and returns false; otherwise commit runs synchronously
            // before true is returned.
            if (null != value) {
                String jsonStr = "";
                if (value instanceof String) {
                    jsonStr = (String) value;
                } else {
                    Gson gson = new Gson();
                    jsonStr = gson.toJson(value);
                }
                mEditor.putString(key, jsonStr);
                mEditor.commit();
                res = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * 数据数据 get<T>
     *
     * @param key   键值
     * @param clazz 数据类型
     * @return
     */
    public <T> T get(String key, Class<T> clazz) {
        T resData = null;
        try {
            String jsonStr = sharedPreferences.getString(key, "");
            // A missing or empty entry becomes the text false for Boolean and -1 for Integer or
            // Long, so get(key, Integer.class) on an unset key returns -1, not null; String reads
            // return the stored text unparsed.
            if (TextUtils.isEmpty(jsonStr)) {
                if (clazz == Boolean.class) {
                    jsonStr = "false";
                }
                if (clazz == Integer.class || clazz == Long.class) {
                    jsonStr = "-1";
                }
            }

            if (clazz == String.class) {
                resData = (T) jsonStr;
            } else {
                resData = new Gson().fromJson(jsonStr, clazz);
            }
        } catch (JsonSyntaxException jsonEx) {
            jsonEx.printStackTrace();
        }

        return resData;
    }
    /**
     * 数据数据 get<T>
     *
     * @param key   键值
     * @return
     */
    public <T> T get(String key, TypeToken<T> clz) {
        T resData = null;
        try {
            String jsonStr = sharedPreferences.getString(key, "");
            if (TextUtils.isEmpty(jsonStr)) {
                // These checks compare the token's Type with plain classes, so they match only
                // non-generic tokens; a TypeToken of List<Drug> skips the defaults and goes
                // straight to Gson.
                if (clz.getType() == Boolean.class) {
                    jsonStr = "false";
                }
                if (clz.getType() == Integer.class || clz.getType() == Long.class) {
                    jsonStr = "-1";
                }
            }

            if (clz.getType() == String.class) {
                resData = (T) jsonStr;
            } else {
                resData = new Gson().fromJson(jsonStr, clz.getType());
            }
        } catch (JsonSyntaxException jsonEx) {
            jsonEx.printStackTrace();
        }

        return resData;
    }

    /**
     * 根据key 移除需要的 value。
     *
     * @param key
     */
    public void removeByKey(String key) {
        if (null != sharedPreferences) {
            sharedPreferences.edit().remove(key).commit();
        }
    }


    /**
     * 清空
     */
    public void clearAll() {
        if (null != sharedPreferences) {
            sharedPreferences.edit().clear().commit();
        }
    }
}
