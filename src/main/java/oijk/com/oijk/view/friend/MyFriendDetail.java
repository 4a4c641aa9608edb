/*
 * Friend detail screen. onCreate reads the mark name, image URL and user ID from the launching
 * intent, shows the name and a circle-cropped avatar, and wires the add button to addFriend.
 * addFriend sends a contact request through the kit's contact service using those extras. It
 * reports the outcome in a Snackbar anchored to mainView, which onCreate sets from the binding
 * root before any click can happen.
 */
package oijk.com.oijk.view.friend;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.bumptech.glide.Glide;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityFriendDetailBinding;
import oijk.com.oijk.model.ApplicationBase;
import oijk.com.oijk.model.util.StringUtil;
import oijk.com.oijk.view.base.BaseActivity;
import oijk.com.oijk.view.main.YwManager;
import oijk.com.oijk.view.widget.GlideCircleTransform;

public class MyFriendDetail extends BaseActivity {
    ActivityFriendDetailBinding detailBinding;
    /**
     * All three come from intent extras and are null when the sender left them out.
     */
    String markName, image, id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailBinding = DataBindingUtil.setContentView(this, R.layout.activity_friend_detail);
        Intent intent = getIntent();
        markName = intent.getStringExtra("markName");
        image = intent.getStringExtra("image");
        id = intent.getStringExtra("id");
        mainView = detailBinding.getRoot();
        // With no image URL, Glide is not called, so the avatar keeps whatever the layout gives
        // it. A failed load falls back to user_map.
        if (!StringUtil.isEmptyStr(image)) {
            Glide.with(this)
                    .load(image)
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.user_map)
                    .error(R.drawable.user_map)
                    .transform(new GlideCircleTransform(this, -1))
                    .into(detailBinding.friendDetailImg);
        }
        detailBinding.friendDetailNikeName.setText(markName);
        detailBinding.friendDetailAdd.setOnClickListener(view -> {
            addFriend();
        });
    }

    private void addFriend() {
        // Passes the ID, the app key, markName and an empty string to the kit's addContact. The
        // outcome arrives through the IWxCallback below, whose onProgress does nothing.
        YwManager.getInstance().mIMKit.getContactService().addContact(id, ApplicationBase.APP_KEY_YW, markName, "",
                new IWxCallback() {
                    @Override
                    public void onSuccess(Object... objects) {
                        // Only a successful request closes the screen, once its message has been
                        // shown; on error the user stays and can retry.
                        Snackbar.make(mainView, "发送好友请求成功,等待好友同意", Snackbar.LENGTH_SHORT)
                                .addCallback(new Snackbar.Callback() {
                                    @Override
                                    public void onDismissed(Snackbar snackbar, int event) {
                                        finish();
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onError(int i, String s) {
                        Snackbar.make(mainView, "发送好友请求失败,请稍后重试!", Snackbar.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onProgress(int i) {

                    }
                });
    }
}
