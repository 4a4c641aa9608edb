package oijk.com.oijk.view.login;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import oijk.com.oijk.AppTest;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.Doctor;
import oijk.com.oijk.view.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in: a doctor registered on the backend, with a drug store, reaches MainActivity.
 */
public class LoginTest extends AppTest {

    @Test
    public void loginReachesMain() {
        Doctor doctor = loginNewDoctor();
        Map<String, Object> data = new HashMap<>();
        data.put("id", doctor.getId());
        data.put("name", "王医生");
        data.put("zhicheng", "主任医师");
        data.put("sex", 1);
        data.put("ydId", "1001");
        assertEquals(true, post("updateDoctor", data).data.success);
        String phone = lastPhone;
        BaseData.doctor = null;

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.loginBinding.loginUserNameE.setText(phone);
        login.loginBinding.loginUserPassE.setText("pw1234");
        login.login(null);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        assertEquals("王医生", BaseData.doctor.getName());
    }
}
