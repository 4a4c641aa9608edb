/*
 * Stand-in for com.share.CustomShareBoard (a share board built on a third-party share SDK), which no
 * registry serves here. A PopupWindow built in code: a dimmed screen with a panel at the bottom
 * offering "share" (the system's share chooser, Intent.ACTION_SEND with the texts and links),
 * "copy link" when there is a link, and "cancel". Tapping outside the panel closes it.
 */
package com.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

public class CustomShareBoard extends PopupWindow {
    private final Activity mActivity;
    private final String mTitle;
    private final String mContent;
    private final String mLink;

    /**
     * image is not shared by the stand-in; imageUrl, musicUrl and targetUrl are the share's links
     * (empty ones are left out) and type is accepted and unused.
     */
    public CustomShareBoard(Activity activity, Bitmap image, String title, String content,
                            String imageUrl, String musicUrl, String targetUrl, int type) {
        super(activity);
        mActivity = activity;
        mTitle = title;
        mContent = content;
        // The link offered for copying: the target page first, then the audio, then the picture.
        mLink = !TextUtils.isEmpty(targetUrl) ? targetUrl
                : !TextUtils.isEmpty(musicUrl) ? musicUrl : imageUrl;

        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(0x66000000);
        root.setOnClickListener(v -> dismiss());

        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        panel.addView(entry("分享到", Color.GRAY, null));
        panel.addView(entry("分享", Color.BLACK, v -> {
            dismiss();
            share();
        }));
        if (!TextUtils.isEmpty(mLink)) {
            panel.addView(entry("复制链接", Color.BLACK, v -> {
                dismiss();
                copyLink();
            }));
        }
        panel.addView(entry("取消", Color.BLACK, v -> dismiss()));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView entry(String text, int color, View.OnClickListener listener) {
        TextView tv = new TextView(mActivity);
        int pad = (int) (14 * mActivity.getResources().getDisplayMetrics().density + 0.5f);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        if (listener != null) {
            tv.setOnClickListener(listener);
        }
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    /** The shared text: the content, then the link when there is one. */
    private String shareText() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(mContent)) {
            sb.append(mContent);
        }
        if (!TextUtils.isEmpty(mLink)) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(mLink);
        }
        return sb.toString();
    }

    private void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        send.putExtra(Intent.EXTRA_TEXT, shareText());
        mActivity.startActivity(Intent.createChooser(send, "分享到"));
    }

    private void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(mTitle, mLink));
        Toast.makeText(mActivity, "链接已复制", Toast.LENGTH_SHORT).show();
    }
}
