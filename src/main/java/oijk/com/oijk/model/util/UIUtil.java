package oijk.com.oijk.model.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 界面工具类
 */
public class UIUtil {

    /**
     * 两个按钮对话框的回调
     */
    public interface ShowDialogListen {
        void onSure();

        void onQuit();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 带图标的居中Toast；imgRes为0时只显示文字
     */
    public static void showCustomToast(Context context, String msg, int imgRes) {
        // makeText sets the message and duration; its default view is replaced by setView below.
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = dip2px(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // 0xCC alpha is about 80% opaque black.
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(dip2px(context, 8));
        // setBackgroundDrawable is used because it exists on every API level, while setBackground
        // needs API 16.
        layout.setBackgroundDrawable(bg);

        // 0 is never a valid resource id, so it is used to mean no icon.
        if (imgRes != 0) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(imgRes);
            int size = dip2px(context, 36);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.bottomMargin = dip2px(context, 8);
            layout.addView(imageView, lp);
        }

        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        // The size is taken as sp, so it follows the user's font scale.
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);

        toast.setView(layout);
        // Centres the toast on screen with no x or y offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 确定/取消两个按钮的提示框，点击后关闭并回调
     */
    public static void show2BtnDialog(Context context, String title, String content, final ShowDialogListen listen) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(title);
        dialog.setContentText(content);
        dialog.setConfirmText("确定");
        dialog.setCancelText("取消");
        // The dialog is dismissed before the callback runs; listen must not be null, or pressing
        // either button throws.
        dialog.setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            listen.onSure();
        });
        dialog.setCancelClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            listen.onQuit();
        });
        dialog.show();
    }
}
