/*
 * KefuActivity does not stay open: with a kit it starts a chat with KEFU_USER_ID and finishes, and
 * with no kit it shows a toast and finishes without starting anything.
 */
package oijk.com.oijk.view.friend;

import com.alibaba.mobileim.YWMemoryServer;
import com.alibaba.mobileim.ui.WxChattingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.Doctor;
import oijk.com.oijk.view.main.MainActivity;
import oijk.com.oijk.view.main.YwManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer service: the home tab's tile opens a chat with the service's account. */
public class KefuTest extends ChatTestBase {

    @Test
    public void homeTileOpensChatWithService() {
        Doctor wang = doctor("王医生");
        MainActivity main = main(wang);
        // The customer tile on the home tab starts KefuActivity, which has already finished by the
        // time the chat it started is read.
        main.findViewById(R.id.customer).performClick();
        KefuActivity kefu = next(main, KefuActivity.class);
        assertTrue(kefu.isFinishing());
        WxChattingActivity chat = next(kefu, WxChattingActivity.class);
        assertEquals(KefuActivity.KEFU_USER_ID, text(chat, R.id.toolbar_text));
        find(chat, android.widget.EditText.class).setText("药店怎么绑定");
        withText(chat, "发送").performClick();
        // Reading the conversation from the service account's side shows that the typed text
        // reached it.
        assertEquals("药店怎么绑定", YWMemoryServer.findConversation(KefuActivity.KEFU_USER_ID, wang.getId())
                .getLatestContent());
    }

    @Test
    public void visitorIsAskedToLogIn() {
        // With no kit the user counts as a visitor: a toast, no chat, and the activity finishes.
        YwManager.getInstance().mIMKit = null;
        KefuActivity kefu = Robolectric.buildActivity(KefuActivity.class).setup().get();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(kefu).getNextStartedActivity());
        assertTrue(kefu.isFinishing());
    }
}
