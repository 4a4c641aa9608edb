/*
 * Lets the user find a Bluetooth LE meter, connect to it through BluetoothLeService, show its
 * reading and return that reading to the caller with setResult. onCreate builds the views and
 * registers mGattUpdateReceiver. onResume then starts a twenty-second LE scan. For each result,
 * the scan callback either binds the service at once, when the address matches the one remembered
 * from a past connection, or lists the device for the user to tap. Binding leads to
 * onServiceConnected, which connects to mDeviceAddress; the service then reports state changes and
 * data as broadcasts, and the receiver turns them into view changes. The isXTY extra picks one of
 * two modes, which differ in the device filter, the layout shown, the history key and the result
 * extras.
 */
package oijk.com.oijk.view.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chanven.lib.cptr.PtrClassicDefaultHeader;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityBluetoothItemBinding;
import oijk.com.oijk.databinding.ActivityBluetoothMainBinding;
import oijk.com.oijk.model.shared.OISharedManager;
import oijk.com.oijk.model.util.StringUtil;
import oijk.com.oijk.view.base.BaseActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BluetoothDevicActivity extends BaseActivity {

    ActivityBluetoothMainBinding mainBinding;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    BlueAdapter blueAdapter;
    /**
     * These three views are switched by visibility: the list shows while scanning and after a
     * disconnect, and one of the two result layouts shows after a connect.
     */
    View xtLayout;
    View xYlayout;
    View listLayout;

    /**
     * Set in initBluetooth from the system BluetoothManager; it is null when the system has no
     * adapter.
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. Every use checks it for null
     * first, so commands sent before the service is bound are dropped.
     */
    private BluetoothLeService mBluetoothLeService;
    /**
     * The address to connect to. A row tap or a history match sets it before binding, and
     * saveHistory stores it once the connection is up.
     */
    private String mDeviceAddress = "";
    /**
     * Read from the launching intent in onCreate. When true, the xt layout, the glucose address
     * filter and the xt history key are used.
     */
    boolean isXTY = false;
    /**
     * Set on ACTION_GATT_CONNECTED; while it is true, onResume starts no new scan.
     */
    boolean mConnected = false;
    /**
     * Holds the result of bindService, so onDestroy unbinds only after a bind was requested.
     */
    boolean mBound = false;
    /**
     * Toggled by the start button to pick between the start and stop commands; an error packet
     * sets it back to false.
     */
    boolean startTest = false;

    /**
     * Glucose reading as text, returned as the "result" extra. It stays empty until a final packet
     * arrives.
     */
    String xtValue = "";

    /**
     * Runs on the main thread for each broadcast in makeGattUpdateIntentFilter. onDestroy
     * unregisters it and then nulls it, so it must be registered exactly once at that point.
     */
    private BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case BluetoothLeService.ACTION_GATT_CONNECTED:
                    // A connect shows the layout for the current mode, hides the list and saves
                    // the address, so the next scan for this mode reconnects to it without a tap.
                    mConnected = true;
                    if (isXTY) {
                        xtLayout.setVisibility(View.VISIBLE);
                    } else {
                        xYlayout.setVisibility(View.VISIBLE);
                    }
                    listLayout.setVisibility(View.INVISIBLE);
                    hideProgressDialog();
                    saveHistory();
                    break;
                case BluetoothLeService.ACTION_GATT_DISCONNECTED:
                    // A disconnect shows a toast and returns to the device list, hiding both
                    // result layouts.
                    Toast.makeText(BluetoothDevicActivity.this, "设备连接断开", Toast.LENGTH_SHORT).show();
                    xtLayout.setVisibility(View.INVISIBLE);
                    xYlayout.setVisibility(View.INVISIBLE);
                    listLayout.setVisibility(View.VISIBLE);
                    hideProgressDialog();
                    break;
                case BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED:
                    // Service discovery only shows a toast saying the device is connected and
                    // initializing.
                    Toast.makeText(BluetoothDevicActivity.this, "设备已经连接正在初始化", Toast.LENGTH_SHORT).show();
                    break;
                case BluetoothLeService.ACTION_DATA_AVAILABLE:
                    hideProgressDialog();
                    int deviceFlag = intent.getIntExtra(BluetoothLeService.EXTRA_DEVICE_FLAG, -1);
                    // DEVICE_PRESSURE marks blood-pressure data. Any other value, including a
                    // missing extra (-1), is handled as blood-glucose data.
                    if (deviceFlag == BluetoothLeService.DEVICE_PRESSURE) {//心压
                        // The start button is enabled again on every pressure packet, whatever its
                        // kind.
                        mainBinding.activityBluetoothXy.activityBluetoothXyStartBtn.setEnabled(true);
                        getXyData(intent);
                    } else {  //血糖
                        byte[] value = intent.getByteArrayExtra(BluetoothLeService.EXTRA_DATA_ADC);
                        if (value != null) {
                            if (value.length == 5) {  //接收中
                                // A 5-byte packet starts a new eight-second countdown. interval
                                // emits 0 to 7 one second apart, so the text runs 8, 7, down to 1.
                                // A tick writes the text only while needPlayNub is true, so a
                                // final packet can stop it.
                                needPlayNub = true;
                                mainBinding.activityBluetoothXt.activityBluetoothXtLabelT.setVisibility(View.GONE);
                                Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).take(8).subscribe(aLong -> {
                                    if (needPlayNub) {
                                        String nub = String.valueOf(8 - aLong.intValue());
                                        mainBinding.activityBluetoothXt.activityBluetoothXtVT.setText(nub);
                                    }
                                });
                            } else {   //接收结束
                                // Clearing the flag keeps a running countdown from writing over
                                // the final value shown below.
                                needPlayNub = false;
                                mainBinding.activityBluetoothXt.activityBluetoothXtSaveBtn.setVisibility(View.VISIBLE);
                                mainBinding.activityBluetoothXt.activityBluetoothXtLabelT.setVisibility(View.VISIBLE);
                                // The final reading is byte 13, unsigned, divided by ten. A raw 57
                                // shows as "5.7", a raw 148 as "14.8". This step assumes the
                                // final packet holds at least 14 bytes. A shorter packet of any
                                // length other than 5 throws here.
                                float reading = value[13] & 0xff;
                                reading = reading / 10;
                                xtValue = String.valueOf(reading);
                                mainBinding.activityBluetoothXt.activityBluetoothXtVT.setText(xtValue);
                            }
                        }
                    }
                    break;
                // Listed in the filter but ignored. ACTION_STATE_CHANGED is also in the filter and
                // has no case, so it is dropped as well.
                case "com.android.hali.le.ACTION_DEVICE_CHANGE":
                    break;
            }
        }
    };
    /**
     * Shared between the countdown ticks and the receiver. A 5-byte glucose packet sets it; a
     * final glucose packet clears it.
     */
    boolean needPlayNub = true;
    /**
     * Bound from a row tap or a history match. When the service reports that it initialized, it
     * connects to the current mDeviceAddress; otherwise no connection is tried.
     */
    public ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            if (mBluetoothLeService.initialize()) {
                mBluetoothLeService.connect(mDeviceAddress);
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            mBluetoothLeService = null;
        }
    };
    /**
     * Guards against starting a second scan while one is running. It is cleared when the scan is
     * stopped early or when the timer's last tick fires.
     */
    boolean mScanning = false;
    /**
     * Loaded from history each time a scan starts; the scan callback compares every result against
     * it.
     */
    String historyAddress = "";
    /**
     * Kept in step with bluetoothMap: the map drops repeated addresses, and the list gives the
     * adapter its order. A pull-to-refresh clears both.
     */
    List<BluetoothDevice> bluetoothDeviceList = new ArrayList<>();
    Map<String, BluetoothDevice> bluetoothMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainBinding = DataBindingUtil.setContentView(this, R.layout.activity_bluetooth_main);
        // 判断是否支持BLE设备
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "您的手机不支持BLE设备", Toast.LENGTH_SHORT).show();
            finish();
        }
        mainView = mainBinding.getRoot();
        mainToolBar = mainBinding.toolbar;
        mainToolBar.setTitle("设备");
        xtLayout = mainBinding.activityBluetoothXt.getRoot();
        xYlayout = mainBinding.activityBluetoothXy.getRoot();
        listLayout = mainBinding.activityBluetoothList;
        // The save button becomes visible only through a final pressure packet, which also fills
        // the three values sent back.
        mainBinding.activityBluetoothXy.activityBluetoothXySaveBtn.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("height", xyHeight);
            intent.putExtra("lower", xyLower);
            intent.putExtra("heart", xyHeart);
            setResult(RESULT_OK, intent);
            finish();
        });
        mainBinding.activityBluetoothXy.activityBluetoothXyStartBtn.setOnClickListener(view -> {
            if (!startTest) {
                startBlueDevice();
            } else {
                stopBlueDevice();
            }
            // Flips after the command is sent, whatever writeCharacteristic returned.
            startTest = !startTest;
        });
        // Returns the glucose reading text under "result" and closes the activity.
        mainBinding.activityBluetoothXt.activityBluetoothXtSaveBtn.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("result", xtValue);
            setResult(RESULT_OK, intent);
            finish();
        });
        isXTY = getIntent().getBooleanExtra("isXTY", false);
        // initRecyclerView must run before any scan, since the scan callback uses blueAdapter and
        // ptrClassicFrameLayout.
        initRecyclerView();
        initBluetooth();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scans only when the adapter is on, no scan is running and no device is connected. After
        // the enable request from initBluetooth, the activity resumes and this check runs again.
        if (mBluetoothAdapter.isEnabled()) {
            if (!mScanning) {
                if (!mConnected) {
                    scanLeDevice(true);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops only the LE scan. The twenty-second timer keeps running, and its last tick still
        // stops the scan and hides the dialog.
        if (mBluetoothAdapter != null) {
            if (mScanning) {
                scanLeDevice(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The device is disconnected before the service is unbound below.
        if (mBluetoothLeService != null) {
            mBluetoothLeService.disconnect();
        }
        if (mGattUpdateReceiver != null) {
            unregisterReceiver(mGattUpdateReceiver);
        }
        mGattUpdateReceiver = null;
        // Unbinds whenever bindService was called, whether or not the service connected or stayed.
        if (mServiceConnection != null && mBound) {
            unbindService(mServiceConnection);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mainBinding.layoutSingleRecyclerView.setHasFixedSize(true);
        mainBinding.layoutSingleRecyclerView.setLayoutManager(linearLayoutManager);
        ptrClassicFrameLayout = mainBinding.layoutSingleRefushLay;
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        // The handler runs on each pull. It clears the list, registers the receiver again through
        // initBluetooth and starts a scan unless one is already running. The scan timer or the
        // first scan result ends the refresh.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-to-refresh clears the visible list and the address map, so the devices
                // that are still around are listed again by the new scan.
                bluetoothDeviceList.clear();
                bluetoothMap.clear();
                blueAdapter.notifyDataSetChanged();
                // initBluetooth() registers the receiver again.
                unregisterReceiver(mGattUpdateReceiver);
                initBluetooth();
                if (!mScanning) {
                    scanLeDevice(true);
                }
            }
        });
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.setHeaderView(header);
        HorizontalDividerItemDecoration horizontalline =
                new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_gray).size(getResources().getDimensionPixelSize(R.dimen.size_1_dip)).margin(getResources().getDimensionPixelSize(R.dimen.size_4_dip), getResources().getDimensionPixelSize(R.dimen.size_4_dip)).build();
        mainBinding.layoutSingleRecyclerView.addItemDecoration(horizontalline);
        // The adapter reads bluetoothDeviceList directly, so each change to the list must be
        // followed by a notify call on the main thread.
        blueAdapter = new BlueAdapter();
        mainBinding.layoutSingleRecyclerView.setAdapter(blueAdapter);
    }

    @SuppressLint("NewApi")
    private void initBluetooth() {
        // 初始化Bluetooth adapter.
        mBluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // 检查蓝牙是否开启
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "初始化蓝牙失败", Toast.LENGTH_SHORT).show();
        }
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 1. The user's answer shows up on resume, where onResume checks
            // isEnabled again.
            startActivityForResult(intent, 1);
        }
        // Broadcasts from BluetoothLeService arrive through this receiver. It is registered again
        // on every call; a pull-to-refresh unregisters it first.
        registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
    }

    private IntentFilter makeGattUpdateIntentFilter() {
        // Covers the four service actions and two more that the receiver takes no action on.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_CONNECTED);
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED);
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction("com.android.hali.le.ACTION_DEVICE_CHANGE");
        return intentFilter;
    }

    /**
     * True when the address starts with "A2:C1" or ends with "C1:A2". For example,
     * "A2:C1:00:11:22:33" matches and "00:11:22:33:44:55" does not. The scan filter uses it in
     * both modes, once negated.
     */
    private boolean isGglucoseDevice(String address) {
        return address.startsWith("A2:C1") || address.endsWith("C1:A2");
    }

    private void resetBlueDevice() {
        // Sends a single zero byte; getXyData calls it after an error packet.
        byte[] bytes = {0x00};
        if (mBluetoothLeService != null)
            mBluetoothLeService.writeCharacteristic(bytes);
    }

    /**
     * Stores mDeviceAddress under a key chosen by isXTY, so each mode remembers its own device.
     */
    final void saveHistory() {
        String defaultAddress = "";
        if (isXTY) {
            defaultAddress = "xt_device_address";
        } else {
            defaultAddress = "xy_device_address";
        }
        OISharedManager.getStateSharedManager().put(defaultAddress, mDeviceAddress);
    }

    /**
     * 获取记录的设备信息
     */
    private String getHistory() {
        String defaultAddress = "";
        if (isXTY) {
            defaultAddress = "xt_device_address";
        } else {
            defaultAddress = "xy_device_address";
        }
        // The value can be absent; scanLeDevice passes it through StringUtil.isEmptyDefault before
        // using it.
        String address = OISharedManager.getStateSharedManager().get(defaultAddress, String.class);
        return address;
    }

    private void scanLeDevice(final boolean enable) {
        // The dialog is shown on both paths, including when a history match stops the scan to
        // connect.
        showProgressDialog("正在查找设备..");
        if (enable && !mScanning) {
            historyAddress = StringUtil.isEmptyDefault(getHistory());
            // 开始蓝牙扫描设备回调.
            mBluetoothAdapter.startLeScan(mLeScanCallback);
            mScanning = true;
            // interval first emits 0 after one second, so tick 19 arrives at about twenty seconds,
            // and take(20) ends the stream there. The timer is not cancelled when the scan stops
            // early.
            Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).take(20).subscribe(aLong -> {
                if (aLong == 19) {
                    // 停止蓝牙扫描.
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    mScanning = false;
                    ptrClassicFrameLayout.refreshComplete();
                    hideProgressDialog();
                }
            }, throwable -> {
            });
        } else {
            // 停止蓝牙扫描.
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            mScanning = false;
        }
    }

    /**
     * Changes the button label, then writes four 0xa0 bytes if the service is bound. The caller
     * ignores the returned write result.
     */
    private boolean startBlueDevice() {
        mainBinding.activityBluetoothXy.activityBluetoothXyStartBtn.setText("停止测量");
        byte[] bytes = {(byte) 0xa0, (byte) 0xa0, (byte) 0xa0, (byte) 0xa0};
        boolean result = false;
        if (mBluetoothLeService != null) {
            result = mBluetoothLeService.writeCharacteristic(bytes);
        }
        return result;
    }

    private boolean stopBlueDevice() {
        // Writes four zero bytes, then restores the button label whether or not the write went
        // out.
        byte[] bytes = {0x00, 0x00, 0x00, 0x00};
        boolean result = false;
        if (mBluetoothLeService != null) {
            result = mBluetoothLeService.writeCharacteristic(bytes);
        }
        mainBinding.activityBluetoothXy.activityBluetoothXyStartBtn.setText("开始测量");
        return result;
    }

    String xyHeight;
    String xyLower;
    String xyHeart;

    /**
     * Byte 4 picks the packet kind, so every pressure packet must hold at least five bytes. Bytes
     * are read unsigned, so 0x78 gives "120".
     */
    final void getXyData(Intent intent) {
        byte[] bytes = intent.getByteArrayExtra(BluetoothLeService.EXTRA_DATA_ADC);
        final byte head = bytes[4];
        if (head == 0x50) {
            mainBinding.activityBluetoothXy.activityBluetoothXyStartBtn.setVisibility(View.VISIBLE);
            // A 0x50 packet shows the button in its stop state.
            mainBinding.activityBluetoothXy.activityBluetoothXyStartBtn.setText("停止测量");
        } else if (head == 0x54) {  //测量中
            // Byte 6 holds the running value; packets too short to hold it are ignored.
            if (bytes.length > 6) {
                // The in-progress value is read as unsigned 0..255, as the final result is.
                int pressure = bytes[6] & 0xff;
                mainBinding.activityBluetoothXy.activityBluetoothXyVT.setText(String.valueOf(pressure));
            }
        } else if (head == 0x55) { //测量结束
            Toast.makeText(this, "测量结束", Toast.LENGTH_SHORT).show();
            if (bytes.length >= 10) {
                mainBinding.activityBluetoothXy.activityBluetoothXyVT.setText("测量结束");
                mainBinding.activityBluetoothXy.activityBluetoothXyStartBtn.setVisibility(View.GONE);
                mainBinding.activityBluetoothXy.activityBluetoothXySaveBtn.setVisibility(View.VISIBLE);
                // A final packet needs ten bytes: bytes 6, 8 and 9 give the three values, and byte
                // 7 is not read. A shorter final packet shows only the toast.
                xyHeight = String.valueOf(bytes[6] & 0xff);
                xyLower = String.valueOf(bytes[8] & 0xff);
                xyHeart = String.valueOf(bytes[9] & 0xff);

                mainBinding.activityBluetoothXy.xyHeight.setText(xyHeight);
                mainBinding.activityBluetoothXy.xyLower.setText(xyLower);
                mainBinding.activityBluetoothXy.xyHeart.setText(xyHeart);

            }
        } else if (head == 0x56) {//测量有误
            // An error packet resets the toggle, so the next tap on the button sends the start
            // command again.
            startTest = false;
            mainBinding.activityBluetoothXy.activityBluetoothXyStartBtn.setText("开始测量");

            String error = "测量有误";
            try {
                byte code = bytes[5];
                String[] errorstr = {"气袋没绑好", "超压保护", "未测量到有效脉搏", "测量中干扰过多", "数据有误", "电压过低", "EEPROM有误"};
                // code + 1 indexes the seven messages, so code 0 picks the second and code -1 the
                // first. An index outside 0 to 6 throws, is caught, and leaves the generic
                // message.
                error = errorstr[code + 1];
            } catch (Exception e) {
            }
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            resetBlueDevice();
        }
    }

    /**
     * The device from the last tapped row, taken from the row's tag.
     */
    BluetoothDevice currDevice;
    // 扫描到bluetooth device
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean matches = true;
                    String address = device.getAddress();
                    // A remembered address skips the filter and the list: it binds the service at
                    // once and stops the scan.
                    if (!StringUtil.isEmptyStr(historyAddress) && address.equals(historyAddress)) {
                        mDeviceAddress = address;
                        Intent gattServiceIntent = new Intent(BluetoothDevicActivity.this, BluetoothLeService.class);
                        mBound = bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
                        scanLeDevice(false);
                        Snackbar.make(mainView, "正在连接设备,请等待...", Snackbar.LENGTH_SHORT).show();
                    } else {
                        //血糖仪和心压不同的过滤器
                        if (isXTY) {
                            matches = isGglucoseDevice(address);
                        } else {
                            matches = !isGglucoseDevice(address);
                        }
                        if (matches && !bluetoothMap.containsKey(address)) {
                            bluetoothMap.put(address, device);
                            bluetoothDeviceList.add(device);
                            blueAdapter.notifyItemInserted(bluetoothDeviceList.size() - 1);
                        }
                        // Any other result ends the refresh and hides the dialog, even one that is
                        // filtered out or already listed.
                        ptrClassicFrameLayout.refreshComplete();
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    class BlueAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ActivityBluetoothItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(BluetoothDevicActivity.this), R.layout.activity_bluetooth_item, parent, false);
            RecyclerView.ViewHolder myBlueHolder = new MyBlueHolder(itemBinding);
            return myBlueHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyBlueHolder myBlueHolder = (MyBlueHolder) holder;
            BluetoothDevice bluetoothDevice = bluetoothDeviceList.get(position);
            ActivityBluetoothItemBinding itemBinding = myBlueHolder.bluetoothItemBinding;
            itemBinding.bluetoothNameT.setText(bluetoothDevice.getName());
            itemBinding.bluetoothAddressT.setText(bluetoothDevice.getAddress());
            // The tag carries the device to the row's click listener.
            itemBinding.getRoot().setTag(bluetoothDevice);
        }

        @Override
        public int getItemCount() {
            return bluetoothDeviceList.size();
        }

        class MyBlueHolder extends RecyclerView.ViewHolder {

            ActivityBluetoothItemBinding bluetoothItemBinding;

            public MyBlueHolder(ActivityBluetoothItemBinding bluetoothItemBinding) {
                super(bluetoothItemBinding.getRoot());
                this.bluetoothItemBinding = bluetoothItemBinding;
                // Tapping a row binds the service. The address is connected to in
                // onServiceConnected, so mDeviceAddress must be set before the bind; a service
                // already connected gets no second onServiceConnected and connects it here.
                bluetoothItemBinding.getRoot().setOnClickListener(view -> {
                    showProgressDialog("正在初始化设备");
                    currDevice = (BluetoothDevice) view.getTag();
                    mDeviceAddress = currDevice.getAddress();
                    Intent gattServiceIntent = new Intent(BluetoothDevicActivity.this, BluetoothLeService.class);
                    if (mBluetoothLeService != null) {
                        mBluetoothLeService.connect(mDeviceAddress);
                    } else {
                        mBound = bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
                    }
                });
            }
        }
    }
}
