/*
 * Compares the running SDK level with API 16 so version-dependent calls can be guarded.
 */
package oijk.com.oijk.model.util;

import android.os.Build;

/**
 * 系统版本判断
 */
public class DevUtil {

    /**
     * Android 4.1 (API 16) 及以上
     */
    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
