/*
 * Drives the Bluetooth measuring screen end to end through Robolectric's Bluetooth shadows instead
 * of real meters. A test opens the screen from the patient record's button and feeds scan results
 * into the adapter's LE scan callback. It taps a listed meter, answers the GATT connection with a
 * service that can notify, and then pushes packets through the GATT callback. Rx computation
 * timers run on a TestScheduler that only moves when seconds() advances it, and IO work runs at
 * once. Results go back into the record through receiveResult, as onActivityResult would deliver
 * them. Each screen binds to a BluetoothLeService that newService registers, so a test that opens
 * a second screen registers a new service first.
 */
package oijk.com.oijk.view.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import oijk.com.oijk.AppTest;
import oijk.com.oijk.R;
import oijk.com.oijk.view.patient.AddPatientDataActivity;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bluetooth meters (BluetoothDevicActivity with BluetoothLeService): Robolectric's Bluetooth
 * shadows play the meters; the screen's timers (scan window, glucose countdown) run on a test clock.
 */
public class BluetoothMeterTest extends AppTest {
    /**
     * Static because JUnit makes a new instance for each test, so the count keeps addresses
     * distinct across the whole run.
     */
    private static final AtomicInteger ADDRESSES = new AtomicInteger();
    /**
     * Stands in for the computation scheduler, so the scan window and the countdown only move when
     * seconds() advances it.
     */
    private final TestScheduler clock = new TestScheduler();
    private BluetoothAdapter adapter;
    private AddPatientDataActivity record;
    private ActivityController<BluetoothDevicActivity> screen;

    @Before
    public void phoneWithBluetooth() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Every computation scheduler the app asks for is replaced by the test clock; without this
        // the timers would run in real time.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        // IO work runs on the calling thread, so its results are ready before the next idle().
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        newService();
    }

    @After
    public void realClock() {
        // Puts the real schedulers back, so later tests in the run do not run on this test's
        // clock.
        RxJavaHooks.reset();
    }

    /** The system binds the app's service to whoever asks for it (Robolectric binds nothing itself). */
    private static BluetoothLeService newService() {
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        // Registers this service's binder for the service's component name, so a bindService call
        // from the screen is answered with this instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BluetoothLeService.class), service.onBind(null));
        return service;
    }

    /** A meter at an address not used before in this run (the form takes two bytes). */
    private BluetoothDevice meter(String form, String name) {
        int n = ADDRESSES.incrementAndGet();
        // The counter fills the form's two byte fields, high byte first; for example n = 300 gives
        // 0x01 and 0x2C.
        BluetoothDevice device = adapter.getRemoteDevice(String.format(form, n >> 8 & 0xff, n & 0xff));
        shadowOf(device).setName(name);
        return device;
    }

    /** Opens the measuring screen from the patient record's button, as the doctor does. */
    private BluetoothDevicActivity open(int button) {
        record = Robolectric.buildActivity(AddPatientDataActivity.class).setup().get();
        record.findViewById(button).performClick();
        // Builds the screen from the intent the record actually started, so the extras set by the
        // record's button reach it.
        screen = Robolectric.buildActivity(BluetoothDevicActivity.class, shadowOf(record).getNextStartedActivity()).setup();
        return screen.get();
    }

    private void found(BluetoothDevice... devices) {
        for (BluetoothDevice d : devices) {
            // Each device goes to the one registered LE scan callback with an RSSI of -50 and an
            // empty scan record; passing one device twice tests that the list drops duplicates.
            shadowOf(adapter).getSingleLeScanCallback().onLeScan(d, -50, new byte[0]);
        }
        idle();
    }

    private static List<String> rows(BluetoothDevicActivity bt) {
        // The list is measured and laid out at 480 by 800 so its adapter binds rows into child
        // views that can be read; the address text of each row is collected in order.
        RecyclerView list = bt.mainBinding.layoutSingleRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.bluetooth_addressT)).getText().toString());
        }
        return rows;
    }

    private static void tap(BluetoothDevicActivity bt, BluetoothDevice device) {
        RecyclerView list = bt.mainBinding.layoutSingleRecyclerView;
        // An address that is not listed gives index -1, and the click then fails with an
        // exception.
        int i = rows(bt).indexOf(device.getAddress());
        list.getChildAt(i).performClick();
        idle();
    }

    /** The meter answers the connection: its service with the data and write characteristics. */
    private static Meter connected(BluetoothDevice device) {
        // Uses the GATT from the latest connection to this device, then has the shadow report the
        // connection to the screen's callback.
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        Meter m = new Meter(gatts.get(gatts.size() - 1));
        m.shadow.notifyConnection(device.getAddress());
        idle();
        return m;
    }

    static class Meter {
        final BluetoothGatt gatt;
        final ShadowBluetoothGatt shadow;
        final BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(BluetoothLeService.UUID_NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        final BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BluetoothLeService.UUID_WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);

        Meter(BluetoothGatt gatt) {
            this.gatt = gatt;
            shadow = shadowOf(gatt);
            BluetoothGattService service = new BluetoothGattService(BluetoothLeService.UUID_SERVICE,
                    BluetoothGattService.SERVICE_TYPE_PRIMARY);
            // The client configuration descriptor is where enabling notifications writes its
            // value, which the first test checks.
            data.addDescriptor(new BluetoothGattDescriptor(BluetoothLeService.UUID_CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(data);
            service.addCharacteristic(write);
            // Makes the service visible to service discovery and lets the data characteristic
            // notify, as the screen expects from a meter.
            shadow.addDiscoverableService(service);
            shadow.allowCharacteristicNotification(data);
        }

        /** One notification on the data characteristic, as the Bluetooth stack hands it on. */
        void sends(int... bytes) {
            // Takes ints so that values such as 0xfd or 158 need no casts; (byte) 158 is stored as
            // -98.
            byte[] value = new byte[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                value[i] = (byte) bytes[i];
            }
            // Calls the app's GATT callback directly on the test thread; idle() then runs whatever
            // it posted to the main looper.
            shadow.getGattCallback().onCharacteristicChanged(gatt, data, value);
            idle();
        }
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The screen's clock moves on a second at a time, as the ticks come. */
    private void seconds(int n) {
        for (int i = 0; i < n; i++) {
            // Moves one second per step and idles in between, so each tick's screen update runs
            // before the next tick.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            idle();
        }
    }

    private void pull(View v) {
        // A downward drag: the touch goes down at y = 10 and moves 12 times by 40 to y = 490
        // before lifting, enough for the refresh layout to start a new scan.
        long t = SystemClock.uptimeMillis();
        float y = 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 0; i < 12; i++) {
            y += 40;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y, 0));
        idle();
    }

    @Test
    public void pressureMeasuredAndSavedIntoRecord() {
        BluetoothDevicActivity bt = open(R.id.xueya);
        BluetoothDevice a = meter("10:00:00:30:%02X:%02X", "BP-A"), b = meter("10:00:00:30:%02X:%02X", "BP-B");
        // The glucose meter and the repeated BP-A are left out, so the list holds each pressure
        // meter once, in the order found.
        found(a, meter("A2:C1:00:30:%02X:%02X", "GLU"), b, a);
        assertEquals(Arrays.asList(a.getAddress(), b.getAddress()), rows(bt));
        tap(bt, a);
        Meter m = connected(a);
        // Connecting enabled notifications by writing the standard enable value to the descriptor.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, m.shadow.getLatestWrittenBytes());
        assertEquals(View.VISIBLE, bt.xYlayout.getVisibility());
        assertEquals(View.INVISIBLE, bt.listLayout.getVisibility());

        View start = bt.mainBinding.activityBluetoothXy.activityBluetoothXyStartBtn;
        start.performClick();
        // Pressing start writes four 0xa0 bytes to the write characteristic.
        assertArrayEquals(new byte[]{(byte) 0xa0, (byte) 0xa0, (byte) 0xa0, (byte) 0xa0}, m.write.getValue());
        m.sends(0xfd, 0xfd, 0xfa, 0x05, 0x50);
        assertEquals("停止测量", text(start));
        // values above 127 come as unsigned bytes
        m.sends(0xfd, 0xfd, 0xfa, 0x05, 0x54, 0x00, 158);
        assertEquals("158", text(bt.mainBinding.activityBluetoothXy.activityBluetoothXyVT));
        // The last pressure packet fills the result view, and the screen shows a toast that the
        // measurement has ended.
        m.sends(0xfd, 0xfd, 0xfa, 0x05, 0x55, 0x00, 180, 0x00, 95, 72);
        assertEquals("180", text(bt.mainBinding.activityBluetoothXy.xyHeight));
        assertEquals("测量结束", ShadowToast.getTextOfLatestToast());

        bt.mainBinding.activityBluetoothXy.activityBluetoothXySaveBtn.performClick();
        assertTrue(bt.isFinishing());
        // Hands the result intent of the finished screen back to the record, as the system would.
        shadowOf(record).receiveResult(bt.getIntent(), Activity.RESULT_OK, shadowOf(bt).getResultIntent());
        assertEquals("180", text(record.findViewById(R.id.xueya_h)));
        assertEquals("95", text(record.findViewById(R.id.xueya_l)));
        assertEquals("72", text(record.findViewById(R.id.xinlv)));
    }

    @Test
    public void pressureStopAndErrorPacketsResetTheMeter() {
        BluetoothDevicActivity bt = open(R.id.xueya);
        BluetoothDevice a = meter("11:00:00:30:%02X:%02X", "BP");
        found(a);
        tap(bt, a);
        Meter m = connected(a);
        View start = bt.mainBinding.activityBluetoothXy.activityBluetoothXyStartBtn;
        start.performClick();
        // A second press stops the measurement, writing four zero bytes, and the button text
        // changes back.
        start.performClick();
        assertArrayEquals(new byte[]{0, 0, 0, 0}, m.write.getValue());
        assertEquals("开始测量", text(start));

        start.performClick();
        // An error packet shows a toast, writes a single zero byte and resets the button, so a new
        // measurement can start.
        m.sends(0xfd, 0xfd, 0xfa, 0x05, 0x56, 0x01);
        assertEquals("未测量到有效脉搏", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new byte[]{0}, m.write.getValue());
        assertEquals("开始测量", text(start));
        start.performClick();
        assertArrayEquals(new byte[]{(byte) 0xa0, (byte) 0xa0, (byte) 0xa0, (byte) 0xa0}, m.write.getValue());
        // a code the screen does not know keeps the general message
        m.sends(0xfd, 0xfd, 0xfa, 0x05, 0x56, 0x09);
        assertEquals("测量有误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void glucoseCountsDownAndResultSavedIntoRecord() {
        BluetoothDevicActivity bt = open(R.id.xuetang_w);
        BluetoothDevice g1 = meter("A2:C1:00:30:%02X:%02X", "GLU-1"), g2 = meter("30:31:%02X:%02X:C1:A2", "GLU-2");
        // The pressure meter is left out of the glucose list, and the repeated GLU-1 is shown
        // once.
        found(meter("12:00:00:30:%02X:%02X", "BP"), g1, g2, g1);
        assertEquals(Arrays.asList(g1.getAddress(), g2.getAddress()), rows(bt));
        tap(bt, g2);
        Meter m = connected(g2);
        assertEquals(View.VISIBLE, bt.xtLayout.getVisibility());
        TextView value = bt.mainBinding.activityBluetoothXt.activityBluetoothXtVT;
        // After this packet the value counts down: 8 after one second and 5 after four, one less
        // per tick.
        m.sends(0x55, 0xaa, 0x01, 0x02, 0x03);
        seconds(1);
        assertEquals("8", text(value));
        seconds(3);
        assertEquals("5", text(value));
        // The result packet shows 148 as 14.8 once the clock has moved past the countdown.
        m.sends(0x55, 0xaa, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 148, 0);
        seconds(4);
        assertEquals("14.8", text(value));

        bt.mainBinding.activityBluetoothXt.activityBluetoothXtSaveBtn.performClick();
        shadowOf(record).receiveResult(bt.getIntent(), Activity.RESULT_OK, shadowOf(bt).getResultIntent());
        assertEquals("14.8", text(record.findViewById(R.id.xuetang)));
    }

    @Test
    public void scanWindowEndsAndPullScansAgain() {
        BluetoothDevicActivity bt = open(R.id.xueya);
        BluetoothDevice a = meter("13:00:00:30:%02X:%02X", "BP-A"), b = meter("13:00:00:30:%02X:%02X", "BP-B");
        found(a);
        // Twenty seconds on the test clock end the scan window, and the screen stops scanning.
        seconds(20);
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());

        // The pull starts exactly one new scan and empties the list before new results arrive.
        pull(bt.mainBinding.layoutSingleRefushLay);
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
        assertEquals(0, rows(bt).size());
        found(b, a);
        assertEquals(Arrays.asList(b.getAddress(), a.getAddress()), rows(bt));
    }

    @Test
    public void knownMeterReconnectsWithoutTapAndDisconnectShowsList() {
        BluetoothDevicActivity first = open(R.id.xueya);
        BluetoothDevice a = meter("14:00:00:30:%02X:%02X", "BP-A"), b = meter("14:00:00:30:%02X:%02X", "BP-B");
        found(a);
        tap(first, a);
        connected(a);
        // The first screen is destroyed and a new service is registered for the next screen to
        // bind.
        screen.pause().stop().destroy();
        newService();

        BluetoothDevicActivity bt = open(R.id.xueya);
        // A meter connected earlier is not listed; the screen stops scanning and connects to it
        // without a tap.
        found(b, a);
        assertEquals(Arrays.asList(b.getAddress()), rows(bt));
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        Meter m = connected(a);
        assertEquals(View.VISIBLE, bt.xYlayout.getVisibility());

        // When the meter drops, a toast is shown and the list comes back in place of the measuring
        // view.
        m.shadow.notifyDisconnection(a.getAddress());
        idle();
        assertEquals("设备连接断开", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, bt.listLayout.getVisibility());
        assertEquals(View.INVISIBLE, bt.xYlayout.getVisibility());
    }

    @Test
    public void bluetoothOffAsksToTurnItOnAndNoBleCloses() {
        shadowOf(adapter).setEnabled(false);
        BluetoothDevicActivity bt = open(R.id.xueya);
        // With the adapter off, the screen asks the system to turn Bluetooth on and does not scan.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(bt).getNextStartedActivityForResult().intent.getAction());
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        // Without BLE support the screen closes right away with a toast.
        assertTrue(open(R.id.xuetang_w).isFinishing());
        assertEquals("您的手机不支持BLE设备", ShadowToast.getTextOfLatestToast());
    }
}
