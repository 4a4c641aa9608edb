/*
 * Tests of HomeFragment, which is reached in MainActivity by its "home" tag and loads its banners
 * and message lists off the main thread, so each test polls with waitFor() before it checks. A
 * banner dot is on when its drawable came from bg_cicler_white. The test expects three banners and
 * two items in each message list. Taps are checked through the intents that MainActivity's shadow
 * has queued. Scanning first asks for the camera permission; scanWith() answers that request as
 * the system screen would, and then CaptureActivity's result goes back to MainActivity, which
 * opens the drug screen only for a 13-digit code.
 */
package oijk.com.oijk.view.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.google.zxing.client.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import oijk.com.oijk.R;
import oijk.com.oijk.view.friend.KefuActivity;
import oijk.com.oijk.view.home.message.HealthItemMsgActivity;
import oijk.com.oijk.view.home.message.HealthMsgActivity;
import oijk.com.oijk.model.bean.HomeMessage;
import oijk.com.oijk.view.main.MainActivity;
import oijk.com.oijk.view.medicinal.MedicinalActivity;
import oijk.com.oijk.view.patient.AppointmentMangerActivity;
import oijk.com.oijk.view.patient.MyPatientActivity;
import oijk.com.oijk.view.work.ill.IllListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab: banners with dots that follow the timed advance, the message tiles, "more" and the
 * shortcuts, the scanner behind the camera permission.
 */
public class HomeTest extends ScreenTest {

    static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
    }

    static boolean dotOn(HomeFragment home, int i) {
        ImageView dot = home.nodeLists.get(i);
        // Compares the resource the dot's drawable was made from, which tells whether it is drawn
        // as the on dot.
        return shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.bg_cicler_white;
    }

    @Test
    public void bannersAdvanceWithDotsAndTilesOpenMessages() {
        loginNewDoctor();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(main);
        // Waits for three banner dots and two items in each message list, so the taps below find
        // loaded data.
        waitFor(() -> home.nodeLists.size() == 3 && home.messagesInfo.size() == 2 && home.messagesVoice.size() == 2);
        assertEquals(3, home.homeFragmentBinding.mainHomeTopPageNodes.getChildCount());
        assertEquals(true, dotOn(home, 0));
        // the timer runs on Rx's own threads: the pager moves on to page 1, then 2, then back to dot 0
        waitFor(() -> home.homeFragmentBinding.mainHomeTopViewPager.getCurrentItem() == 1);
        // After one step of the timer, dot 1 is on and dot 0 is off.
        assertEquals(true, dotOn(home, 1));
        assertEquals(false, dotOn(home, 0));

        home.homeFragmentBinding.information1.performClick();
        Intent info = shadowOf(main).getNextStartedActivity();
        // The info tile opens its message with type 1, and the voice tile below opens its message
        // with type 4.
        assertEquals(2L, ((HomeMessage) info.getParcelableExtra("homeMessage")).getId());
        assertEquals(1, info.getIntExtra("type", 0));
        home.homeFragmentBinding.voice.performClick();
        Intent voice = shadowOf(main).getNextStartedActivity();
        assertEquals(8L, ((HomeMessage) voice.getParcelableExtra("homeMessage")).getId());
        assertEquals(4, voice.getIntExtra("type", 0));

        home.homeFragmentBinding.homeFrgmentMessageMorev.performClick();
        // The two "more" buttons use the same types: the one ending in v opens type 4, the other
        // type 1.
        assertEquals(4, next(main, HealthMsgActivity.class).getIntent().getIntExtra("type", 0));
        home.homeFragmentBinding.homeFrgmentMessageMore.performClick();
        assertEquals(1, next(main, HealthMsgActivity.class).getIntent().getIntExtra("type", 0));
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        loginNewDoctor();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(main);
        // Screens and ids are paired by index, so both arrays must stay the same length and in the
        // same order.
        Class<?>[] screens = {AppointmentMangerActivity.class, MyPatientActivity.class, IllListActivity.class, KefuActivity.class};
        int[] ids = {R.id.appointment, R.id.mypatient, R.id.ill, R.id.customer};
        for (int i = 0; i < ids.length; i++) {
            home.mainLay.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aMessageResultReachesARecreatedHomeAndTheOldBannerTimerStops() throws Exception {
        loginNewDoctor();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = home(c.get());
        waitFor(() -> home.nodeLists.size() == 3 && home.messagesInfo.size() == 2);
        home.homeFragmentBinding.information.performClick();
        Intent open = shadowOf(c.get()).getNextStartedActivity();
        // The old fragment's pager is kept before recreate(); home() called afterwards would
        // return the new fragment.
        ViewPager pager = home.homeFragmentBinding.mainHomeTopViewPager;
        c.recreate();
        // the message, closed with back, hands its state to the new home
        shadowOf(c.get()).receiveResult(open, Activity.RESULT_OK, new Intent().putExtra("collected", 1));
        // the gone home's banners no longer move
        int page = pager.getCurrentItem();
        // Runs idle() every 50 ms for 3.5 seconds, so any advance the old timer posts would land
        // before the page is compared.
        for (long end = System.currentTimeMillis() + 3500; System.currentTimeMillis() < end; Thread.sleep(50)) {
            idle();
        }
        assertEquals(page, pager.getCurrentItem());
    }

    /** Taps scan and answers the camera request on the system's permission screen. */
    static ShadowActivity scanWith(MainActivity main, boolean grant) {
        home(main).homeFragmentBinding.sys.performClick();
        ShadowActivity shadow = shadowOf(main);
        // The first permission asked for is the camera.
        assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // Clears the plain start queue, so later checks see only starts that come after the scan
        // tap.
        shadow.getNextStartedActivity();
        Intent ask = shadow.getNextStartedActivityForResult().intent;
        if (grant) {
            // The grant is made in the application shadow before the answer, so a later permission
            // check agrees with the result that is sent.
            shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Delivers the answer to the permission screen's request, as the system would when that
        // screen closes.
        shadow.receiveResult(ask, Activity.RESULT_OK, answer);
        return shadow;
    }

    @Test
    public void scanAsksForTheCameraThenOpensTheDrugOfA13DigitCode() {
        loginNewDoctor();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Denied: a toast, and no scanner starts.
        scanWith(main, false);
        assertEquals("没有权限，无法使用扫一扫", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        ShadowActivity shadow = scanWith(main, true);
        // A 12-digit code is tried first, then a 13-digit one; only the second should open the
        // drug screen.
        for (String code : new String[]{"690001234500", "6900012345001"}) {
            // With the permission granted, each scan tap starts CaptureActivity for a result; the
            // plain start it also queues is cleared on the next line.
            ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
            shadow.getNextStartedActivity();
            assertEquals(CaptureActivity.class.getName(), forResult.intent.getComponent().getClassName());
            CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, forResult.intent).setup().get();
            android.widget.EditText edit = find(capture.getWindow().getDecorView(), android.widget.EditText.class, null);
            edit.setText(code);
            find(capture.getWindow().getDecorView(), android.widget.Button.class, null).performClick();
            // Hands the capture's result code and intent back to MainActivity, as returning from
            // the scanner would.
            shadow.receiveResult(forResult.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
            if (code.length() == 12) {
                // a code of another length does nothing
                assertNull(shadow.getNextStartedActivity());
                // Nothing opened for 12 digits, so scan is tapped again to queue a new capture for
                // the next code.
                home(main).homeFragmentBinding.sys.performClick();
            }
        }
        Intent drug = shadow.getNextStartedActivity();
        assertEquals(MedicinalActivity.class.getName(), drug.getComponent().getClassName());
        // The 13-digit code reaches the drug screen as its "CODE" extra.
        assertEquals("6900012345001", drug.getStringExtra("CODE"));
    }
}
