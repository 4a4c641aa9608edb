package oijk.com.oijk.view.friend;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.mobileim.YWIMKit;

import oijk.com.oijk.view.base.BaseActivity;
import oijk.com.oijk.view.main.YwManager;

/**
 * 客服: opens the IM kit's chat with the customer-service account and closes itself.
 */
public class KefuActivity extends BaseActivity {
    /**
     * IM user id of the customer-service account.
     */
    public static final String KEFU_USER_ID = "kefu";

    /**
     * Closes in every case, with no content view of its own, so Back from the chat returns to the
     * screen that opened this one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YWIMKit imKit = YwManager.getInstance().mIMKit;
        // No kit yet: one attempt is made to create it here; it stays null while no doctor is
        // logged in.
        if (imKit == null) {
            YwManager.getInstance().initYwKit();
            imKit = YwManager.getInstance().mIMKit;
        }
        // A visitor has no IM account, so there is no chat to open.
        if (imKit == null) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = imKit.getChattingActivityIntent(KEFU_USER_ID);
            startActivity(intent);
        }
        finish();
    }
}
