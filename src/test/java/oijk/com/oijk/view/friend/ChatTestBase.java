package oijk.com.oijk.view.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWMemoryServer;
import com.alibaba.mobileim.channel.event.IWxCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import oijk.com.oijk.AppTest;
import oijk.com.oijk.R;
import oijk.com.oijk.model.ApplicationBase;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.Doctor;
import oijk.com.oijk.view.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the chat tests: doctors with IM accounts, the app's entry to chat, views by text. */
public abstract class ChatTestBase extends AppTest {

    /** A new doctor registered and logged in; the IM service keeps his name as the account's nick. */
    protected static Doctor doctor(String name) {
        // A fresh registered and logged-in doctor each time, so every call gives a distinct IM
        // account.
        Doctor doctor = loginNewDoctor();
        YWMemoryServer.setProfile(doctor.getId(), ApplicationBase.APP_KEY_YW, name, null);
        return doctor;
    }

    /** The doctor's own kit, as another device of his would hold it. */
    protected static YWIMKit kit(Doctor doctor) {
        return YWAPI.getIMKitInstance(doctor.getId(), ApplicationBase.APP_KEY_YW);
    }

    /** MainActivity of the doctor, who is signed in to IM by it. */
    protected static MainActivity main(Doctor doctor) {
        // This must be set before the build, because setup() runs onCreate, which signs in
        // whichever doctor BaseData holds.
        BaseData.doctor = doctor;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The conversation list, opened as a user does: work tab, contacts tile. */
    protected static Activity openFriend(MainActivity main) {
        main.findViewById(R.id.main_tab_work).performClick();
        // Runs the tab switch's posted work, so the contacts tile exists before it is clicked.
        idle();
        main.findViewById(R.id.gzz_txl).performClick();
        return next(main, com.alibaba.mobileim.ui.WxConversationActivity.class);
    }

    /** The activity started last through the application context, created and shown. */
    protected static <T extends Activity> T nextFromApp(Class<T> type) {
        // The intent is popped from the queue, so a second call sees the next one. An empty queue
        // gives null, and the next line then throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * First view whose text contains the given text, matched ignoring case. Fails the test if
     * there is none.
     */
    protected static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no view with " + text, !found.isEmpty());
        return found.get(0);
    }

    /**
     * Throws if the id is absent or is not a TextView.
     */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view of that type in the activity's window. */
    protected static <T extends View> T find(Activity activity, Class<T> type) {
        T view = find(activity.getWindow().getDecorView(), type);
        assertTrue("no " + type.getSimpleName(), view != null);
        return view;
    }

    /**
     * Depth-first and parent before children, so a matching group wins over its children. Returns
     * null when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger pulling the view down far and letting go. */
    protected static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        // Y goes 10 → 80 → 1200, a drag of 1190 px. It is meant to pass the header's refresh
        // threshold. X stays at 50.
        float[] ys = {10, 80, 1200};
        // All events share downTime t, and event times step by 10 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, ys[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, ys[2], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, ys[2], 0));
        idle();
    }

    /** Whether the pull-to-refresh header still shows that it is refreshing. */
    protected static boolean refreshing(Activity activity) {
        ArrayList<View> found = new ArrayList<>();
        // Depends on the exact header text. If that text changes, this is always false and every
        // "not refreshing" check passes.
        activity.getWindow().getDecorView().findViewsWithText(found, "正在刷新...", View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** A callback for calls made on other doctors' kits, which must succeed. */
    protected static final IWxCallback OK = new IWxCallback() {
        @Override
        public void onSuccess(Object... result) {
        }

        @Override
        public void onError(int code, String info) {
            // Turns an error reply into a test failure, so it cannot pass unnoticed.
            throw new AssertionError(info);
        }

        @Override
        public void onProgress(int progress) {
        }
    };
}
