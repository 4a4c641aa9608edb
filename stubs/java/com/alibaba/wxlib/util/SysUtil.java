// Stand-in for com.alibaba.wxlib.util.SysUtil of the IM SDK (Alibaba Baichuan / OpenIM): keeps the
// Application and answers the process checks from the running process's name.
package com.alibaba.wxlib.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class SysUtil {
    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    /**
     * True in the SDK's ":TcmsService" process. An unknown process name counts as the main process.
     */
    public static boolean isTCMSServiceProcess(Context context) {
        String name = processName(context);
        return name != null && name.endsWith(":TcmsService");
    }

    /**
     * True when the running process is the one named after the package (or its name is unknown).
     */
    public static boolean isMainProcess() {
        if (sApplication == null) {
            return true;
        }
        String name = processName(sApplication);
        return name == null || name.equals(sApplication.getPackageName());
    }

    private static String processName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
