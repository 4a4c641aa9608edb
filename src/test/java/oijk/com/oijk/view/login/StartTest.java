/*
 * Robolectric tests of SplashActivity's start. The splash reads the last login time and user from
 * shared state. splashAfter writes a login the given number of days ago and a cached doctor,
 * clears BaseData.doctor, and opens whatever the splash starts. A login 7 days ago leads to
 * MainActivity, while 8 days ago, or no cached user, leads to LoginActivity. points() reads the
 * doctor's points from the backend with a blocking call, so it needs BaseData.doctor to be set.
 */
package oijk.com.oijk.view.login;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import oijk.com.oijk.AppTest;
import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.Doctor;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.shared.OISharedManager;
import oijk.com.oijk.model.util.SysUtil;
import oijk.com.oijk.view.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: SplashActivity counts down, then opens LoginActivity when nobody logged in lately, or
 * MainActivity with the cached doctor (adding 10 points) after a login within seven days.
 */
public class StartTest extends AppTest {

    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void splashCountsDownToLogin() {
        // Clearing all saved state leaves no cached login, so the countdown ends at login.
        OISharedManager.getStateSharedManager().clearAll();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("screen: " + splash.getClass().getSimpleName());
        TextView count = (TextView) splash.findViewById(R.id.activity_splash_t);
        // The countdown text passes through "2S" before any screen starts.
        waitFor(() -> "2S".equals(count.getText().toString()));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        LoginActivity login = next(splash, LoginActivity.class);
        System.out.println("screen: " + login.getClass().getSimpleName());
        // The splash finishes once it starts the next screen.
        assertEquals(true, splash.isFinishing());

        // A manifest without meta-data gives no setting instead of a crash.
        shadowOf(splash.getPackageManager()).getInternalMutablePackageInfo(splash.getPackageName()).applicationInfo.metaData = null;
        assertNull(SysUtil.getMeta(R.string.meta_oi_base_url));
    }

    @Test
    public void cachedDoctorOpensMainWithTenPoints() {
        Doctor doctor = loginNewDoctor();
        // The points are read before the splash starts, so the ten added by the cached login show
        // up as a difference.
        int before = points();
        MainActivity main = splashAfter(doctor, 7, MainActivity.class);
        assertEquals(doctor.getId(), BaseData.doctor.getId());
        // The points are added asynchronously after MainActivity opens.
        waitFor(() -> points() == before + 10);
        assertTrue(main != null);
    }

    @Test
    public void cachedLoginOlderThanSevenDaysOrWithoutDoctorLeadsToLogin() {
        Doctor doctor = loginNewDoctor();
        // A login 8 days ago is one day too old.
        splashAfter(doctor, 8, LoginActivity.class);
        // With the user removed, even a login 1 day ago leads to login.
        OISharedManager.getStateSharedManager().removeByKey(OISharedManager.TAG_LAST_LOGIN_USER);
        splashAfter(null, 1, LoginActivity.class);
    }

    /** Caches the doctor as a login the given days ago, starts the splash and opens what it starts. */
    private static <T extends Activity> T splashAfter(Doctor doctor, int days, Class<T> type) {
        // days is an int and DAY is a long, so the product is a long: 8 days gives 691,200,000 ms.
        OISharedManager.getStateSharedManager().put(OISharedManager.TAG_LAST_LOGIN_TIME, System.currentTimeMillis() - days * DAY);
        OISharedManager.getStateSharedManager().put(OISharedManager.TAG_LAST_LOGIN_USER, doctor);
        BaseData.doctor = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash, type);
    }

    /** The doctor's points as the backend keeps them. */
    private static int points() {
        // Blocks on the first reply of getPoint for the current doctor's id.
        return RetrofitManager.getRetrofitManager().getOIRetrofitManager().getPoints(new PostParams("getPoint",
                Collections.singletonMap("doctorId", BaseData.doctor.getId())).getPostParam()).toBlocking().first().data.respData.points;
    }
}
