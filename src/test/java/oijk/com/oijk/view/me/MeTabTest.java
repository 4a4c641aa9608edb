/*
 * Checks the me tab of the main screen for a freshly logged-in doctor. Where a test needs a store,
 * its name and store status are set on the session Doctor object before the screen is built.
 * meTab(doctor, status) edits that object in place and then calls meTab(), which builds
 * MainActivity and switches to the me tab, so the fragment reads the edited values. view() and
 * tapProfile() locate widgets by their text in the window. The tests cover the tab's button
 * entries, the edit gate that depends on the store status, a store without status, and log out
 * leading to the login screen and a visitor session.
 */
package oijk.com.oijk.view.me;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.mobileim.YWMemoryServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.Doctor;
import oijk.com.oijk.model.bean.DrugStore;
import oijk.com.oijk.model.shared.OISharedManager;
import oijk.com.oijk.view.home.ScreenTest;
import oijk.com.oijk.view.home.message.HealthMsgActivity;
import oijk.com.oijk.view.login.LoginActivity;
import oijk.com.oijk.view.login.RegisterActivity;
import oijk.com.oijk.view.login.ResetPasswordActivity;
import oijk.com.oijk.view.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Me tab: the doctor's profile, points, collected messages, password, about, share, the edit gate
 * on the drug store's status, and log out.
 */
public class MeTabTest extends ScreenTest {

    /** The main screen of a new doctor with a drug store of the given status, on the me tab. */
    private static MainActivity meTab(Doctor doctor, String status) {
        // The object passed in is the session doctor: a later test changes the status through
        // BaseData.doctor and the open tab sees the change. For this reason the edits must come
        // before the screen is built.
        doctor.setName("李医生");
        DrugStore store = new DrugStore();
        store.setName("康安药店");
        // The status may be null. One test passes null to check that the store still shows and
        // that editing stays allowed.
        store.setStatus(status);
        doctor.setDrugStore(store);
        return meTab();
    }

    /** The main screen of the logged-in doctor, on the me tab. */
    static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_me).performClick();
        // The tab switch is a fragment transaction, so idle() runs it before any of the me
        // fragment's views can be found.
        idle();
        return main;
    }

    /**
     * Searches the whole window for a widget of this type carrying this text. The tests treat a
     * null result as "not shown".
     */
    private static <T extends TextView> T view(MainActivity main, Class<T> type, String text) {
        return find(main.getWindow().getDecorView(), type, text);
    }

    /** Taps the profile header that holds the doctor's name. */
    static void tapProfile(MainActivity main, String name) {
        ((View) view(main, TextView.class, name).getParent().getParent()).performClick();
    }

    @Test
    public void meTabShowsTheDoctorAndOpensItsEntries() {
        Map<String, Object> data = new HashMap<>();
        // The same map is reused. After addPoint it still holds the point entry when touXiangImg
        // is added for the addTouXiang call.
        data.put("doctorId", loginNewDoctor().getId());
        data.put("point", 25);
        post("addPoint", data);
        data.put("touXiangImg", "iVBORw0KGgo=");
        // The avatar URL returned by the backend is what the tab's QR view should load. The wait
        // compares it with the model that field() reads from that view's tag.
        String image = (String) ((Map) post("addTouXiang", data).data.respData).get("url");
        MainActivity main = meTab(BaseData.doctor, "1");
        assertTrue(view(main, TextView.class, "李医生") != null);
        assertTrue(view(main, TextView.class, "已审核") != null);
        MeFragment me = (MeFragment) main.getSupportFragmentManager().findFragmentByTag("me");
        waitFor(() -> image.equals(field(me.meFragmentBinding.wmQr.getTag(), "model")));

        // The total is read back from getPoint instead of being assumed to be 25, because the
        // toast must match the backend's figure exactly.
        int points = ((Number) ((Map) post("getPoint",
                Collections.singletonMap("doctorId", BaseData.doctor.getId())).data.respData).get("points")).intValue();
        view(main, Button.class, "我的积分").performClick();
        // waitFor covers the asynchronous fetch. showedToast checks every toast shown, not only
        // the latest one.
        waitFor(() -> ShadowToast.showedToast("您的积分为：" + points));

        view(main, Button.class, "我的收藏").performClick();
        Intent collected = shadowOf(main).getNextStartedActivity();
        assertEquals(HealthMsgActivity.class.getName(), collected.getComponent().getClassName());
        // The default of 0 makes sure the check passes only when the extra is actually set to 5.
        assertEquals(5, collected.getIntExtra("type", 0));

        view(main, Button.class, "修改密码").performClick();
        Intent password = shadowOf(main).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), password.getComponent().getClassName());
        // The default of false means only an explicit true passes.
        assertTrue(password.getBooleanExtra("isreset", false));

        view(main, Button.class, "关于我们").performClick();
        assertEquals("暂无", ShadowToast.getTextOfLatestToast());

        view(main, Button.class, "分享").performClick();
        // The share entry opens a popup window, not an activity, so it is taken from the
        // application's shadow.
        PopupWindow board = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());

        // With status "1" the profile header opens the editor. Compare the next test, where
        // statuses "0" and "2" are refused.
        tapProfile(main, "李医生");
        next(main, MeEditActivity.class);
    }

    @Test
    public void editIsRefusedWhileTheStoreIsUnreviewedOrCancelled() {
        MainActivity main = meTab(loginNewDoctor(), "0");
        tapProfile(main, "李医生");
        assertEquals("您的药店状态：未审核 信息暂不能修改", ShadowToast.getTextOfLatestToast());
        // The status changes on the same object without rebuilding the screen, which shows that
        // the gate reads the status on every tap.
        BaseData.doctor.getDrugStore().setStatus("2");
        tapProfile(main, "李医生");
        assertEquals("您的药店状态：已注销 信息暂不能修改", ShadowToast.getTextOfLatestToast());
        // Neither refused tap started an activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void storeWithoutStatusShowsAndLetsTheProfileBeEdited() {
        MainActivity main = meTab(loginNewDoctor(), null);
        assertTrue(view(main, TextView.class, "康安药店") != null);
        tapProfile(main, "李医生");
        next(main, MeEditActivity.class);
    }

    @Test
    public void logOutClearsTheStateAndSignsOutOfIm() {
        MainActivity main = meTab(loginNewDoctor(), "1");
        String id = BaseData.doctor.getId();
        // Stores a last username so the test can check that log out clears it.
        OISharedManager.getStateSharedManager().put(OISharedManager.TAG_LAST_USERNAME, lastPhone);
        // Logging in also signs the doctor into IM under his id, and log out must undo that.
        assertTrue(YWMemoryServer.isSignedIn(id));
        view(main, Button.class, "退出登录").performClick();
        assertFalse(YWMemoryServer.isSignedIn(id));
        assertNull(BaseData.doctor);
        // The cleared key reads back as an empty string, not null.
        assertEquals("", OISharedManager.getStateSharedManager().get(OISharedManager.TAG_LAST_USERNAME, String.class));
        LoginActivity login = next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        // a visitor after him has no chat: the contacts tile leads to registration
        login.skipToMain(null);
        idle();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "继续使用").performClick();
        MainActivity visitor = next(login, MainActivity.class);
        visitor.findViewById(R.id.main_tab_work).performClick();
        idle();
        // A visitor's contacts tile opens registration, not the conversation list.
        visitor.findViewById(R.id.gzz_txl).performClick();
        next(visitor, RegisterActivity.class);
    }
}
