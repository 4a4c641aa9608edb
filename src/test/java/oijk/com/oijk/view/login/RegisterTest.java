/*
 * Robolectric tests of RegisterActivity. Its phone form (phoneBinding) asks the backend for a code
 * and counts down, and the success page (successBinding) stays null until registration succeeds.
 * fill types all four fields and taps next. Real codes come from backend.lastVerCode, which is
 * null again once registration has used the code. The happy path goes on into MeEditActivity and
 * reads the saved profile back through MeEditTest.relogin.
 */
package oijk.com.oijk.view.login;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import oijk.com.oijk.databinding.ActivityMeEditBinding;
import oijk.com.oijk.databinding.ActivityRegisterPhoneBinding;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.Doctor;
import oijk.com.oijk.view.home.ScreenTest;
import oijk.com.oijk.view.me.MeAddressActivity;
import oijk.com.oijk.view.me.MeEditActivity;
import oijk.com.oijk.view.me.MeEditTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register: the code button asks the backend for a code and counts down, the form sends
 * doctorRegister with that code, the success page leads to profile editing.
 */
public class RegisterTest extends ScreenTest {

    /** Fills the form and taps the register button. */
    private static void fill(RegisterActivity register, String phone, String code, String pass1, String pass2) {
        // The phone, code and both passwords all go in before the single tap, so each check sees
        // the whole form.
        ActivityRegisterPhoneBinding form = register.phoneBinding;
        form.registerPhoneE.setText(phone);
        form.registerVerficationE.setText(code);
        form.registerPassFistE.setText(pass1);
        form.registerPassSecondE.setText(pass2);
        form.registerNextBtn.performClick();
    }

    @Test
    public void registerWithSentCodeOpensProfileEditing() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String phone = newPhone();
        register.phoneBinding.registerPhoneE.setText(phone);
        register.phoneBinding.registerVerfictionBtn.performClick();
        // The tap starts both the code request and the countdown, and idling runs its first tick.
        idle();
        // the first tick shows the minute, less a millisecond when one passed before it
        String first = register.phoneBinding.registerVerfictionBtn.getText().toString();
        assertTrue(first, first.equals("60S") || first.equals("59S"));
        // The button stays disabled for the whole countdown.
        assertFalse(register.phoneBinding.registerVerfictionBtn.isEnabled());
        expectSnackbar(register, "获取验证码成功");
        // After the full 60 seconds, the button gets its text back and is enabled again.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("获取验证码", register.phoneBinding.registerVerfictionBtn.getText().toString());
        assertTrue(register.phoneBinding.registerVerfictionBtn.isEnabled());

        fill(register, phone, backend.lastVerCode(phone), "pw1234", "pw1234");
        // successBinding is created only after the backend accepts the registration.
        waitFor(() -> register.successBinding != null);
        Doctor registered = BaseData.doctor; // logged in before the success page shows
        assertNotNull(registered);
        assertEquals(View.VISIBLE, register.successBinding.getRoot().getVisibility());
        // The success page shows over the form, and the form is only hidden.
        assertEquals(View.INVISIBLE, register.phoneBinding.getRoot().getVisibility());
        register.successBinding.registerSuccessNextBtn.performClick();
        MeEditActivity edit = next(register, MeEditActivity.class);
        // Going on to profile editing finishes the register screen, so back does not return to it.
        assertTrue(register.isFinishing());
        // The backend no longer holds the used code.
        assertNull(backend.lastVerCode(phone));

        // the new doctor, logged in, completes his profile
        ActivityMeEditBinding b = field(edit, "meEditBinding");
        // The address row starts MeAddressActivity for a result; only its class is checked here.
        b.meEditAddressRow.performClick();
        assertEquals(MeAddressActivity.class.getName(),
                shadowOf(edit).getNextStartedActivityForResult().intent.getComponent().getClassName());
        b.meEditNameE.setText("赵医生");
        b.meEditPostionE.setText("住院医师");
        b.meEditSexRow.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        b.meEditSubmitBtn.performClick();
        // Saving is asynchronous, and the edit screen finishes once it is done.
        waitFor(edit::isFinishing);
        // relogin logs in with lastPhone, so it is pointed at the new phone.
        lastPhone = phone;
        Doctor saved = MeEditTest.relogin();
        assertEquals(registered.getId(), saved.getId());
        assertEquals("赵医生", saved.getName());
        assertEquals("住院医师", saved.getZhicheng());
        assertEquals("男", saved.getSexName());
    }

    @Test
    public void missingFieldsDifferentPasswordsAndRefusedCodes() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.phoneBinding.registerVerfictionBtn.performClick();
        expectSnackbar(register, "请输入手机号码");
        // With no phone, the button stays enabled and no countdown starts.
        assertTrue(register.phoneBinding.registerVerfictionBtn.isEnabled());

        String phone = newPhone();
        // A second password of two spaces counts as a missing field.
        fill(register, phone, "123456", "pw1", "  ");
        expectSnackbar(register, "你信息未填完整");
        fill(register, phone, "123456", "pw1", "pw2");
        expectSnackbar(register, "两次密码输入不同");
        fill(register, phone, "123456", "pw1", "pw1");
        // No code was ever asked for this phone, so any code is refused.
        expectSnackbar(register, "验证码错误");

        // loginNewDoctor leaves lastPhone on a phone that is already registered. A code can still
        // be sent to it, but registration is refused.
        loginNewDoctor();
        register.phoneBinding.registerPhoneE.setText(lastPhone);
        register.phoneBinding.registerVerfictionBtn.performClick();
        expectSnackbar(register, "获取验证码成功");
        fill(register, lastPhone, backend.lastVerCode(lastPhone), "pw1", "pw1");
        expectSnackbar(register, "该手机号已注册");
        // The success page is never built.
        assertNull(register.successBinding);
    }
}
