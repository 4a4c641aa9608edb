/*
 * Tests of FindFriendActivity's account search and MyFriendDetail's add button, which sends a
 * request into the other doctor's "sysfrdreq" conversation. The search helpers type into
 * iconEditText, tap imageButton and let queued work run with idle(), so each assertion sees the
 * end of a lookup. Network loss is simulated by clearing the active network in the
 * ConnectivityManager shadow, and then the expected outcome is a toast with nothing started.
 */
package oijk.com.oijk.view.friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.alibaba.mobileim.YWMemoryServer;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.ui.ContactsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.Doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Find a friend by account id, and add him from his detail screen. */
public class FindFriendTest extends ChatTestBase {

    /**
     * Builds a new search screen and runs one search on it.
     */
    private static FindFriendActivity search(String keyword) {
        return search(Robolectric.buildActivity(FindFriendActivity.class).setup().get(), keyword);
    }

    private static FindFriendActivity search(FindFriendActivity find, String keyword) {
        find.iconEditText.setText(keyword);
        find.imageButton.performClick();
        // idle() lets the lookup finish, so the dialog and any started activity can be checked
        // right after.
        idle();
        return find;
    }

    @Test
    public void foundDoctorIsAddedFromHisDetail() {
        Doctor li = doctor("李医生");
        Doctor wang = doctor("王医生");
        // from the contacts page's title
        Activity list = openFriend(main(wang));
        withText(list, "联系人").performClick();
        ContactsActivity contacts = next(list, ContactsActivity.class);
        withText(contacts, "添加好友").performClick();
        // The id is padded with blanks on both sides and still finds li, so blanks around the
        // keyword are ignored.
        FindFriendActivity find = search(next(contacts, FindFriendActivity.class), " " + li.getId() + " ");
        // A dialog was shown during the lookup and has closed by the time it ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        MyFriendDetail detail = next(find, MyFriendDetail.class);
        // The detail shows the nick that doctor() stored for li.
        assertEquals("李医生", text(detail, R.id.friend_detail_nikeName));

        detail.findViewById(R.id.friend_detail_add).performClick();
        // On success the detail shows a snackbar and then finishes.
        expectSnackbar(detail, "发送好友请求成功,等待好友同意");
        assertTrue(detail.isFinishing());
        // The request lands in li's "sysfrdreq" conversation as a message from wang, and it counts
        // as one unread message.
        List<YWMessage> requests = YWMemoryServer.findConversation(li.getId(), "sysfrdreq").getMessages();
        assertEquals(wang.getId(), requests.get(0).getAuthorUserId());
        assertEquals(1, YWMemoryServer.findConversation(li.getId(), "sysfrdreq").getUnreadCount());
    }

    @Test
    public void emptyOrUnknownSearchOpensNothing() {
        main(doctor("王医生"));
        // Blanks alone show no dialog at all, so no lookup is made.
        FindFriendActivity find = search("  ");
        assertNull(ShadowDialog.getLatestDialog());
        find.iconEditText.setText("没有这个账号");
        find.imageButton.performClick();
        idle();
        // An unknown id does run a lookup, whose dialog closes, but no detail opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(find).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkNothingIsSent() {
        Doctor li = doctor("李医生");
        main(doctor("王医生"));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports that there is no network.
        shadowOf(cm).setActiveNetworkInfo(null);
        FindFriendActivity find = search(li.getId());
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(find).getNextStartedActivity());
    }

    @Test
    public void pullEndsBeforeAnySearchAndWithoutNetwork() {
        Doctor li = doctor("李医生");
        main(doctor("王医生"));
        FindFriendActivity find = Robolectric.buildActivity(FindFriendActivity.class).setup().get();
        // A pull before any search must end at once, with no refresh header left showing.
        pullDown(find.ptrClassicFrameLayout);
        assertFalse(refreshing(find));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // With a keyword but no network, the search itself gives the toast; the pull after it must
        // give it too and still stop refreshing.
        search(find, li.getId());
        pullDown(find.ptrClassicFrameLayout);
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        assertFalse(refreshing(find));
    }

    @Test
    public void addingOneselfFailsAndStays() {
        Doctor wang = doctor("王医生");
        main(wang);
        // The detail is opened for wang himself, through the same "markName" and "id" extras the
        // search would pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFriendDetail.class)
                .putExtra("markName", "王医生").putExtra("id", wang.getId());
        MyFriendDetail detail = Robolectric.buildActivity(MyFriendDetail.class, intent).setup().get();
        detail.findViewById(R.id.friend_detail_add).performClick();
        expectSnackbar(detail, "发送好友请求失败,请稍后重试!");
        // On failure the detail stays open, and nothing is written to wang's request conversation.
        assertFalse(detail.isFinishing());
        assertTrue(YWMemoryServer.findConversation(wang.getId(), "sysfrdreq").getMessages().isEmpty());
    }
}
