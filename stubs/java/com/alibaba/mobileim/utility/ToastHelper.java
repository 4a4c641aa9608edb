// Stand-in for com.alibaba.mobileim.utility.ToastHelper of the IM SDK (Alibaba Baichuan / OpenIM).
package com.alibaba.mobileim.utility;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void showToastMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
