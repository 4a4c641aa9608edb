/*
 * Drives the add-patient screen end to end under Robolectric and checks the result on the backend
 * through `post` calls. The first test opens the add screen from My patients, saves a new patient,
 * and checks the toast and the points award. It then opens that patient's details, edits him, and
 * hands the edit result back to the details screen by hand. The second test submits an empty form
 * repeatedly and checks that each required field is refused in turn before anything is saved. The
 * static helpers are reused by the other patient tests.
 */
package oijk.com.oijk.view.patient;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oijk.com.oijk.AppTest;
import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.Doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Add a patient from My patients, then edit him from his details. */
public class AddPatientTest extends AppTest {

    /**
     * Request body with only the doctor's id. AppointmentTest reuses it for `getAppoint`.
     */
    static Map<String, Object> doctorData(Doctor d) {
        Map<String, Object> data = new HashMap<>();
        data.put("doctorId", d.getId());
        return data;
    }

    /**
     * Unwraps `respData` as a map and takes its `list` with unchecked casts. Rows are raw maps
     * whose numbers arrive as `Double`, which is why `sex` is compared with 1.0 and 2.0.
     */
    static List<Map> patients(Doctor d) {
        return (List<Map>) ((Map) post("getPatient", doctorData(d)).data.respData).get("list");
    }

    /**
     * `points` is cast to `Double`, so the backend must send it as a JSON number.
     */
    static double points(Doctor d) {
        return (Double) ((Map) post("getPoint", doctorData(d)).data.respData).get("points");
    }

    /**
     * The latest dialog must be a support `AlertDialog`. A row view is built through the adapter
     * so `performItemClick` has a view to pass, and `idle()` lets the click handler run before the
     * caller goes on.
     */
    static void chooseItem(int index) {
        android.widget.ListView items = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        idle();
    }

    /**
     * Finds the button by its visible text. If no view carries that text, `withText` returns null
     * and this throws.
     */
    static void submit(Activity a) {
        MyPatientTest.withText(a.getWindow().getDecorView(), "提交").performClick();
    }

    @Test
    public void addThenEditPatient() {
        Doctor d = loginNewDoctor();
        // Read before any action so the award can be checked as a difference.
        double before = points(d);
        MyPatientActivity list = Robolectric.buildActivity(MyPatientActivity.class).setup().get();
        // The list screen shows a dialog while it loads. Waiting until none is showing keeps the
        // next click from racing that load.
        waitFor(() -> !MyPatientTest.busy());
        list.findViewById(R.id.appointment).performClick();
        // Here the list screen's view with id `appointment` leads to `AddPatientActivity`.
        AddPatientActivity add = next(list, AddPatientActivity.class);
        add.addPatientBinding.name.setText("赵六");
        add.findViewById(R.id.sex).performClick();
        // Item 0 of the sex dialog is stored as `sex` 1.0, as the assertion below checks.
        chooseItem(0);
        add.addPatientBinding.age.setText("58");
        add.findViewById(R.id.where).performClick();
        // Item 1 of the `where` dialog is stored as the disease checked below.
        chooseItem(1);
        add.addPatientBinding.phone.setText("13811112222");
        submit(add);
        // The toast is read only after the screen finishes, so it is the save's toast.
        waitFor(add::isFinishing);
        assertEquals("新增成功！", ShadowToast.getTextOfLatestToast());
        // Polled, since the award may land after the screen closes. For example, `before` = 0 must
        // reach 10.
        waitFor(() -> points(d) == before + 10);
        // A freshly logged-in doctor has only this patient, so index 0 is the one just saved.
        Map saved = patients(d).get(0);
        assertEquals("高血糖", saved.get("disease"));
        assertEquals(1.0, saved.get("sex"));

        // details, modify: the same patient is updated and comes back to the details screen
        MyPatientActivity again = Robolectric.buildActivity(MyPatientActivity.class).setup().get();
        waitFor(() -> again.patientList.size() == 1);
        // The details screen is built straight from the list's patient object passed as the
        // `patient` extra.
        PatientdetailsActivity details = Robolectric.buildActivity(PatientdetailsActivity.class,
                new Intent().putExtra("patient", again.patientList.get(0))).setup().get();
        details.findViewById(R.id.modify).performClick();
        // The same intent both starts the edit screen and serves as the request intent when the
        // result is handed back.
        Intent editIntent = shadowOf(details).getNextStartedActivity();
        AddPatientActivity edit = Robolectric.buildActivity(AddPatientActivity.class, editIntent).setup().get();
        assertEquals("赵六", edit.addPatientBinding.name.getText().toString());
        assertEquals("男", edit.addPatientBinding.sex.getText().toString());
        edit.addPatientBinding.name.setText("赵六一");
        edit.findViewById(R.id.sex).performClick();
        // Item 1 switches `sex` to 2.0, checked on the backend at the end.
        chooseItem(1);
        edit.addPatientBinding.age.setText("59");
        submit(edit);
        waitFor(edit::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Robolectric does not pass results between separately built activities, so the edit
        // screen's result intent is delivered to details by hand.
        shadowOf(details).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        idle();
        assertEquals("赵六一", details.activityPatientDetailsBinding.name.getText().toString());
        // Still one patient, so the edit updated the record rather than adding a second one.
        assertEquals(1, patients(d).size());
        assertEquals("赵六一", patients(d).get(0).get("patientname"));
        assertEquals(2.0, patients(d).get(0).get("sex"));
        // An edit awards nothing: the total stays at `before` + 10.
        assertEquals(before + 10, points(d), 0);
    }

    @Test
    public void emptyFieldsAreRefusedOneByOne() {
        Doctor d = loginNewDoctor();
        AddPatientActivity add = Robolectric.buildActivity(AddPatientActivity.class).setup().get();
        // Messages are in the order the form checks its fields. Each submit reports the first
        // field still empty, then that field is filled. For example, in round 0 everything is
        // empty and the name message shows. After the name is filled, round 1 reports age.
        String[] messages = {"姓名不能为空", "年龄不能为空", "病症不能为空", "电话不能为空"};
        Runnable[] fills = {
                () -> add.addPatientBinding.name.setText("钱七"),
                () -> add.addPatientBinding.age.setText("40"),
                () -> add.addPatientBinding.where.setText("其它"),
                () -> add.addPatientBinding.phone.setText("13800001111")};
        for (int i = 0; i < messages.length; i++) {
            submit(add);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            // The field is filled only after its message is checked, so the next submit reaches
            // the next field.
            fills[i].run();
        }
        // No refused submit reached the backend.
        assertEquals(0, patients(d).size());
        // an empty sex is sent as female
        submit(add);
        waitFor(add::isFinishing);
        // Sex was never chosen, yet the saved patient has `sex` 2.0.
        assertEquals(2.0, patients(d).get(0).get("sex"));
    }
}
