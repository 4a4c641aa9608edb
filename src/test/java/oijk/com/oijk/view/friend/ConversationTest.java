/*
 * Each test makes doctors with doctor(), has the other doctors send messages or contact requests
 * through their own kits, then walks the app's screens as a user would and checks both the views
 * and what YWMemoryServer holds. MainActivity built by main() signs the chosen doctor in to IM,
 * and each later screen is taken with next() from the activity that started it, so the steps must
 * run in the order shown. Contact requests count on the list's system-message button, while text
 * messages make the list's rows and the notification's unread count.
 */
package oijk.com.oijk.view.friend;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWMemoryServer;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.ui.ContactsActivity;
import com.alibaba.mobileim.ui.WxChattingActivity;
import com.alibaba.mobileim.ui.WxConversationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotification;

import java.util.List;

import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.Doctor;
import oijk.com.oijk.view.login.LoginActivity;
import oijk.com.oijk.view.login.RegisterActivity;
import oijk.com.oijk.view.main.MainActivity;
import oijk.com.oijk.view.main.YwManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * IM start and conversations: the doctor is signed in by MainActivity, the conversation list with
 * its own title and system-message count, chat, contacts, notifications, and logout.
 */
public class ConversationTest extends ChatTestBase {

    @Test
    public void messagesReachTheListAndTheChat() {
        // Three doctors: li and zhao send, and wang is the one signed in, so all three
        // conversations are seen from wang's side.
        Doctor li = doctor("李医生");
        Doctor zhao = doctor("赵医生");
        Doctor wang = doctor("王医生");
        MainActivity main = main(wang);
        // The kit held by YwManager belongs to wang, which shows MainActivity made it from
        // BaseData.doctor as set by main().
        assertEquals(wang.getId(), YwManager.getInstance().mIMKit.getUserId());
        assertTrue(YWMemoryServer.isSignedIn(wang.getId()));

        // Both texts are sent before the list is open, so they arrive while the doctor is away
        // from the chat and a notification is posted.
        kit(li).getConversationService().sendTextMessage(wang.getId(), "明天会诊");
        kit(zhao).getConversationService().sendTextMessage(wang.getId(), "病历已发");
        // Zhao's contact request is not a text, so it adds no row or unread message; it only
        // raises the system-message count to 1.
        kit(zhao).getContactService().addContact(wang.getId(), null, null, "", OK);
        // Away from the chat, a message posts MyNotification's texts; a tap opens the list.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        ShadowNotification notification = shadowOf(posted);
        assertEquals("您有新的消息", notification.getContentTitle());
        // Two unread texts, one from li and one from zhao, give the 2 in this text.
        assertEquals("未读消息2", notification.getContentText());
        assertEquals(WxConversationActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        Activity list = openFriend(main);
        assertEquals("消息", text(list, R.id.toolbar_text));
        assertEquals("系统消息(1)", text(list, R.id.toolbar_right_btn));
        ListView rows = find(list, ListView.class);
        // Two rows, one per sender; the contact request makes no row of its own.
        assertEquals(2, rows.getAdapter().getCount());
        // Zhao sent last and his row is expected first: his nick from doctor(), his unread count
        // of 1, then the last text.
        assertEquals("赵医生 (1)\n病历已发", ((TextView) rows.getAdapter().getView(0, null, rows)).getText().toString());
        list.findViewById(R.id.toolbar_right_btn).performClick();
        // Only the start of the requests screen is checked; the test carries on with the list.
        next(list, ContactSystemMessageActivity.class);

        // Row 1 is li's conversation, since zhao's took row 0.
        shadowOf(rows).performItemClick(1);
        WxChattingActivity chat = next(list, WxChattingActivity.class);
        // The chat's title shows li's account id, not the nick.
        assertEquals(li.getId(), text(chat, R.id.toolbar_text));
        find(chat, EditText.class).setText("好的");
        ((Button) withText(chat, "发送")).performClick();
        // Reading the conversation from li's side shows that the reply reached the other doctor,
        // not just the sender's own screen.
        List<YWMessage> got = YWMemoryServer.findConversation(li.getId(), wang.getId()).getMessages();
        assertEquals("好的", got.get(got.size() - 1).getContent());
        // The toolbar's back button finishes the chat.
        chat.findViewById(R.id.toolbar_btn).performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void contactTapOpensChat() {
        Doctor li = doctor("李医生");
        Doctor wang = doctor("王医生");
        // Li's request and wang's acceptance make each the other's contact, so the contacts page
        // has a row before the list is opened.
        kit(li).getContactService().addContact(wang.getId(), null, null, "", OK);
        kit(wang).getContactService().ackAddContact(li.getId(), null, true, "", OK);
        Activity list = openFriend(main(wang));

        withText(list, "联系人").performClick();
        ContactsActivity contacts = next(list, ContactsActivity.class);
        withText(contacts, "通讯录");
        ListView rows = find(contacts, ListView.class);
        assertEquals("李医生", ((TextView) rows.getAdapter().getView(0, null, rows)).getText().toString());
        shadowOf(rows).performItemClick(0);
        // MyContactsOperation opens the chat itself; the kit opens no second one.
        WxChattingActivity chat = nextFromApp(WxChattingActivity.class);
        assertNull(shadowOf(contacts).getNextStartedActivity());
        assertEquals(li.getId(), text(chat, R.id.toolbar_text));
    }

    @Test
    public void logoutSignsOutOfIm() {
        Doctor wang = doctor("王医生");
        MainActivity main = main(wang);
        // The logout entry sits on the "me" tab, which needs an idle pass after the tab switch
        // before it can be tapped.
        main.findViewById(R.id.main_tab_me).performClick();
        idle();
        withText(main, "退出登录").performClick();
        assertFalse(YWMemoryServer.isSignedIn(wang.getId()));
        next(main, LoginActivity.class);
    }

    @Test
    public void visitorIsSentToRegister() {
        // No doctor and no kit: the contacts tile must send the user to registration and must not
        // make a kit on the way.
        YwManager.getInstance().mIMKit = null;
        BaseData.IS_VISIBLE = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_work).performClick();
        idle();
        main.findViewById(R.id.gzz_txl).performClick();
        next(main, RegisterActivity.class);
        assertNull(YwManager.getInstance().mIMKit);
    }
}
