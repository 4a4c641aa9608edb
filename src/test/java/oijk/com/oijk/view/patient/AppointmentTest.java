/*
 * Covers the appointment screens under Robolectric: adding one with a time picked on the date-time
 * dialog's wheels, listing, editing and deleting. `chooseTime` returns the millisecond time it
 * expects the app to store, and the tests compare it with the lists and with the text `DateUtil`
 * formats. Patients are added straight on the backend through MyPatientTest, and the manager
 * screen's controller is kept so a pause and resume makes it reload.
 * `appointmentWithoutPickingTakesTheShownTime` checks that saving without touching the dialog
 * stores the time already on the button.
 */
package oijk.com.oijk.view.patient;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import oijk.com.oijk.AppTest;
import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.Doctor;
import oijk.com.oijk.model.util.DateUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Appointments: a new one with a time from the date-time dialog, the list, editing its time, deleting it. */
public class AppointmentTest extends AppTest {

    /**
     * Depth-first, in child order, so wheels come out in layout order. A `NumberPicker`'s own
     * children are not searched.
     */
    static void pickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                pickers(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Turns the dialog's wheels to the given day of the shown month at hour:minute and confirms; the time chosen. */
    static long chooseTime(int day, int hour, int minute) {
        // The latest dialog must be the date-time dialog the caller's click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        pickers(root, wheels);
        // Wheel order is year, month, day, hour, minute. Only day, hour and minute are set; year
        // and month keep what the dialog shows.
        wheels.get(2).setValue(day);
        wheels.get(3).setValue(hour);
        wheels.get(4).setValue(minute);
        Calendar c = Calendar.getInstance();
        // Clearing zeroes the seconds and milliseconds, which `getInstance()` would otherwise take
        // from the current moment.
        c.clear();
        // The month wheel is 1-based and `Calendar` months are 0-based. For example, a wheel value
        // of 7 becomes `Calendar.JULY` (6).
        c.set(wheels.get(0).getValue(), wheels.get(1).getValue() - 1, day, hour, minute);
        // The wheel values are read before confirming, while the dialog is still showing.
        MyPatientTest.withText(root, "确定").performClick();
        idle();
        return c.getTimeInMillis();
    }

    /** The header rows of the given values, each label once before its value. */
    static String headers(TextView sex, TextView phone, TextView where) {
        // Joined with `|`. For example: `性别：男|电话：13800008881|病症：高血压`.
        return PatientDetailsTest.header(sex) + "|" + PatientDetailsTest.header(phone) + "|" + PatientDetailsTest.header(where);
    }

    /**
     * Raw backend rows. `appointtime` is read through `Number` because it is parsed as a JSON
     * number.
     */
    static List<Map> appointments(Doctor d) {
        return (List<Map>) ((Map) post("getAppoint", AddPatientTest.doctorData(d)).data.respData).get("list");
    }

    @Test
    public void addListEditAndDeleteAppointments() {
        Doctor d = loginNewDoctor();
        // `addPatient` saves both with `sex` "1" and disease 高血压, which the header checks below
        // rely on.
        MyPatientTest.addPatient(d, "冯一", "13800008881");
        MyPatientTest.addPatient(d, "陈二", "13800008882");
        MyPatientActivity list = Robolectric.buildActivity(MyPatientActivity.class).setup().get();
        waitFor(() -> list.patientList.size() == 2);
        long[] times = new long[2];
        for (int i = 0; i < 2; i++) {
            MyPatientTest.row(list.mypatientBinding.layoutSingleRecyclerView, i).findViewById(R.id.appointment).performClick();
            AddAppointmentActivity add = next(list, AddAppointmentActivity.class);
            // Row i belongs to the patient whose phone ends in i + 1.
            assertEquals("性别：男|电话：1380000888" + (i + 1) + "|病症：高血压", headers(add.activityAddAppointmentBinding.sex,
                    add.activityAddAppointmentBinding.phone, add.activityAddAppointmentBinding.where));
            add.findViewById(R.id.nowTime).performClick();
            // i = 0 gives day 3 at 09:30, and i = 1 gives day 2 at 10:30, so the second patient's
            // appointment is the earlier one.
            times[i] = chooseTime(3 - i, 9 + i, 30);
            // The button text holds the hour and minute from index 11 on. For example, "09:30"
            // when i = 0.
            assertEquals(String.format("%02d:30", 9 + i), add.activityAddAppointmentBinding.nowTime.getText().toString().substring(11));
            add.findViewById(R.id.sure).performClick();
            waitFor(add::isFinishing);
            assertEquals("新增成功！", ShadowToast.getTextOfLatestToast());
        }

        // The controller is kept so `pause().resume()` can make the manager reload.
        ActivityController<AppointmentMangerActivity> c = Robolectric.buildActivity(AppointmentMangerActivity.class).setup();
        AppointmentMangerActivity manager = c.get();
        waitFor(() -> manager.appointmentList.size() == 2);
        // 陈二's day-2 appointment is expected before 冯一's day-3 one, so row 1 is 冯一's.
        assertEquals("陈二", manager.appointmentList.get(0).getPatientname());
        View row = MyPatientTest.row(manager.activityAppointmentBinding.layoutSingleRecyclerView, 1);
        row.performClick();
        // Built from the intent the row click started.
        ActivityController<AppointmentActivity> oc = Robolectric.buildActivity(AppointmentActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup();
        AppointmentActivity one = oc.get();
        assertEquals("冯一", one.activityMyappointmentBinding.name.getText().toString());
        assertEquals("性别：男|电话：13800008881|病症：高血压", headers(one.activityMyappointmentBinding.sex,
                one.activityMyappointmentBinding.phone, one.activityMyappointmentBinding.where));
        // the time button shows the appointment's own time
        assertEquals(DateUtil.currentTimstamp1(times[0]), one.activityMyappointmentBinding.nowTime.getText().toString());

        // a new time for it, kept when the screen pauses and resumes before it is saved
        one.findViewById(R.id.modify).performClick();
        // Day 5 at 15:45 now puts 冯一's appointment after 陈二's day-2 one.
        long moved = chooseTime(5, 15, 45);
        // Pausing and resuming before saving must not replace the picked time with the stored one.
        oc.pause().resume();
        assertEquals(DateUtil.currentTimstamp1(moved), one.activityMyappointmentBinding.nowTime.getText().toString());
        one.findViewById(R.id.sure).performClick();
        waitFor(one::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        c.pause().resume();
        // Both conditions are awaited, since the list from before the reload already has two
        // items.
        waitFor(() -> manager.appointmentList.size() == 2 && manager.appointmentList.get(1).getAppointtime() == moved);
        // Row 0 is still 陈二, at the unchanged time from the loop.
        assertEquals(times[1], manager.appointmentList.get(0).getAppointtime());

        // delete it after the confirm dialog
        MyPatientTest.row(manager.activityAppointmentBinding.layoutSingleRecyclerView, 0).performClick();
        AppointmentActivity other = next(manager, AppointmentActivity.class);
        other.findViewById(R.id.delete).performClick();
        // The delete asks first. Only the confirm button goes on to the backend.
        PatientDetailsTest.sweetButton(cn.pedant.SweetAlert.R.id.confirm_button);
        waitFor(other::isFinishing);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // Checked on the backend: only 冯一's appointment is left.
        assertEquals(1, appointments(d).size());
        assertEquals("冯一", appointments(d).get(0).get("patientname"));

        // with the last one deleted, the list is empty
        c.pause().resume();
        // One row left after the reload, so row 0 is 冯一's.
        waitFor(() -> manager.appointmentList.size() == 1);
        MyPatientTest.row(manager.activityAppointmentBinding.layoutSingleRecyclerView, 0).performClick();
        AppointmentActivity last = next(manager, AppointmentActivity.class);
        last.findViewById(R.id.delete).performClick();
        PatientDetailsTest.sweetButton(cn.pedant.SweetAlert.R.id.confirm_button);
        waitFor(last::isFinishing);
        c.pause().resume();
        waitFor(manager.appointmentList::isEmpty);
        // An empty list leaves the recycler with no adapter at all, as the empty search in
        // MyPatientTest also shows.
        assertNull(manager.activityAppointmentBinding.layoutSingleRecyclerView.getAdapter());
    }

    @Test
    public void appointmentWithoutPickingTakesTheShownTime() {
        Doctor d = loginNewDoctor();
        MyPatientTest.addPatient(d, "褚三", "13800008883");
        MyPatientActivity list = Robolectric.buildActivity(MyPatientActivity.class).setup().get();
        waitFor(() -> list.patientList.size() == 1);
        MyPatientTest.row(list.mypatientBinding.layoutSingleRecyclerView, 0).findViewById(R.id.appointment).performClick();
        AddAppointmentActivity add = next(list, AddAppointmentActivity.class);
        // Captured before saving, since the save must store exactly this shown time.
        String shown = add.activityAddAppointmentBinding.nowTime.getText().toString();
        add.findViewById(R.id.sure).performClick();
        waitFor(add::isFinishing);
        assertEquals("新增成功！", ShadowToast.getTextOfLatestToast());
        // The stored time is formatted the same way as the button text, so both are compared at
        // the precision the button shows.
        assertEquals(shown, DateUtil.currentTimstamp1(((Number) appointments(d).get(0).get("appointtime")).longValue()));
    }
}
