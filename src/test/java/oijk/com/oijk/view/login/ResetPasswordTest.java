/*
 * Robolectric tests of ResetPasswordActivity, opened from login ("忘记密码") or from the me tab
 * ("重置密码"). It has the register form's fields under restpasswordBinding. askCode taps the code
 * button and returns the code the backend sent, and fill types the form and taps next. The class
 * extends AppTest, not ScreenTest, so it reads the toolbar title through the binding itself.
 */
package oijk.com.oijk.view.login;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import oijk.com.oijk.AppTest;
import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.view.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Forgotten password (from login) and changed password (from the me tab): resetPassword with the
 * code the backend sent, then login takes the new password only.
 */
public class ResetPasswordTest extends AppTest {

    /**
     * The toolbar is the only thing that tells the two ways in apart.
     */
    private static String title(ResetPasswordActivity reset) {
        return String.valueOf(reset.restpasswordBinding.registerToolbar.getTitle());
    }

    /** Asks for a code for the phone with the screen's code button; the code the backend sent. */
    private static String askCode(ResetPasswordActivity reset, String phone) {
        reset.restpasswordBinding.registerPhoneE.setText(phone);
        reset.restpasswordBinding.registerVerfictionBtn.performClick();
        expectSnackbar(reset, "获取验证码成功");
        return backend.lastVerCode(phone);
    }

    private static void fill(ResetPasswordActivity reset, String phone, String code, String pass1, String pass2) {
        reset.restpasswordBinding.registerPhoneE.setText(phone);
        reset.restpasswordBinding.registerVerficationE.setText(code);
        reset.restpasswordBinding.registerPassFistE.setText(pass1);
        reset.restpasswordBinding.registerPassSecondE.setText(pass2);
        reset.restpasswordBinding.registerNextBtn.performClick();
    }

    /**
     * Reuses one login screen, so the refused and the accepted password are typed into the same
     * fields.
     */
    private static void login(LoginActivity login, String phone, String password) {
        login.loginBinding.loginUserNameE.setText(phone);
        login.loginBinding.loginUserPassE.setText(password);
        login.login(null);
    }

    @Test
    public void forgottenPasswordIsResetThenLoginTakesTheNewOne() {
        loginNewDoctor();
        String phone = lastPhone;
        BaseData.doctor = null;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.resetPassword(null);
        ResetPasswordActivity reset = next(login, ResetPasswordActivity.class);
        assertEquals("忘记密码", title(reset));

        fill(reset, phone, askCode(reset, phone), "new999", "new999");
        // The reset answers asynchronously, so the test waits for the next screen.
        waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
        LoginActivity again = next(reset, LoginActivity.class);
        // A successful reset opens login and finishes the reset screen.
        assertTrue(reset.isFinishing());

        // The old password no longer works.
        login(again, phone, "pw1234");
        expectSnackbar(again, "密码错误");
        assertNull(BaseData.doctor);
        login(again, phone, "new999");
        waitFor(() -> BaseData.doctor != null);
        // The phone stays filled in after login.
        assertEquals(phone, again.loginBinding.loginUserNameE.getText().toString());
    }

    @Test
    public void changePasswordFromMeTabRefusesWrongCodeAndBadForm() {
        loginNewDoctor();
        String phone = lastPhone;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_me).performClick();
        idle();
        ArrayList<View> found = new ArrayList<>();
        // The change-password entry is found by its text, and the first match is tapped.
        main.getWindow().getDecorView().findViewsWithText(found, "修改密码", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        ResetPasswordActivity reset = next(main, ResetPasswordActivity.class);
        assertEquals("重置密码", title(reset));

        // A code needs a phone.
        reset.restpasswordBinding.registerVerfictionBtn.performClick();
        expectSnackbar(reset, "请输入手机号码");
        fill(reset, phone, "", "new999", "new999");
        expectSnackbar(reset, "你信息未填完整");
        fill(reset, phone, "123456", "new999", "new998");
        expectSnackbar(reset, "两次密码输入不同");
        String code = askCode(reset, phone);
        // Picks a code that surely differs from the one sent: if 000000 was sent, 111111 is used,
        // and otherwise 000000.
        fill(reset, phone, code.equals("000000") ? "111111" : "000000", "new999", "new999");
        expectSnackbar(reset, "验证码错误");
        assertFalse(reset.isFinishing());

        // A direct doctorLogin with the old password still succeeds, so the refused reset changed
        // nothing.
        Map<String, Object> data = new HashMap<>();
        data.put("phone", phone);
        data.put("password", "pw1234");
        assertTrue(post("doctorLogin", data).data.success);
    }
}
