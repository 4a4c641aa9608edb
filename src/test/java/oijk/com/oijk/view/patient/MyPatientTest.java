package oijk.com.oijk.view.patient;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import oijk.com.oijk.AppTest;
import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.Doctor;
import oijk.com.oijk.view.ui.IconTextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** My patients: the list, search, pages, pull to refresh, and each row's follow, details and appointment. */
public class MyPatientTest extends AppTest {

    /** Adds a patient for the doctor on the backend, as AddPatientActivity sends it. */
    static long addPatient(Doctor d, String name, String phone) {
        // Every patient added here has sex 1, age 60 and disease 高血压, which the header asserts in
        // the other tests expect.
        Map<String, Object> data = new HashMap<>();
        data.put("doctorId", d.getId());
        data.put("patientname", name);
        data.put("telephone", phone);
        data.put("sex", "1");
        data.put("age", "60");
        data.put("disease", "高血压");
        // The id comes back as a Double, e.g. 12.0 becomes 12.
        return ((Double) ((Map) post("saveOrUpdatePatient", data).data.respData).get("patientid")).longValue();
    }

    /** Pulls the content down past the refresh line and lets go. */
    static void pull(View frame) {
        // All events share one timestamp: down at y 10, twenty moves in 60-pixel steps to 1200, up
        // there.
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1200; y += 60) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1200, 0));
    }

    /** Whether a progress or other dialog is showing. */
    static boolean busy() {
        // Only the latest dialog counts; none at all, or a dismissed one, is not busy.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** The view under root whose text is the given one. */
    static View withText(View root, String text) {
        // Depth-first, first match in child order; null when nothing matches, so a caller that
        // clicks it throws.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View row(RecyclerView rv, int position) {
        // A holder exists only once its row is laid out; without idle
        // findViewHolderForAdapterPosition returns null.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listSearchPagesAndRefresh() {
        Doctor d = loginNewDoctor();
        // 23 patients: a full first page of 20 and a second of 3.
        for (int i = 0; i < 23; i++) {
            addPatient(d, "病人" + i, "1380000" + i);
        }
        MyPatientActivity a = Robolectric.buildActivity(MyPatientActivity.class).setup().get();
        waitFor(() -> a.patientList.size() == 20);
        RecyclerView rv = a.mypatientBinding.layoutSingleRecyclerView;
        // the footer, once reached, loads the next page
        rv.scrollToPosition(20);
        // Position 20 is the footer, one past the 20 rows.
        waitFor(() -> a.patientList.size() == 23);
        assertEquals("病人22", a.patientList.get(22).getPatientname());

        // pulling down at the top reloads the first page
        rv.scrollToPosition(0);
        idle();
        pull(a.mypatientBinding.layoutSingleRefushLay);
        waitFor(() -> a.patientList.size() == 20);
        assertEquals("病人19", a.patientList.get(19).getPatientname());

        // a search from the keyboard replaces the list with the matching patients
        rv.scrollToPosition(20);
        waitFor(() -> a.patientList.size() == 23);
        // Four names contain 病人2: 病人2, 病人20, 病人21 and 病人22; 病人20 is second.
        a.mypatientBinding.msearch.iconEdtSearch.setText("病人2");
        a.mypatientBinding.msearch.iconEdtSearch.getEditext().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> a.patientList.size() == 4);
        assertEquals("病人20", a.patientList.get(1).getPatientname());

        // the search button with a name of no patient empties the list
        a.mypatientBinding.msearch.iconEdtSearch.setText("王五");
        a.findViewById(R.id.search).performClick();
        waitFor(() -> !busy());
        assertEquals(0, a.patientList.size());
        // A search with no match leaves the list with no adapter at all.
        assertNull(rv.getAdapter());

        // with that word left in the box, a pull lists all patients again and so do the next pages;
        // a next page that fails keeps the rows and comes with the footer's next tap
        pull(a.mypatientBinding.layoutSingleRefushLay);
        waitFor(() -> a.patientList.size() == 20);
        // Only the next backend call fails: the page load the scroll below starts.
        backend.failNext(1);
        rv.scrollToPosition(20);
        waitFor(() -> !busy());
        // The failed load leaves the 20 rows, plus the footer.
        assertEquals(20, rv.getAdapter().getItemCount() - 1);
        // Tapping the footer retries the page.
        row(rv, 20).findViewById(R.id.pull_to_load_footer_content).performClick();
        waitFor(() -> a.patientList.size() == 23);
        assertEquals("病人22", a.patientList.get(22).getPatientname());
    }

    @Test
    public void rowFollowsAndOpensDetailsAndAppointment() {
        Doctor d = loginNewDoctor();
        addPatient(d, "张三", "13800000001");
        long lisi = addPatient(d, "李四", "13800000002");
        org.robolectric.android.controller.ActivityController<MyPatientActivity> c =
                Robolectric.buildActivity(MyPatientActivity.class).setup();
        MyPatientActivity a = c.get();
        waitFor(() -> a.patientList.size() == 2);
        RecyclerView rv = a.mypatientBinding.layoutSingleRecyclerView;
        IconTextView love = (IconTextView) row(rv, 1).findViewById(R.id.love);
        assertEquals("特殊关注", love.getText());
        love.performClick();
        waitFor(() -> "取消关注".equals(love.getText()));
        // the level is the backend's: a new visit shows it
        Object shown = a.patientList.get(1);
        c.pause().resume();
        waitFor(() -> a.patientList.size() == 2 && a.patientList.get(1) != shown && a.patientList.get(1).getLevel() == 1);
        IconTextView love2 = (IconTextView) row(rv, 1).findViewById(R.id.love);
        assertEquals("取消关注", love2.getText());
        love2.performClick();
        waitFor(() -> "特殊关注".equals(love2.getText()));
        // Unfollowing sets the level back to 0 on the row already in the list.
        assertEquals(0, a.patientList.get(1).getLevel());

        row(rv, 1).findViewById(R.id.detail).performClick();
        PatientdetailsActivity details = next(a, PatientdetailsActivity.class);
        assertEquals(lisi, details.mPatient.getPatientid());
        row(rv, 0).findViewById(R.id.appointment).performClick();
        AddAppointmentActivity add = next(a, AddAppointmentActivity.class);
        assertEquals("张三", add.patient.getPatientname());
    }
}
