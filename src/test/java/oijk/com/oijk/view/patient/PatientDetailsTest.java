/*
 * Checks the patient details screen under Robolectric: the header rows, the pressure and sugar
 * charts, the sugar tabs, the records tab, opening a record, and deleting the patient. Records are
 * saved straight on the backend with `addRecord` before the screens are built. The tests then read
 * chart points through `ys`, header texts through `header` and dialog buttons through
 * `sweetButton`. The second test loads the details with a failed first request and a record saved
 * with empty readings and drugs, then checks what the tabs, rows and record screen show. `header`
 * and `sweetButton` are also used by AppointmentTest.
 */
package oijk.com.oijk.view.patient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;
import oijk.com.oijk.AppTest;
import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.Doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Patient details: records list, pressure and sugar charts, view tabs, delete. */
public class PatientDetailsTest extends AppTest {

    /** Saves a record as AddPatientDataActivity sends it; sugarKey is xuetang_b, xuetang_a or xuetang_s. */
    static void addRecord(Doctor d, long patientid, String high, String low, String heart, String sugarKey, String sugar, String... drugs) {
        // The body has the same keys AddPatientDataActivity sends. `patientData` holds the
        // readings as strings and `drugdata` holds one row per drug.
        Map<String, Object> data = new HashMap<>();
        data.put("doctorId", d.getId());
        data.put("patientid", patientid);
        Map<String, String> shuju = new HashMap<>();
        shuju.put("xueya_h", high);
        shuju.put("xueya_l", low);
        shuju.put("xinlv", heart);
        // Only one sugar key is set per record, so the other two sugar readings are absent.
        shuju.put(sugarKey, sugar);
        data.put("patientData", shuju);
        List<Map<String, String>> items = new ArrayList<>();
        // With no drugs given, `drugdata` is an empty list. Each given drug gets a quantity of
        // "2".
        for (String drug : drugs) {
            Map<String, String> item = new HashMap<>();
            item.put("drugname", drug);
            item.put("drugquantity", "2");
            items.add(item);
        }
        data.put("drugdata", items);
        data.put("recorddoctor", "王医生");
        // A failed save stops the test here, before any screen is built.
        assertEquals(true, post("saveOrUpdatePatientData", data).data.success);
    }

    /** The y values of one line of a chart. */
    static List<Float> ys(LineChartView chart, int line) {
        // The points in the order the chart holds them.
        List<Float> ys = new ArrayList<>();
        Line l = chart.getLineChartData().getLines().get(line);
        for (PointValue p : l.getValues()) {
            ys.add(p.getY());
        }
        return ys;
    }

    /** The texts of the header row that holds the value: its label and the value. */
    static String header(TextView value) {
        // The value's parent must be a `ViewGroup` whose children are all `TextView`s. Their texts
        // are joined with no separator, for example `性别：` + `男` gives `性别：男`, so a label or value
        // shown twice would show up in the string.
        ViewGroup row = (ViewGroup) value.getParent();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            texts.append(((TextView) row.getChildAt(i)).getText());
        }
        return texts.toString();
    }

    static void sweetButton(int id) {
        // The latest dialog must be a `SweetAlertDialog`, and `idle()` lets the button's listener
        // run before the caller checks its effect.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void recordsChartsTabsAndDelete() {
        Doctor d = loginNewDoctor();
        // Records go to this first patient only. The second patient is there so a delete can be
        // seen leaving one.
        long id = MyPatientTest.addPatient(d, "孙八", "13800003333");
        MyPatientTest.addPatient(d, "周九", "13800004444");
        // Records are saved in this order: 140/90 with sugar before meals and two drugs, 150/95
        // with sugar after meals, then 130/85 with the third sugar key.
        addRecord(d, id, "140", "90", "72", "xuetang_b", "6", "阿司匹林肠溶片", "氨氯地平片");
        addRecord(d, id, "150", "95", "80", "xuetang_a", "9.5");
        addRecord(d, id, "130", "85", "70", "xuetang_s", "7");

        ActivityController<MyPatientActivity> c = Robolectric.buildActivity(MyPatientActivity.class).setup();
        MyPatientActivity list = c.get();
        waitFor(() -> list.patientList.size() == 2);
        MyPatientTest.row(list.mypatientBinding.layoutSingleRecyclerView, 0).findViewById(R.id.detail).performClick();
        PatientdetailsActivity details = next(list, PatientdetailsActivity.class);
        // The records adapter appearing marks the end of the details load, so the charts below are
        // filled.
        waitFor(() -> details.activityPatientDetailsBinding.layoutSingleRecyclerView.getAdapter() != null);
        assertEquals("孙八", details.activityPatientDetailsBinding.name.getText().toString());
        // each value under its label, once
        assertEquals("性别：男", header(details.activityPatientDetailsBinding.sex));
        assertEquals("电话：13800003333", header(details.activityPatientDetailsBinding.phone));
        assertEquals("病症：高血压", header(details.activityPatientDetailsBinding.where));

        // the charts: pressure, low pressure and heart rate, one point a record
        LineChartView p = details.activityPatientDetailsBinding.chartboodP;
        // The chart points run in reverse save order. The last saved record (130) comes first, and
        // the first saved (140) comes last.
        assertEquals(Arrays.asList(130f, 150f, 140f), ys(p, 0));
        assertEquals(Arrays.asList(85f, 95f, 90f), ys(p, 1));
        assertEquals(Arrays.asList(70f, 80f, 72f), ys(p, 2));
        LineChartView s = details.activityPatientDetailsBinding.chartboodS;
        // The before-meals tab is shown first. A record without that key plots 0, so only the
        // first saved record's 6 appears, as the last point.
        assertEquals(Arrays.asList(0f, 0f, 6f), ys(s, 0));
        details.findViewById(R.id.xuetanga).performClick();
        assertEquals(Arrays.asList(0f, 9.5f, 0f), ys(s, 0));
        details.findViewById(R.id.xuetangs).performClick();
        assertEquals(Arrays.asList(7f, 0f, 0f), ys(s, 0));
        details.findViewById(R.id.xuetangb).performClick();
        assertEquals(Arrays.asList(0f, 0f, 6f), ys(s, 0));

        // the records tab shows the list, a row opens the record
        details.findViewById(R.id.patient_center2).performClick();
        // The records tab hides the charts layout and shows the refresh layout with the list.
        assertEquals(View.GONE, details.activityPatientDetailsBinding.shujulayout.getVisibility());
        RecyclerView records = details.activityPatientDetailsBinding.layoutSingleRecyclerView;
        assertEquals(View.VISIBLE, details.activityPatientDetailsBinding.layoutSingleRefushLay.getVisibility());
        // Three records and one extra item, as in the patient list, where `getItemCount() - 1` is
        // the row count.
        assertEquals(4, records.getAdapter().getItemCount());
        View first = MyPatientTest.row(records, 0);
        // Rows follow save order, so row 0 is the first saved record. Pressure shows low before
        // high.
        assertEquals("血压：90/140", ((TextView) first.findViewById(R.id.blood_pressure)).getText().toString());
        // The before-meals key is labelled 饭前 and the after-meals key 饭后 in the rows.
        assertEquals("血糖：6 饭前", ((TextView) first.findViewById(R.id.blood_sugar)).getText().toString());
        // Drug names are joined with a space.
        assertEquals("药品：阿司匹林肠溶片 氨氯地平片", ((TextView) first.findViewById(R.id.drug)).getText().toString());
        assertEquals("血糖：9.5 饭后", ((TextView) MyPatientTest.row(records, 1).findViewById(R.id.blood_sugar)).getText().toString());
        first.performClick();
        // Built from the intent the row click started.
        ActivityController<AddPatientDataActivity> shown = Robolectric.buildActivity(AddPatientDataActivity.class,
                shadowOf(details).getNextStartedActivity()).setup();
        AddPatientDataActivity record = shown.get();
        assertEquals("140", record.addPatientdataBinding.xueyaH.getText().toString());
        // `drugll` holds a row for the second drug.
        assertEquals("氨氯地平片", ((TextView) record.addPatientdataBinding.drugll.getChildAt(0).findViewById(R.id.drug)).getText().toString());
        // a pause and resume keep its drug rows once
        shown.pause().resume();
        // After a pause and resume, `drugll` still has exactly one child, so resuming did not add
        // the drug rows again.
        assertEquals(1, record.addPatientdataBinding.drugll.getChildCount());
        details.findViewById(R.id.patient_center1).performClick();
        assertEquals(View.VISIBLE, details.activityPatientDetailsBinding.shujulayout.getVisibility());

        // delete: cancel keeps the patient, confirm removes him from the list
        details.findViewById(R.id.delete).performClick();
        // Cancel comes first, and the screen must stay usable for the second delete.
        sweetButton(cn.pedant.SweetAlert.R.id.cancel_button);
        details.findViewById(R.id.delete).performClick();
        sweetButton(cn.pedant.SweetAlert.R.id.confirm_button);
        waitFor(details::isFinishing);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // The resume reloads the list, which must drop the deleted patient.
        c.pause().resume();
        waitFor(() -> list.patientList.size() == 1);
        // Checked on the backend: only the second patient remains.
        assertEquals(1, AddPatientTest.patients(d).size());
        assertEquals("周九", AddPatientTest.patients(d).get(0).get("patientname"));
    }

    @Test
    public void sugarTabsAfterAFailedLoadAndARecordWithoutReadingsOrDrugs() {
        Doctor d = loginNewDoctor();
        long id = MyPatientTest.addPatient(d, "郑五", "13800002222");
        Map<String, Object> data = new HashMap<>();
        data.put("doctorId", d.getId());
        data.put("patientid", id);
        // The readings and drugs are sent as empty strings rather than a map and a list.
        data.put("patientData", "");
        data.put("drugdata", "");
        assertEquals(true, post("saveOrUpdatePatientData", data).data.success);
        MyPatientActivity list = Robolectric.buildActivity(MyPatientActivity.class).setup().get();
        waitFor(() -> list.patientList.size() == 1);
        // Armed just before opening the details, so the details' first load is the request that
        // fails.
        backend.failNext(1);
        MyPatientTest.row(list.mypatientBinding.layoutSingleRecyclerView, 0).findViewById(R.id.detail).performClick();
        PatientdetailsActivity details = next(list, PatientdetailsActivity.class);
        // Waits for the failed load's dialogs to close.
        waitFor(() -> !MyPatientTest.busy());
        // the load failed: a sugar tab draws an empty chart
        details.findViewById(R.id.xuetanga).performClick();
        // With nothing loaded, the after-meals tab draws a line with no points.
        assertEquals(0, ys(details.activityPatientDetailsBinding.chartboodS, 0).size());

        // a pull loads the record; it shows its labels alone, and opens with empty fields
        details.findViewById(R.id.patient_center2).performClick();
        // Pulling the records tab reloads them, this time with no failure armed.
        MyPatientTest.pull(details.activityPatientDetailsBinding.layoutSingleRefushLay);
        waitFor(() -> details.activityPatientDetailsBinding.layoutSingleRecyclerView.getAdapter() != null);
        View row = MyPatientTest.row(details.activityPatientDetailsBinding.layoutSingleRecyclerView, 0);
        // With no readings or drugs, each row shows only its labels. Pressure keeps its `/`.
        assertEquals("药品：", ((TextView) row.findViewById(R.id.drug)).getText().toString());
        assertEquals("血压：/", ((TextView) row.findViewById(R.id.blood_pressure)).getText().toString());
        assertEquals("血糖：", ((TextView) row.findViewById(R.id.blood_sugar)).getText().toString());
        // The empty record still gives one pressure point, at 0.
        assertEquals(Arrays.asList(0f), ys(details.activityPatientDetailsBinding.chartboodP, 0));
        row.performClick();
        AddPatientDataActivity record = next(details, AddPatientDataActivity.class);
        // The record screen opens with empty pressure and drug fields.
        assertEquals("", record.addPatientdataBinding.xueyaH.getText().toString());
        assertEquals("", record.addPatientdataBinding.drug1.getText().toString());
    }
}
