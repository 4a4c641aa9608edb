/*
 * Robolectric tests of LoginActivity against the test backend. loginNewDoctor creates a doctor and
 * sets lastPhone, and clearing BaseData.doctor afterwards lets each login screen start with nobody
 * logged in. The login helper builds a fresh screen, types both fields and calls login(null);
 * button finds a button of the latest dialog by its text. The visitor test follows the dialogs of
 * skipToMain and the work-tab entries that send a visitor to registration.
 */
package oijk.com.oijk.view.login;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.Doctor;
import oijk.com.oijk.model.shared.OISharedManager;
import oijk.com.oijk.view.home.ScreenTest;
import oijk.com.oijk.view.main.MainActivity;
import oijk.com.oijk.view.me.MeEditActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in and the visitor's way in: LoginActivity's login, its messages and its two dialogs.
 */
public class LoginTest extends ScreenTest {

    @Test
    public void loginReachesMainAndFillsTheNextStart() {
        Doctor doctor = loginNewDoctor();
        Map<String, Object> data = new HashMap<>();
        data.put("id", doctor.getId());
        data.put("name", "王医生");
        data.put("zhicheng", "主任医师");
        data.put("sex", 1);
        // A ydId is set here. The doctor in the drug-store test gets no update and ends in the
        // complete-profile dialog instead of MainActivity.
        data.put("ydId", "1001");
        assertEquals(true, post("updateDoctor", data).data.success);
        String phone = lastPhone;
        // Clearing the in-memory doctor makes the login below start from nothing.
        BaseData.doctor = null;
        // A password is stored under the last-password key before login, so the check below shows
        // that the next screen still leaves the field empty.
        OISharedManager.getStateSharedManager().put(OISharedManager.TAG_LAST_USEPWD, "pw1234");

        LoginActivity login = login(phone, "pw1234");
        // Login answers asynchronously, so the test waits until a screen has started.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
        assertEquals("王医生", BaseData.doctor.getName());

        // A new login screen reads the last phone back from shared state.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(phone, again.loginBinding.loginUserNameE.getText().toString());
        // The phone is filled in; the password is not kept on the phone, not even one kept before.
        assertEquals("", again.loginBinding.loginUserPassE.getText().toString());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordShowTheirMessages() {
        loginNewDoctor();
        BaseData.doctor = null;
        // Each case gets a fresh screen, so no message or typed text carries over from the case
        // before.
        LoginActivity noPhone = login("", "pw1234");
        expectSnackbar(noPhone, "请输入你的手机号码");
        LoginActivity noPassword = login(lastPhone, "");
        expectSnackbar(noPassword, "请输入你的密码");
        LoginActivity wrong = login(lastPhone, "wrong1");
        expectSnackbar(wrong, "密码错误");
        // After a wrong password, no screen starts and no doctor is set.
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertNull(BaseData.doctor);
    }

    @Test
    public void doctorWithoutDrugStoreIsAskedToCompleteTheProfile() {
        loginNewDoctor();
        BaseData.doctor = null;
        LoginActivity login = login(lastPhone, "pw1234");
        // The dialog shows after the asynchronous login, so the test waits for both the dialog and
        // its button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && button("立即完善") != null);
        button("立即完善").performClick();
        next(login, MeEditActivity.class);
    }

    @Test
    public void visitorEntersMainAndIsSentToRegisterFromPatientsAndAppointments() {
        BaseData.doctor = null;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // skipToMain shows a dialog, and passing null works because the view argument is not
        // needed here.
        login.skipToMain(null);
        idle();
        button("立即注册").performClick();
        next(login, RegisterActivity.class);
        login.skipToMain(null);
        idle();
        // Choosing to continue marks the session as a visitor through BaseData.IS_VISIBLE.
        button("继续使用").performClick();
        assertTrue(BaseData.IS_VISIBLE);
        MainActivity main = next(login, MainActivity.class);
        main.findViewById(R.id.main_tab_work).performClick();
        idle();
        // For a visitor, both the patients entry and the appointments entry open RegisterActivity.
        main.findViewById(R.id.gzz_wdbr).performClick();
        next(main, RegisterActivity.class);
        main.findViewById(R.id.gxx_yygl).performClick();
        next(main, RegisterActivity.class);
        login.skipToRegister(null);
        next(login, RegisterActivity.class);
    }

    private static LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.loginBinding.loginUserNameE.setText(phone);
        login.loginBinding.loginUserPassE.setText(password);
        login.login(null);
        return login;
    }

    /** The button of the latest dialog with the given text. */
    static Button button(String text) {
        // Searches the decor view of the latest dialog; this gives null when no button has that
        // text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return find(dialog.getWindow().getDecorView(), Button.class, text);
    }
}
