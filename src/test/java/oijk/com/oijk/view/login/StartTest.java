package oijk.com.oijk.view.login;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import oijk.com.oijk.AppTest;
import oijk.com.oijk.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: SplashActivity counts down, then opens LoginActivity when nobody logged in lately.
 */
public class StartTest extends AppTest {

    @Test
    public void splashCountsDownToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("screen: " + splash.getClass().getSimpleName());
        TextView count = (TextView) splash.findViewById(R.id.activity_splash_t);
        waitFor(() -> "2S".equals(count.getText().toString()));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        LoginActivity login = next(splash, LoginActivity.class);
        System.out.println("screen: " + login.getClass().getSimpleName());
        assertEquals(true, splash.isFinishing());
    }
}
