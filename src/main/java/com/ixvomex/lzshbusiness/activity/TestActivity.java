/*
 * Screen that lets the user pick a Bluetooth printer and trigger three kinds of test print. Each
 * print button first checks that a device address is stored in PrintConfig and sends the user to
 * SearchBluetoothActivity if not. Otherwise it starts BtService with an action string that tells
 * the service what to print. Connection state is refreshed through PrintConnection on start and on
 * every Bluetooth intent. Print results come back over the default EventBus, which this activity
 * joins in onCreate and leaves in onDestroy.
 */
package com.ixvomex.lzshbusiness.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.boothprint.BtService;
import com.ixvomex.lzshbusiness.boothprint.SearchBluetoothActivity;
import com.ixvomex.lzshbusiness.boothprint.config.PrintConfig;
import com.ixvomex.lzshbusiness.boothprint.PrintConnection;
import com.ixvomex.lzshbusiness.boothprint.event.PrintStatusEvent;
import com.ixvomex.lzshbusiness.boothprint.util.BoothMessageUtils;
import com.ixvomex.lzshbusiness.boothprint.bt.BluetoothActivity;

import de.greenrobot.event.EventBus;

public class TestActivity extends BluetoothActivity implements View.OnClickListener {
    /**
     * Action strings put on the Intent sent to BtService; each one selects which print job the
     * service runs.
     */
    public static final String ACTION_PRINT_BITMAP = "action_print_bitmap";
    public static final String ACTION_PRINT_TEST = "action_print_test";
    public static final String ACTION_PRINT_TEST_TWO = "action_print_test_two";
    public TextView tvBlueName, tvBlueAddress;
    public BluetoothAdapter bluetoothAdapter;
    public boolean autoConnect = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        tvBlueName = (TextView) findViewById(R.id.tv_bluename);
        tvBlueAddress = (TextView) findViewById(R.id.tv_blueadress);

        findViewById(R.id.button4).setOnClickListener(this);
        findViewById(R.id.button5).setOnClickListener(this);
        findViewById(R.id.button6).setOnClickListener(this);
        findViewById(R.id.button).setOnClickListener(this);
        // Paired with the unregister in onDestroy; without that, the bus would keep a reference to
        // this activity and keep delivering events to it after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PrintConnection.refreshState(this);
    }


    @Override
    public void onBluetoothIntent(Intent intent) {
        super.onBluetoothIntent(intent);
        // Re-reads the printer connection state whenever the base class reports a Bluetooth
        // intent, after the base handler has run.
        PrintConnection.refreshState(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button4:
                startActivity(new Intent(this, SearchBluetoothActivity.class));
                break;

            case R.id.button5: {// 打印小票
                // A null or empty address means no printer has been chosen yet, so the user is
                // sent to pick one and no job is started.
                if (TextUtils.isEmpty(PrintConfig.deviceAddress)) {
                    BoothMessageUtils.showMessage(this, "");
                    startActivity(new Intent(this, SearchBluetoothActivity.class));
                    return;
                }
                // If the adapter is off, it is switched on and the click ends, so the user must
                // press again once Bluetooth is up; the other two print buttons do not make this
                // check.
                if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                    bluetoothAdapter.enable();
                    BoothMessageUtils.showMessage(this, "");
                    return;
                }
                BoothMessageUtils.showMessage(this, "");
                Intent intent = new Intent(getApplicationContext(), BtService.class);
                intent.setAction(TestActivity.ACTION_PRINT_TEST);
                startService(intent);
            }
            break;
            case R.id.button6: {// 打印小票
                if (TextUtils.isEmpty(PrintConfig.deviceAddress)) {
                    BoothMessageUtils.showMessage(this, "");
                    startActivity(new Intent(this, SearchBluetoothActivity.class));
                    return;
                }
                BoothMessageUtils.showMessage(this, "");
                Intent intent = new Intent(getApplicationContext(), BtService.class);
                intent.setAction(TestActivity.ACTION_PRINT_TEST_TWO);
                startService(intent);
            }
            break;
            case R.id.button:
                if (TextUtils.isEmpty(PrintConfig.deviceAddress)) {
                    BoothMessageUtils.showMessage(this, "");
                    startActivity(new Intent(this, SearchBluetoothActivity.class));
                    return;
                }
                BoothMessageUtils.showMessage(this, "");
                Intent intent = new Intent(getApplicationContext(), BtService.class);
                // Same guard and start sequence as button6, but with the bitmap action.
                intent.setAction(ACTION_PRINT_BITMAP);
                startService(intent);
                break;
        }
    }


    /**
     * EventBus calls this on the main thread for each posted PrintStatusEvent; only events whose
     * status is 2 are shown to the user, and the others are ignored.
     */
    public void onEventMainThread(PrintStatusEvent event) {
        if (event.status == 2) {
            BoothMessageUtils.showMessage(this, event.message);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
