/*
 * Static helpers that wrap Android system services and intents: screen metrics, storage state, the
 * soft keyboard, connectivity, launching the dialer, SMS, browser or chat screens, package and
 * manifest meta-data lookups, dp-to-pixel conversion and a check of the foreground activity. Some
 * methods take a Context or Activity, while others reach the context through
 * ApplicationBase.getApplication(), so they need that application object to be available. Lookup
 * failures are caught and turned into defaults such as 0, "", null or false instead of being
 * thrown. The class keeps no state. skipToWeb relies on hasBrowser, and the three version getters
 * rely on getPackageInfo.
 */
package oijk.com.oijk.model.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.List;
import java.util.UUID;

import oijk.com.oijk.model.ApplicationBase;

/**
 * 系统工具类
 *
 */
public class SysUtil {

    /**
     * The context must be an Activity, because it is cast to reach the window manager. The metrics
     * describe the default display and are written into a new object on each call.
     */
    public static DisplayMetrics getScreenSize(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        return dm;
    }


    /**
     * 判断SD卡是否可用
     */
    public static final boolean hasSdcard() {
        // Only the exact MEDIA_MOUNTED state counts, so storage mounted read-only returns false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }


    /**
     * 改变键盘的显示与隐藏
     *
     * @param v    : EditText
     * @param show ： 显示软键盘时为true；隐藏时为false
     */
    public static void changeKeyBoard(View v, boolean show) {
        // The input method service is taken from the application context, not from the view's own
        // context.
        InputMethodManager imm = (InputMethodManager) ApplicationBase.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            imm.showSoftInput(v, 0);
        }
        if (!show) {
            //隐藏键盘
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Returns true only when an active network exists and either the mobile or the Wi-Fi network
     * reports CONNECTED. An active network of any other type still gives false.
     */
    public static boolean isNetConnected() {
        ConnectivityManager conMan = (ConnectivityManager) ApplicationBase.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != conMan && null != conMan.getActiveNetworkInfo()) {
            // 无移动网络或无WiFi的设备上对应的NetworkInfo为null
            NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
            NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
            if (NetworkInfo.State.CONNECTED == mobile || NetworkInfo.State.CONNECTED == wifi) {
                return true;
            }
            return false;
        }
        return false;
    }


    /**
     * 向电话拨打界面传值并跳转到拨打号码界面
     *
     * @param num  :号码
     * @param from : 来源（未使用）
     */
    public static void callPhone(String num, String from) {
        // A null or empty number does nothing.
        if (!TextUtils.isEmpty(num)) {
            Context mApp = ApplicationBase.getApplication();
            Intent mIntent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + num));
            // NEW_TASK is needed because the call screen is started from the application context,
            // which is not an Activity.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // ACTION_CALL places the call directly and needs the call-phone permission. Any
            // exception, such as a denied permission, is printed and swallowed.
            try {
                mApp.getApplicationContext().startActivity(mIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 打开发送短信界面
     *
     * @param num:电话号码
     * @param from:来源（未使用）
     */
    public static void sendSMS(String num, String from) {
        // Only numbers accepted by StringUtil.checkPhone open the SMS screen. Unlike callPhone,
        // the start here is not wrapped in a try block.
        if (StringUtil.checkPhone(num)) {
            Uri smsUri = Uri.parse("smsto:" + num);
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
            Context mApp = ApplicationBase.getApplication().getApplicationContext();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApp.startActivity(intent);
        }
    }

    /**
     * 跳到指定网址浏览
     *
     * @param activity
     * @param url
     */
    public static void skipToWeb(Activity activity, String url) {
        // An empty url does nothing, and a device without a browser gets a toast instead of the
        // intent. The url is parsed as given, with no check of its scheme.
        if (!TextUtils.isEmpty(url)) {
            if (!hasBrowser(activity)) {
                Toast.makeText(activity, "您的手机上未发现浏览器", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * 判断手机是否有系统浏览器
     *
     * @param context
     * @return
     */
    private static boolean hasBrowser(Context context) {
        boolean flag = false;

        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse("http://");
        intent.setData(uri);
        List<ResolveInfo> list = null;

        try {
            // A failed query is treated the same as finding no browser.
            list = packageManager.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list != null && list.size() > 0) {
            flag = true;
        }
        return flag;
    }


    //创建UUID
    public static String getUUID() {
        //获取UUID的实例
        UUID uuid = UUID.randomUUID();
        //得到UUID值
        return uuid.toString();
    }


    public static int Dp2Px(Context context, float dp) {
        // Rounds half up for positive values. For example, 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28.0, which is 28px, and 10dp at density 1.5 gives 15.5, which truncates to 15px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 读取清单中的meta-data值，名称取自字符串资源
     *
     * @return
     */
    public static Object getMeta(int resId) {
        // The meta-data key is the text of the string resource resId. The value's runtime type
        // follows how the entry is declared in the manifest, and a key that is not present yields
        // null.
        ApplicationInfo appInfo = null;
        String metaName = "";
        Object value = null;
        try {
            metaName = ApplicationBase.getApplication().getResources().getString(resId);
            value = null;
            appInfo = ApplicationBase.getApplication().getPackageManager()
                    .getApplicationInfo(ApplicationBase.getApplication().getPackageName(),
                            PackageManager.GET_META_DATA);
            // If the manifest has no meta-data, metaData is null and this line throws. The catch
            // block then returns null.
            value = appInfo.metaData.get(metaName);
        } catch (Exception e) {
            e.printStackTrace();
            // Without the application info or its meta-data, null is returned; else the fallback
            // reads the value as an int and returns it as a String, so the return type varies
            // between Object and String.
            value = appInfo == null || appInfo.metaData == null ? null : appInfo.metaData.getInt(metaName) + "";
        }
        return value;
    }

    /**
     * 检查软件是否安装
     *
     * @param context
     * @param packageName
     * @return
     */
    public static final boolean isApkInstalled(Context context, String packageName) {
        // Having application info for the package counts as installed. GET_UNINSTALLED_PACKAGES
        // also matches packages that were removed but kept their data. Only NameNotFoundException
        // is caught.
        boolean hasInstalled = false;
        try {
            PackageManager pm = context.getPackageManager();
            pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            hasInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return hasInstalled;
    }


    /**
     * 跳转到指定QQ聊天界面
     *
     * @param context
     * @param meQQ
     */
    public static void skipToQQ(final Context context, final String meQQ) {
        // The chat URI is built by concatenating meQQ without encoding. No NEW_TASK flag is added,
        // so the context is expected to be an Activity.
        boolean isInstall = isApkInstalled(context, "com.tencent.mobileqq");
        if (isInstall) {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + meQQ + "&version=1";  // 用QQ号和版本号
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            Toast.makeText(context, "请您先安装手机QQ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取当前应用的版本信息
     * 版本名和版本号
     */

    private static PackageInfo getPackageInfo(Context mContext) {
        // Reads this app's own package. It returns null only if that lookup fails, and each caller
        // maps null to 0 or "".
        PackageInfo info = null;
        try {
            PackageManager manager = mContext.getPackageManager();
            info = manager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 获取版本号(内部识别号)
     *
     * @return
     */
    public static int getVersionCode(Context mContext) {
        PackageInfo info = getPackageInfo(mContext);
        return info != null ? info.versionCode : 0;
    }

    /**
     * 获取版本号名称
     *
     * @return
     */
    public static String getVersionName(Context mContext) {
        PackageInfo info = getPackageInfo(mContext);
        return info != null ? info.versionName : "";
    }

    /**
     * 获取包名
     *
     * @return
     */
    public static String getPackageName(Context mContext) {
        PackageInfo info = getPackageInfo(mContext);
        return info != null ? info.packageName : "";
    }

    // 判断最前端的界面是否为主界面
    public static boolean isTop(Context context) {
        // Only the first, most recent task is read. The result is true when its top activity's
        // class name equals the fully qualified name of MainActivity.
        final ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(2);
        boolean isAppRunningForeground = false;
        ComponentName cn = tasks.get(0).topActivity;
        isAppRunningForeground = (cn != null && "oijk.com.oijk.view.main.MainActivity".equals(cn.getClassName()));
        return isAppRunningForeground;
    }

}
