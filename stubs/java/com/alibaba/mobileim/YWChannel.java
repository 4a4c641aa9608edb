// Stand-in for com.alibaba.mobileim.YWChannel of the IM SDK (Alibaba Baichuan / OpenIM): only the
// network state, read from the ConnectivityManager.
package com.alibaba.mobileim;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class YWChannel {
    private static final YWChannel INSTANCE = new YWChannel();

    public static YWChannel getInstance() {
        return INSTANCE;
    }

    public NetWorkState getNetWorkState() {
        return new NetWorkState();
    }

    public static class NetWorkState {
        /** True when the device has no connected network (unknown before YWAPI.init). */
        public boolean isNetWorkNull() {
            Context context = YWAPI.getApplication();
            if (context == null) {
                return false;
            }
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info == null || !info.isConnected();
        }
    }
}
