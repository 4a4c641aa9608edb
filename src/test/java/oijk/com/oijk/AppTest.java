package oijk.com.oijk;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.StubBackend;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.Doctor;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.ResultInfo;
import oijk.com.oijk.model.http.RetrofitManager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in backend on 127.0.0.1:18080 (the manifest's setting), and
 * helpers that let the app's Rx work finish while the paused main looper runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Started once per test JVM and shared by every test, so per-test state is reset below rather
     * than by restarting it.
     */
    protected static StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = StubBackend.start(18080);
        }
        // The backend and BaseData outlive each test, so every test starts from failNext(0) and no
        // logged-in doctor.
        backend.failNext(0);
        BaseData.doctor = null;
        BaseData.IS_VISIBLE = false;
        // The support library queues snackbars in a process-wide manager; one left current by an
        // earlier test's closed screen would hold back every later one.
        java.lang.reflect.Field snackbars = Class.forName("android.support.design.widget.SnackbarManager")
                .getDeclaredField("sSnackbarManager");
        // The field is private static, so access must be opened before it can be cleared.
        snackbars.setAccessible(true);
        snackbars.set(null, null);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // Idles before each check so that posted results reach the UI; the 20 ms sleep gives
        // background threads time to progress.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Checks once more after the deadline, so a timeout fails with this message.
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    /** The activity that the given one started last, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric removes the intent from its queue, so each started activity is returned only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static final AtomicInteger PHONES = new AtomicInteger();

    /** A phone number that no other test of this run uses. */
    protected static String newPhone() {
        // Example: nanoTime ending in 0042 and counter 7 give "13900420007". The counter keeps
        // numbers apart within a run. Past 9999 it makes the number longer.
        return String.format("139%04d%04d", (int) (System.nanoTime() % 10000), PHONES.incrementAndGet());
    }

    /** Posts one request through the app's own service, as a screen does, and waits for it. */
    protected static ResultInfo post(String fnId, Map data) {
        // Blocks the calling thread until the first response arrives.
        return RetrofitManager.getRetrofitManager().getOIRetrofitManager()
                .OiPost(new PostParams(fnId, data).getPostParam()).toBlocking().first();
    }

    /** The phone of the doctor that loginNewDoctor registered last. */
    protected static String lastPhone;

    /** Registers a new doctor with password "pw1234" on the backend and logs him in (BaseData.doctor). */
    protected static Doctor loginNewDoctor() {
        String phone = lastPhone = newPhone();
        Map<String, Object> data = new HashMap<>();
        data.put("phone", phone);
        // The code is requested first because the backend records it and registration must carry
        // it.
        post("getVerCode", data);
        data.put("password", "pw1234");
        data.put("verCode", backend.lastVerCode(phone));
        assertTrue(post("doctorRegister", data).data.success);
        // Login takes phone and password only, so the same map is reused without the code.
        data.remove("verCode");
        ResultInfo<Doctor> login = RetrofitManager.getRetrofitManager().getOIRetrofitManager()
                .login(new PostParams("doctorLogin", data).getPostParam()).toBlocking().first();
        BaseData.doctor = login.data.respData;
        return BaseData.doctor;
    }

    /**
     * Waits until the activity's window shows a snackbar with the text, then lets it time out: the
     * support library holds a snackbar that waits behind a shown one only weakly, so a test lets
     * each one go before the next comes.
     */
    protected static void expectSnackbar(Activity activity, String text) {
        waitFor(() -> {
            android.widget.TextView shown = (android.widget.TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
            return shown != null && text.equals(shown.getText().toString());
        });
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
