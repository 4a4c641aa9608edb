/*
 * Drives the main screen of a newly logged-in doctor through its three bottom tabs and the work
 * tab's tiles. Each tab click is followed by idle() and then by assertShown, which checks that
 * exactly one of the fragments tagged home, work and me is visible and that it has the expected
 * class. Each tile click is paired with next(main, type), which names the screen that the tile
 * should open.
 */
package oijk.com.oijk.view.main;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.ui.WxConversationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import oijk.com.oijk.AppTest;
import oijk.com.oijk.R;
import oijk.com.oijk.view.home.HomeFragment;
import oijk.com.oijk.view.me.MeFragment;
import oijk.com.oijk.view.medicinal.MedicinalSearchActivity;
import oijk.com.oijk.view.patient.AppointmentMangerActivity;
import oijk.com.oijk.view.patient.MyPatientActivity;
import oijk.com.oijk.view.work.WorkFragment;
import oijk.com.oijk.view.work.ill.IllListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Main screen: the three tabs each show their fragment alone, and the work tab's tiles open their
 * screens, the contacts tile the IM kit's conversation list.
 */
public class MainScreenTest extends AppTest {

    @Test
    public void tabsShowTheirFragmentsAndWorkTilesOpenTheirScreens() {
        // The login comes before setup. In MeTabTest a visitor's contacts tile opens registration,
        // so this session is what lets the contacts tile lead to the conversation list here.
        loginNewDoctor();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShown(main, HomeFragment.class);
        main.findViewById(R.id.main_tab_me).performClick();
        // The tab switch is a queued fragment transaction, so the looper must run before the
        // fragments' hidden state can be read.
        idle();
        assertShown(main, MeFragment.class);
        main.findViewById(R.id.main_tab_work).performClick();
        idle();
        assertShown(main, WorkFragment.class);

        // These tile ids are found only while the work tab's fragment is attached, which is why
        // the tiles are clicked after the switch to work.
        main.findViewById(R.id.gzz_wdbr).performClick();
        next(main, MyPatientActivity.class);
        main.findViewById(R.id.gxx_yygl).performClick();
        next(main, AppointmentMangerActivity.class);
        main.findViewById(R.id.gzz_ypcx).performClick();
        next(main, MedicinalSearchActivity.class);
        main.findViewById(R.id.gzz_jbzzcx).performClick();
        next(main, IllListActivity.class);
        main.findViewById(R.id.gzz_txl).performClick();
        next(main, WxConversationActivity.class);

        main.findViewById(R.id.main_tab_home).performClick();
        idle();
        assertShown(main, HomeFragment.class);
    }

    /** The fragment of the given type is the only one that shows. */
    private static void assertShown(MainActivity main, Class<? extends Fragment> type) {
        // A tag never added returns null and is skipped. Example: after tapping me from home, home
        // is hidden and work is still null, so shown ends at 1 and its fragment is a MeFragment.
        int shown = 0;
        for (String tag : new String[]{"home", "work", "me"}) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            if (f != null && !f.isHidden()) {
                shown++;
                assertEquals(type, f.getClass());
            }
        }
        // No visible fragment fails this check, and so do two overlapping ones.
        assertTrue(shown == 1);
    }
}
