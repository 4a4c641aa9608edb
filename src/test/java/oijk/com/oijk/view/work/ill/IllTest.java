package oijk.com.oijk.view.work.ill;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.Doctor;
import oijk.com.oijk.view.home.ScreenTest;
import oijk.com.oijk.view.home.message.HealthItemMsgActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Diseases: the crowd and department tabs, the diseases of the chosen crowd or department, a
 * disease's detail with a point for the doctor.
 */
public class IllTest extends ScreenTest {

    static String points(Doctor doctor) {
        Map<String, Object> data = new HashMap<>();
        data.put("doctorId", doctor.getId());
        return String.valueOf(((Map) post("getPoint", data).data.respData).get("points"));
    }

    /** A crash on the main thread fails the test, as it would end the app. */
    @Before
    public void crashFails() {
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> {
            throw new AssertionError("crash", e);
        });
    }

    @After
    public void crashHandlerBack() {
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    /** Whether the backend has answered the request that failNext made fail. */
    static boolean failed() {
        return ScreenTest.<Integer>field(backend, "failing") == 0;
    }

    /** Taps a row of a list (its text view) and lets the list redraw. */
    static void tap(RecyclerView list, int position) {
        find(row(list, position), TextView.class, null).performClick();
    }

    @Test
    public void crowdAndDepartmentTabsListDiseasesThatOpenTheirDetail() {
        Doctor doctor = loginNewDoctor();
        IllListActivity ills = Robolectric.buildActivity(IllListActivity.class).setup().get();
        IllCrowdFragment crowd = (IllCrowdFragment) ills.fragmentList.get(0);
        waitFor(() -> crowd.illDatas.size() == 1);
        assertEquals("[小儿感冒]", crowd.illDatas.toString());
        RecyclerView crowds = crowd.illFragmentBinding.activityIllLeftRecView;
        assertEquals("老人", ((TextView) find(row(crowds, 1), TextView.class, null)).getText().toString());
        // a crowd whose request fails leaves the screen as it was, and the next tap loads its own
        backend.failNext(1);
        tap(crowds, 2);
        waitFor(IllTest::failed);
        tap(crowds, 1);
        waitFor(() -> crowd.illDatas.size() == 3);
        assertEquals("[高血压, 糖尿病, 骨质疏松]", crowd.illDatas.toString());
        String before = points(doctor);
        tap(crowd.illFragmentBinding.activityIllRightRecView, 1);
        HealthItemMsgActivity detail = next(ills, HealthItemMsgActivity.class);
        assertEquals("疾病详情", title(detail));
        assertNotNull(find(detail.getWindow().getDecorView(), TextView.class, "糖尿病"));
        assertNotNull(find(detail.getWindow().getDecorView(), TextView.class, "以高血糖为特征的代谢性疾病。"));
        waitFor(() -> !points(doctor).equals(before));

        find(ills.illBinding.activityIllSlidingTab, TextView.class, "科室").performClick();
        assertEquals(1, ills.illBinding.activityIllViewPager.getCurrentItem());
        IllDepartmentFragment department = (IllDepartmentFragment) ills.fragmentList.get(1);
        waitFor(() -> department.illDatas.size() == 3);
        assertEquals("[高血压, 糖尿病, 小儿感冒]", department.illDatas.toString());
        RecyclerView departments = department.illFragmentBinding.activityIllLeftRecView;
        assertEquals("外科", ((TextView) find(row(departments, 1), TextView.class, null)).getText().toString());
        // the diseases of the department left go at once, not when its request fails
        backend.failNext(1);
        tap(departments, 1);
        idle();
        assertNull(find(department.illFragmentBinding.activityIllRightRecView, TextView.class, "高血压"));
        waitFor(IllTest::failed);
        tap(departments, 1);
        waitFor(() -> department.illDatas.size() == 4);
        assertEquals("[腰肌劳损, 乳腺增生, 前列腺炎, 骨质疏松]", department.illDatas.toString());
        tap(department.illFragmentBinding.activityIllRightRecView, 2);
        assertNotNull(find(next(ills, HealthItemMsgActivity.class).getWindow().getDecorView(), TextView.class, "前列腺炎"));
    }
}
