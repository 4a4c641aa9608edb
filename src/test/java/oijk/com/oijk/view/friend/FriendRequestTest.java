/*
 * Tests of ContactSystemMessageActivity, which lists the messages of the doctor's "sysfrdreq"
 * conversation in a RecyclerView, one row per request, each with agree and decline buttons.
 * Requests are sent by other doctors' kits before or while the screen is open, and the rows, the
 * contact state in YWMemoryServer and the conversation's unread count are checked after each tap.
 * Opening or showing the screen marks requests read. A pull on layout_single_refushLay reloads the
 * rows from the conversation.
 */
package oijk.com.oijk.view.friend;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.mobileim.YWMemoryServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.Doctor;
import oijk.com.oijk.view.main.YwManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Friend requests: the system messages listed with the requester's name, accepted or declined. */
public class FriendRequestTest extends ChatTestBase {

    /**
     * Reads the name text of the laid-out child at that position, so it only sees rows that the
     * RecyclerView has laid out.
     */
    private static String row(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.activity_sysmsg_name)).getText().toString();
    }

    @Test
    public void acceptMakesContactsAndDeclineDoesNot() {
        Doctor li = doctor("李医生");
        Doctor zhao = doctor("赵医生");
        Doctor wang = doctor("王医生");
        kit(li).getContactService().addContact(wang.getId(), null, null, "", OK);
        kit(zhao).getContactService().addContact(wang.getId(), null, null, "", OK);
        Activity list = openFriend(main(wang));
        list.findViewById(R.id.toolbar_right_btn).performClick();
        ContactSystemMessageActivity requests = next(list, ContactSystemMessageActivity.class);
        // Opening the screen marks both requests read, so the unread count falls from 2 to 0.
        assertEquals(0, YWMemoryServer.findConversation(wang.getId(), "sysfrdreq").getUnreadCount());
        RecyclerView rows = (RecyclerView) requests.findViewById(R.id.layout_single_recyclerView);
        assertEquals(2, rows.getChildCount());
        // Rows keep the order of sending: li's request first, then zhao's.
        assertEquals("李医生 申请加你为好友", row(rows, 0));
        assertEquals("赵医生 申请加你为好友", row(rows, 1));

        // Agreeing on li's row makes the two doctors contacts both ways, shows the toast and
        // removes the row, so zhao's row moves to position 0.
        rows.getChildAt(0).findViewById(R.id.activity_sysmsg_agreeBtn).performClick();
        idle();
        assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());
        assertTrue(YWMemoryServer.isContact(wang.getId(), li.getId()));
        assertTrue(YWMemoryServer.isContact(li.getId(), wang.getId()));
        assertEquals(1, rows.getChildCount());
        assertEquals("赵医生 申请加你为好友", row(rows, 0));

        // Declining makes no contact either way, and it removes the last row.
        rows.getChildAt(0).findViewById(R.id.activity_sysmsg_disagreeBtn).performClick();
        idle();
        assertFalse(YWMemoryServer.isContact(wang.getId(), zhao.getId()));
        assertFalse(YWMemoryServer.isContact(zhao.getId(), wang.getId()));
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void arrivingRequestIsShownAndPullReloads() {
        Doctor li = doctor("李医生");
        Doctor wang = doctor("王医生");
        // The screen is opened with no requests yet, so it starts with no rows.
        main(wang);
        ContactSystemMessageActivity requests = org.robolectric.Robolectric
                .buildActivity(ContactSystemMessageActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) requests.findViewById(R.id.layout_single_recyclerView);
        assertEquals(0, rows.getChildCount());

        kit(li).getContactService().addContact(wang.getId(), null, null, "", OK);
        idle();
        // A request that arrives while the screen is open appears after idle() and is read at
        // once, so the unread count stays 0.
        assertEquals(1, rows.getChildCount());
        assertEquals(0, YWMemoryServer.findConversation(wang.getId(), "sysfrdreq").getUnreadCount());
        rows.getChildAt(0).findViewById(R.id.activity_sysmsg_disagreeBtn).performClick();
        idle();
        assertEquals(0, rows.getChildCount());

        // A pull loads the conversation's messages anew.
        pullDown(requests.findViewById(R.id.layout_single_refushLay));
        // The declined request comes back, so declining removes only the row and leaves the
        // message in the conversation.
        assertEquals(1, rows.getChildCount());
        assertEquals("李医生 申请加你为好友", row(rows, 0));
        // The refresh header is gone once the reload is done.
        assertFalse(refreshing(requests));
    }

    @Test
    public void screenOpenedBeforeTheKitAndLeftAfterAPull() {
        Doctor li = doctor("李医生");
        Doctor zhao = doctor("赵医生");
        Doctor wang = doctor("王医生");
        kit(li).getContactService().addContact(wang.getId(), null, null, "", OK);
        // brought back by the system before MainActivity has made the doctor's kit
        YwManager.getInstance().mIMKit = null;
        // Without main(), the screen must still list li's request, and a pull, back and full
        // teardown must not fail.
        ActivityController<ContactSystemMessageActivity> screen =
                Robolectric.buildActivity(ContactSystemMessageActivity.class).setup();
        RecyclerView rows = (RecyclerView) screen.get().findViewById(R.id.layout_single_recyclerView);
        assertEquals("李医生 申请加你为好友", row(rows, 0));
        pullDown(screen.get().findViewById(R.id.layout_single_refushLay));
        screen.get().onBackPressed();
        screen.pause().stop().destroy();

        // a request that comes after the screen is gone stays unread
        kit(zhao).getContactService().addContact(wang.getId(), null, null, "", OK);
        // Li's request was read when the screen opened, so the unread count of 1 comes from zhao's
        // request alone.
        assertEquals(1, YWMemoryServer.findConversation(wang.getId(), "sysfrdreq").getUnreadCount());
    }
}
