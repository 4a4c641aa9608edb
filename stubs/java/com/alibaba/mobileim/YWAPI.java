// Stand-in for com.alibaba.mobileim.YWAPI of the IM SDK (Alibaba Baichuan / OpenIM): init and one
// YWIMKit per account, for the process.
package com.alibaba.mobileim;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {
    private static Application sApplication;
    private static String sAppKey;
    private static final Map<String, YWIMKit> KITS = new HashMap<String, YWIMKit>();

    public static void init(Application application, String appKey) {
        sApplication = application;
        sAppKey = appKey;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static String getAppKey() {
        return sAppKey;
    }

    /** The kit of that account, made on the first call; the account is signed in by its login service. */
    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        String key = userId + "/" + appKey;
        YWIMKit kit = KITS.get(key);
        if (kit == null) {
            kit = new YWIMKit(userId, appKey);
            KITS.put(key, kit);
        }
        return kit;
    }
}
