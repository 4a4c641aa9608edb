/*
 * Tests the screen that records a patient's readings. It is reached either from the patient
 * details screen or opened directly with a patient extra taken from the loaded patient list.
 * scan() taps the scan button, fills the code into the CaptureActivity built from the started
 * intent, confirms it, and delivers the scanner's result back. The first test then hands the
 * finished screen's result to the details screen and checks its charts, its record row and the
 * drug quantity stored on the backend. The other tests check the pressure range refusal and the
 * Bluetooth meter buttons, whose results are delivered with receiveResult.
 */
package oijk.com.oijk.view.patient;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import oijk.com.oijk.AppTest;
import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.Doctor;
import oijk.com.oijk.view.bluetooth.BluetoothDevicActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Record a patient's data from his details: readings, sugar type, scanned drugs, Bluetooth meters. */
public class AddPatientDataTest extends AppTest {

    /** Taps the scan button and types the code into the scanner stand-in, handing its result back. */
    static void scan(AddPatientDataActivity a, String code) {
        // getNextStartedActivityForResult consumes the pending start, so each call must follow its
        // own button click.
        a.findViewById(R.id.drug_sys).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        View root = scanner.getWindow().getDecorView();
        ((EditText) MyPatientTest.withText(root, "")).setText(code);
        MyPatientTest.withText(root, "确定").performClick();
        // The scanner's own result code and intent are delivered. The drug lookup that follows is
        // asynchronous, which is why callers wait afterwards.
        shadowOf(a).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    static String rowDrug(AddPatientDataActivity a, int row) {
        // Reads the drug name shown in the given child of drugll.
        return ((TextView) a.addPatientdataBinding.drugll.getChildAt(row).findViewById(R.id.drug)).getText().toString();
    }

    @Test
    public void recordReadingsAndScannedDrugs() {
        Doctor d = loginNewDoctor();
        long id = MyPatientTest.addPatient(d, "吴十", "13800005555");
        // One earlier record (pressure 140/90, sugar 6) means the charts hold two points once the
        // new one is saved.
        PatientDetailsTest.addRecord(d, id, "140", "90", "72", "xuetang_b", "6");
        MyPatientActivity list = Robolectric.buildActivity(MyPatientActivity.class).setup().get();
        waitFor(() -> list.patientList.size() == 1);
        MyPatientTest.row(list.mypatientBinding.layoutSingleRecyclerView, 0).findViewById(R.id.detail).performClick();
        PatientdetailsActivity details = next(list, PatientdetailsActivity.class);
        waitFor(() -> details.activityPatientDetailsBinding.layoutSingleRecyclerView.getAdapter() != null);
        details.findViewById(R.id.input).performClick();
        // peek leaves the pending start for next() to check, and keeps its intent for delivering
        // the result by hand later.
        ShadowActivity.IntentForResult input = shadowOf(details).peekNextStartedActivityForResult();
        AddPatientDataActivity a = next(details, AddPatientDataActivity.class);

        // pressure takes whole numbers: a typed point is dropped
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            // Key events are dispatched instead of calling setText, so the field's input rules
            // apply. Typing 1, 3, period, 5 gives "135".
            a.addPatientdataBinding.xueyaH.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertEquals("135", a.addPatientdataBinding.xueyaH.getText().toString());
        a.addPatientdataBinding.xueyaL.setText("88");
        a.addPatientdataBinding.xinlv.setText("75");
        a.findViewById(R.id.xuetang_choose).performClick();
        // The second option is chosen, and the field then shows it.
        AddPatientTest.chooseItem(1);
        assertEquals("饭后", a.addPatientdataBinding.xuetangChoose.getText().toString());
        a.addPatientdataBinding.xuetang.setText("7.5");

        // The camera permission is granted before scanning so that the scan button can start the
        // scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan(a, "6900012345000");
        // The first scanned drug fills the fixed drug1 field. Later drugs add rows to drugll.
        waitFor(() -> "感冒清热颗粒".equals(a.addPatientdataBinding.drug1.getText().toString()));
        // This quantity of 3 is checked again later, in the record stored on the backend.
        a.addPatientdataBinding.drugNum1.setText("3");
        scan(a, "6900012345007");
        waitFor(() -> "二甲双胍片".equals(rowDrug(a, 0)));
        // a code that only the public barcode service knows
        scan(a, "6901234567892");
        // Both the child count and the row's name are awaited, because the public lookup finishes
        // later.
        waitFor(() -> a.addPatientdataBinding.drugll.getChildCount() == 3 && "清凉润喉糖".equals(rowDrug(a, 1)));
        // a code of another length is not looked up; an unknown code finds nothing
        scan(a, "690001234500");
        scan(a, "6900000000000");
        waitFor(() -> "没有找到药品信息...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, a.addPatientdataBinding.drugll.getChildCount());
        // remove the second drug again
        a.addPatientdataBinding.drugll.getChildAt(0).findViewById(R.id.delete).performClick();
        assertEquals("清凉润喉糖", rowDrug(a, 0));

        a.findViewById(R.id.sure).performClick();
        waitFor(a::isFinishing);
        // The save's result is delivered by hand, using the intent saved from peek.
        shadowOf(details).receiveResult(input.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        waitFor(() -> details.activityPatientDetailsBinding.layoutSingleRecyclerView.getAdapter().getItemCount() == 3);
        // Dataset 0 of the pressure chart lists the new 135 before the earlier 140.
        assertEquals(Arrays.asList(135f, 140f), PatientDetailsTest.ys(details.activityPatientDetailsBinding.chartboodP, 0));
        details.findViewById(R.id.xuetanga).performClick();
        // On the sugar chart the new 7.5 comes first, and the earlier record contributes 0.
        assertEquals(Arrays.asList(7.5f, 0f), PatientDetailsTest.ys(details.activityPatientDetailsBinding.chartboodS, 0));
        details.findViewById(R.id.patient_center2).performClick();
        View row = MyPatientTest.row(details.activityPatientDetailsBinding.layoutSingleRecyclerView, 1);
        // The saved record lists the drug in drug1 and the remaining added row. The deleted drug
        // is absent.
        assertEquals("药品：感冒清热颗粒 清凉润喉糖", ((TextView) row.findViewById(R.id.drug)).getText().toString());
        List<Map> records = (List<Map>) ((Map) post("getPatientdata", recordReq(d, id)).data.respData).get("list");
        // The record at index 1 of the backend list holds the quantity as the string "3" inside
        // its drugdata JSON.
        assertTrue(((String) records.get(1).get("drugdata")).contains("\"drugquantity\":\"3\""));
    }

    static Map<String, Object> recordReq(Doctor d, long id) {
        // The doctor's request fields plus the patient id select that patient's records.
        Map<String, Object> data = AddPatientTest.doctorData(d);
        data.put("patientid", id);
        return data;
    }

    @Test
    public void pressureOutOfRangeIsRefused() {
        Doctor d = loginNewDoctor();
        long id = MyPatientTest.addPatient(d, "郑一", "13800006666");
        AddPatientDataActivity a = open(d, id);
        a.addPatientdataBinding.xueyaH.setText("250");
        a.findViewById(R.id.sure).performClick();
        // 250 lies above the 30 to 240 range. A non-numeric low value gets the same message.
        assertEquals("血压值范围应在30至240之间", ShadowToast.getTextOfLatestToast());
        a.addPatientdataBinding.xueyaH.setText("120");
        a.addPatientdataBinding.xueyaL.setText("abc");
        a.findViewById(R.id.sure).performClick();
        assertEquals("血压值范围应在30至240之间", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Neither refused attempt stored anything on the backend.
        assertEquals(0, ((List) ((Map) post("getPatientdata", recordReq(d, id)).data.respData).get("list")).size());
    }

    static AddPatientDataActivity open(Doctor d, long id) {
        MyPatientActivity list = Robolectric.buildActivity(MyPatientActivity.class).setup().get();
        // The patient list loads asynchronously. Its first entry is passed as the patient extra.
        waitFor(() -> list.patientList.size() == 1);
        return Robolectric.buildActivity(AddPatientDataActivity.class,
                new Intent().putExtra("patient", list.patientList.get(0))).setup().get();
    }

    @Test
    public void bluetoothButtonsOpenMetersAndTakeTheirResults() {
        Doctor d = loginNewDoctor();
        AddPatientDataActivity a = open(d, MyPatientTest.addPatient(d, "王二", "13800007777"));
        a.findViewById(R.id.xueya).performClick();
        ShadowActivity.IntentForResult pressure = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(BluetoothDevicActivity.class.getName(), pressure.intent.getComponent().getClassName());
        // The defaults are the opposite of the expected values, so only an explicit flag passes:
        // false for the pressure meter and true for the glucose meter.
        assertFalse(pressure.intent.getBooleanExtra("isXTY", true));
        shadowOf(a).receiveResult(pressure.intent, Activity.RESULT_OK,
                new Intent().putExtra("height", "128").putExtra("lower", "82").putExtra("heart", "66"));
        assertEquals("128", a.addPatientdataBinding.xueyaH.getText().toString());
        assertEquals("82", a.addPatientdataBinding.xueyaL.getText().toString());
        assertEquals("66", a.addPatientdataBinding.xinlv.getText().toString());

        a.findViewById(R.id.xuetang_w).performClick();
        ShadowActivity.IntentForResult sugar = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(BluetoothDevicActivity.class.getName(), sugar.intent.getComponent().getClassName());
        assertTrue(sugar.intent.getBooleanExtra("isXTY", false));
        shadowOf(a).receiveResult(sugar.intent, Activity.RESULT_OK, new Intent().putExtra("result", "5.7"));
        assertEquals("5.7", a.addPatientdataBinding.xuetang.getText().toString());
        // a glucose Save before any reading leaves the field as it was
        a.findViewById(R.id.xuetang_w).performClick();
        sugar = shadowOf(a).getNextStartedActivityForResult();
        // An empty result from the glucose meter leaves the earlier 5.7 in place.
        shadowOf(a).receiveResult(sugar.intent, Activity.RESULT_OK, new Intent().putExtra("result", ""));
        assertEquals("5.7", a.addPatientdataBinding.xuetang.getText().toString());
    }
}
