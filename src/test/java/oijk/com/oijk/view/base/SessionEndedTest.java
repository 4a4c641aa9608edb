/*
 * Checks how screens react when the backend refuses a request because the session has ended. Each
 * test first gives the app a session that the backend will turn down. It then opens a screen whose
 * first request is refused, or posts the ending code straight onto the RxBus. It waits for the
 * SweetAlertDialog tied to that activity, and checks the dialog's texts, the cleared login and
 * which screen comes next once a button is pressed.
 */
package oijk.com.oijk.view.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import oijk.com.oijk.AppTest;
import oijk.com.oijk.R;
import oijk.com.oijk.model.RxBus;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.Doctor;
import oijk.com.oijk.model.shared.OISharedManager;
import oijk.com.oijk.view.login.LoginActivity;
import oijk.com.oijk.view.login.ResetPasswordActivity;
import oijk.com.oijk.view.main.MainActivity;
import oijk.com.oijk.view.patient.MyPatientActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Session ended: a negative respCode (the backend's -1 for an unknown session, -3 for one that a
 * later login replaced) clears the login and BaseActivity asks to log in again or change the password.
 */
public class SessionEndedTest extends AppTest {

    /** The session-ended dialog that the activity shows, once it does. */
    private static SweetAlertDialog dialogOf(Activity activity) {
        // The one-element array lets the lambda record its match, because a lambda can only
        // capture effectively final locals.
        SweetAlertDialog[] found = new SweetAlertDialog[1];
        waitFor(() -> {
            // getShownDialogs also keeps dialogs that were dismissed earlier, so the isShowing
            // check skips them; if several match, the last one in the list wins.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // A SweetAlertDialog's context is a wrapper around the activity that created it,
                // so comparing the base context matches a dialog to one screen and not to another
                // open activity.
                if (d instanceof SweetAlertDialog && ((ContextWrapper) d.getContext()).getBaseContext() == activity && d.isShowing()) {
                    found[0] = (SweetAlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static long lastLoginTime() {
        // The stored value is unboxed to a long, so the check at the end of the first test needs
        // the entry to be present and cleared to 0, not removed.
        return OISharedManager.getStateSharedManager().get(OISharedManager.TAG_LAST_LOGIN_TIME, Long.class);
    }

    @Test
    public void replacedSessionOffersLoginOrNewPassword() {
        loginNewDoctor();
        // Starts from a nonzero login time, so the later assertion that it is 0 shows the session
        // handling cleared it.
        OISharedManager.getStateSharedManager().put(OISharedManager.TAG_LAST_LOGIN_TIME, System.currentTimeMillis());
        Map<String, Object> data = new HashMap<>();
        data.put("phone", lastPhone);
        data.put("password", "pw1234");
        // The second login gives the doctor a new session, so the session held in BaseData.doctor
        // is now the replaced one that gets -3.
        assertTrue(post("doctorLogin", data).data.success); // the same doctor on another device

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_me).performClick(); // asks for the avatar with the old session
        // The dialog comes only after the refused request's result reaches the main looper, so
        // dialogOf keeps idling until it shows.
        SweetAlertDialog dialog = dialogOf(main);
        assertEquals("您的账号在其他设备登录,请确保您账号安全!", text(dialog, cn.pedant.SweetAlert.R.id.content_text));
        assertEquals("重新登录", text(dialog, cn.pedant.SweetAlert.R.id.confirm_button));
        assertEquals("修改密码", text(dialog, cn.pedant.SweetAlert.R.id.cancel_button));
        assertNull(BaseData.doctor);
        assertEquals(0L, lastLoginTime());

        // The cancel button leads to the password reset screen and closes the screen that showed
        // the dialog.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        next(main, ResetPasswordActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void unknownSessionAndOtherCodes() {
        // A doctor whose session id the backend has never issued, so the first request made with
        // it is refused with -1.
        BaseData.doctor = new Gson().fromJson("{\"id\":\"1\",\"sessionId\":\"nosuch\"}", Doctor.class);
        // A second MainActivity is set up and paused, so it stands for a screen in the background
        // when the refusal arrives.
        ActivityController<MainActivity> behind = Robolectric.buildActivity(MainActivity.class).setup();
        behind.pause();
        MyPatientActivity patients = Robolectric.buildActivity(MyPatientActivity.class).setup().get();
        SweetAlertDialog dialog = dialogOf(patients); // its getPatient is refused with -1
        assertEquals("您长时间未使用应用,请重新登录!", text(dialog, cn.pedant.SweetAlert.R.id.content_text));
        // Only the confirm button is offered for an unknown session, unlike the replaced-session
        // case with its two choices.
        assertEquals(View.GONE, dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).getVisibility());
        assertNull(BaseData.doctor);
        assertTrue(behind.get().isFinishing()); // a screen in the background just closes
        assertFalse(patients.isFinishing());

        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        LoginActivity login = next(patients, LoginActivity.class);
        assertTrue(patients.isFinishing());

        // Set up and then fully destroyed, to show that a screen stops reacting to session-ended
        // events once it is destroyed.
        ActivityController<MainActivity> destroyed = Robolectric.buildActivity(MainActivity.class).setup();
        destroyed.pause().stop().destroy();
        // Posting -2 under the RxBus tag reaches the listening screens without a network call, and
        // the login screen is now the one in front.
        RxBus.get().post(BaseData.RXBUS_TAG_EXT, -2);
        dialog = dialogOf(login);
        assertFalse(destroyed.get().isFinishing()); // a destroyed screen no longer listens
        assertEquals("程序开小差了,请重新登录!", text(dialog, cn.pedant.SweetAlert.R.id.content_text));
        // Codes other than -1 and -3 get a general message with a single confirm button.
        assertEquals("确认", text(dialog, cn.pedant.SweetAlert.R.id.confirm_button));
    }
}
