/*
 * Shows one table order fetched by its number and lets staff settle, cancel, move it to another
 * table, add goods or print it over Bluetooth. initData reads the order number from the launching
 * intent, binds the list adapter and calls loadOrderDetail. That method's success callback stores
 * orderDetail, orderStatus and ramadhinAs and shows or hides the action bar by status. Each
 * successful settle, cancel or table change, and each onItemsChanged callback, calls
 * loadOrderDetail again so those fields stay current. Printing passes a location-permission check,
 * then a check for a saved printer address and an enabled adapter, then a choice dialog that
 * starts BtService with the loaded order. The Bluetooth receiver is registered only between
 * onStart and onStop, while the EventBus subscription lasts from initData to onDestroy.
 */
package com.ixvomex.lzshbusiness.activity;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.InsideProductAdapter;
import com.ixvomex.lzshbusiness.adapter.OrderDetailAdapter;
import com.ixvomex.lzshbusiness.api.OrderApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.OrderDetailBean;
import com.ixvomex.lzshbusiness.boothprint.BtService;
import com.ixvomex.lzshbusiness.boothprint.PrinterConnector;
import com.ixvomex.lzshbusiness.boothprint.SearchBluetoothActivity;
import com.ixvomex.lzshbusiness.boothprint.bt.BluetoothEventListener;
import com.ixvomex.lzshbusiness.boothprint.config.PrintConfig;
import com.ixvomex.lzshbusiness.boothprint.event.PrintStatusEvent;
import com.ixvomex.lzshbusiness.boothprint.bt.BluetoothHelper;
import com.ixvomex.lzshbusiness.boothprint.util.BoothMessageUtils;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

public class OrderDetaiActivity extends BaseActivity implements InsideProductAdapter.OnItemsChangedListener,
        BluetoothEventListener, EasyPermissions.PermissionCallbacks {

    /**
     * View fields are filled by the generated binding class, which throws if the layout lacks any
     * of these ids.
     */
    @BindView(R.id.tv_ramadhin_as)
    TextView tvRamadhinAs;
    @BindView(R.id.tv_created_time)
    TextView tvCreatedTime;
    @BindView(R.id.tv_cancle_order)
    TextView tvCancleOrder;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.rl_2)
    RelativeLayout rl;
    @BindView(R.id.btn_change_table)
    Button btnChangeTable;
    @BindView(R.id.btn_add_order)
    Button btnAddOrder;


    OrderDetailAdapter adapter;
    /**
     * Read once when the activity object is built; ensureBluetoothAndPrint checks its state and
     * may call enable on it.
     */
    public BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Set only in initData from the "orderNo" extra and sent with every request; a missing extra
     * leaves it null.
     */
    private String orderNo;
    /**
     * Table value from the last successful load, sent as "ramadhin" when settling or cancelling
     * and as "oldRamadhin" when changing table; null until the first load returns.
     */
    private String ramadhinAs;
    /**
     * Null until a load returns data, and reset to null if a later response carries no data; pay,
     * add-order and print all check it before using it.
     */
    private OrderDetailBean orderDetail;
    public boolean initialized = true;
    /**
     * Status text from the last load: "0" shows the action bar, "1" shows a reduced bar with the
     * relabelled pay button, and "2" hides the bar.
     */
    private String orderStatus;

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        adapter = new OrderDetailAdapter(this);
        lv.setAdapter(adapter);

        // The request is asynchronous, so orderDetail, orderStatus and ramadhinAs stay null until
        // its callback runs.
        loadOrderDetail(orderNo);

        // Lets onEventMainThread receive PrintStatusEvent; this registration is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Sends a one-entry map {"orderNo": orderNo} and rebuilds the header, list and action bar from
     * the reply; failures are ignored, so the screen keeps what it last showed.
     */
    private void loadOrderDetail(String orderNo) {
        OrderApi orderApi = new OrderApi();
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        orderApi.loadTableOrderDetail(map, new ResponseCallback<BaseResponse<OrderDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<OrderDetailBean>> call, Response<BaseResponse<OrderDetailBean>> response) {
                // A reply with no data sets orderDetail to null while the header keeps its old
                // text, so later pay, add-order and print taps treat the order as not loaded.
                orderDetail = response.body().getData();
                if (orderDetail != null) {
                    orderStatus = orderDetail.getOrder_status();
                    ramadhinAs = orderDetail.getRamadhin_as();
                    tvRamadhinAs.setText("桌号" + orderDetail.getRamadhin_as());
                    tvCreatedTime.setText(orderDetail.getCreated_time());
                    adapter.setOrderDetail(orderDetail);
                    // For status "1", cancel, change-table and add-order are hidden and the pay
                    // button is relabelled, so tapping it takes the non-"0" branch in
                    // onViewClicked. A status other than "0", "1" or "2" leaves every visibility
                    // as it was.
                    if (orderStatus.equals("0")) {
                        rl.setVisibility(View.VISIBLE);
                    } else if (orderStatus.equals("1")) {
                        tvCancleOrder.setVisibility(View.GONE);
                        btnChangeTable.setVisibility(View.GONE);
                        btnAddOrder.setVisibility(View.GONE);
                        rl.setVisibility(View.VISIBLE);
                        btnPay.setText("查看收入");
                    } else if (orderStatus.equals("2")) {
                        rl.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse<OrderDetailBean>> call, Throwable throwable, Response<BaseResponse<OrderDetailBean>> response) {
            }
        });
    }


    /**
     * Every listed id is routed here by the binding class through a debouncing listener.
     */
    @OnClick({R.id.iv_back, R.id.tv_cancle_order, R.id.btn_pay, R.id.btn_print_order, R.id.btn_change_table, R.id.btn_add_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_cancle_order:
                showCancelOrderDialog();
                break;

            case R.id.btn_pay:
                // The constant comes first so a null status before the first load does not throw.
                if ("0".equals(orderStatus)) {
                    showSettleDialog();
                } else if (orderDetail != null) {
                    ToastHelper.showLong(this, "查看收入");
                    // Opens the income view with this order's id, and its number as "pid".
                    Intent intent = new Intent(this, OrderDetailAct.class);
                    intent.putExtra("from", 1);
                    intent.putExtra("id", orderDetail.getId());
                    intent.putExtra("type", "1");
                    intent.putExtra("pid", orderNo);
                    startActivity(intent);
                }
                break;

            case R.id.btn_print_order:
                requestPrintPermission();
                break;
            case R.id.btn_change_table:
                showChangeTableDialog();
                break;
            case R.id.btn_add_order:
                // The table extra comes from the loaded order, so nothing can be opened before a
                // load succeeds.
                if (orderDetail == null) {
                    BoothMessageUtils.showMessage(OrderDetaiActivity.this, "数据为空");
                    break;
                }
                Intent intent = new Intent(this, GoodsListActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("tableId", orderDetail.getRamadhin_as());
                startActivity(intent);
                break;
        }
    }

    /**
     * Applies three gates in order: saved printer address, adapter on, order loaded. Only when all
     * three pass does the type dialog appear. With an empty address it opens
     * SearchBluetoothActivity and stops. With the adapter off it asks the adapter to enable, which
     * completes later, and stops. In either case the user must tap print again.
     */
    private void ensureBluetoothAndPrint() {
        if (TextUtils.isEmpty(PrintConfig.address)) {
            BoothMessageUtils.showMessage(OrderDetaiActivity.this, "请连接蓝牙...");
            startActivity(new Intent(OrderDetaiActivity.this, SearchBluetoothActivity.class));
        } else if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            bluetoothAdapter.enable();
            BoothMessageUtils.showMessage(OrderDetaiActivity.this, "蓝牙被关闭请打开...");
        } else {
            if (orderDetail != null) {
                showPrintDialog();
            } else {
                BoothMessageUtils.showMessage(OrderDetaiActivity.this, "数据为空");
            }
        }

    }

    /**
     * From API 23 the coarse-location permission is checked at run time; request code 100 is the
     * only one used here. A request's answer arrives through onRequestPermissionsResult, which
     * passes it to EasyPermissions and then onPermissionsGranted or onPermissionsDenied. Below API
     * 23 the install-time grant is enough and the checks run directly.
     */
    private void requestPrintPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION};
            if (EasyPermissions.hasPermissions(OrderDetaiActivity.this, perms)) {
                ensureBluetoothAndPrint();
            } else {
                EasyPermissions.requestPermissions(OrderDetaiActivity.this, "需要位置的权限", 100, perms);
            }
        } else {
            ensureBluetoothAndPrint();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The request code is not checked, which holds only because this class makes a single kind
        // of request.
        ensureBluetoothAndPrint();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A plain denial does nothing; only a permanent denial opens the settings prompt, whose
        // return is handled in onActivityResult.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("提示")
                    .setRationale("为了您的正常使用，请点击确定前往设置页面开启定位权限。")
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding EasyPermissions never calls the granted or denied callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the app settings screen
        if (requestCode == 16061) {
            ensureBluetoothAndPrint();
        }
    }



    /**
     * Offers two print layouts: the left text starts print type 1, the right text type 2. The
     * custom view is set on the window after show because the alert dialog installs its own
     * content when first shown, which would replace a view set earlier.
     */
    private void showPrintDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(OrderDetaiActivity.this, R.style.NoBackGroundDialog);
        View view = LayoutInflater.from(OrderDetaiActivity.this).inflate(R.layout.dialog_booth_print, null);
        TextView printContentOne = (TextView) view.findViewById(R.id.tv_left);
        TextView printContentSix = (TextView) view.findViewById(R.id.tv_right);
        Dialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        printContentOne.setOnClickListener(v -> printTypeOne(dialog, v));
        printContentSix.setOnClickListener(v -> printTypeTwo(dialog, v));

    }

    private void printTypeTwo(Dialog dialog, View v) {
        dialog.dismiss();
        startPrintService(2);
    }

    private void printTypeOne(Dialog dialog, View v) {
        dialog.dismiss();
        startPrintService(1);
    }

    /**
     * Hands the whole loaded order to BtService as "detailBean" together with the chosen type,
     * under the action "action_print_test"; the caller has already checked that orderDetail is
     * non-null.
     */
    private void startPrintService(int type) {
        Intent intent = new Intent(getApplicationContext(), BtService.class);
        intent.setAction("action_print_test");
        intent.putExtra("detailBean", orderDetail);
        intent.putExtra("type", type);
        startService(intent);
    }

    /**
     * Reuses dialog_go_set_withdraw_cash_pwd and overwrites its title, body and button text;
     * reached only while the status is "0".
     */
    private void showSettleDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(OrderDetaiActivity.this, R.style.NoBackGroundDialog);
        View view = LayoutInflater.from(OrderDetaiActivity.this).inflate(R.layout.dialog_go_set_withdraw_cash_pwd, null);
        TextView title = (TextView) view.findViewById(R.id.tv_1);
        TextView content = (TextView) view.findViewById(R.id.content);
        Button confirmAddress = (Button) view.findViewById(R.id.btn_confirm);
        TextView cancle = (TextView) view.findViewById(R.id.tv_cancle);
        title.setText("是否确认结账");
        content.setText("请收款后点击确认结账");
        confirmAddress.setText("确认结账");
        Dialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        cancle.setOnClickListener(v -> {
            dialog.dismiss();
        });

        confirmAddress.setOnClickListener(v -> settleOrder(dialog, v));

    }

    /**
     * Dismisses first, then posts shopId, orderNo and ramadhin. The "" + concatenation turns the
     * stored shop id, even a null one, into a string. On success it reloads so the new status
     * reshapes the action bar; on failure nothing is shown.
     */
    private void settleOrder(Dialog dialog, View v) {
        dialog.dismiss();
        OrderApi orderApi = new OrderApi();
        Map<String, String> map = new HashMap();
        map.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        map.put("orderNo", orderNo);
        map.put("ramadhin", ramadhinAs);
        orderApi.settleAccounts(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                ToastHelper.showLong(OrderDetaiActivity.this, "确认结账成功");
                loadOrderDetail(orderNo);
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable throwable, Response<BaseResponse<String>> response) {

            }
        });
    }

    /**
     * Uses the same layout and the same fill-in steps as the settle dialog, with cancel wording.
     */
    private void showCancelOrderDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(OrderDetaiActivity.this, R.style.NoBackGroundDialog);
        View view = LayoutInflater.from(OrderDetaiActivity.this).inflate(R.layout.dialog_go_set_withdraw_cash_pwd, null);
        TextView title = (TextView) view.findViewById(R.id.tv_1);
        TextView content = (TextView) view.findViewById(R.id.content);
        Button confirmAddress = (Button) view.findViewById(R.id.btn_confirm);
        TextView cancle = (TextView) view.findViewById(R.id.tv_cancle);
        title.setText("是否取消订单");
        content.setText("是否取消订单？\n确认前请先和顾客确认");
        confirmAddress.setText("确\t认");
        Dialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        cancle.setOnClickListener(v -> {
            dialog.dismiss();
        });

        confirmAddress.setOnClickListener(v -> cancelOrder(dialog, v));

    }

    /**
     * Sends the same three parameters as settleOrder to the cancel endpoint; errors are ignored.
     */
    private void cancelOrder(Dialog dialog, View v) {
        dialog.dismiss();
        OrderApi orderApi = new OrderApi();
        Map<String, String> map = new HashMap();
        map.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        map.put("orderNo", orderNo);
        map.put("ramadhin", ramadhinAs);
        orderApi.cancelOrder(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                ToastHelper.showLong(OrderDetaiActivity.this, "订单取消成功");
                // Reloads so that the cancelled order offers none of the actions.
                loadOrderDetail(orderNo);
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable throwable, Response<BaseResponse<String>> response) {

            }
        });

    }

    /**
     * Clearing FLAG_ALT_FOCUSABLE_IM, which the alert dialog sets when it finds no focusable field
     * at creation, lets the soft keyboard open for the table-number field.
     */
    private void showChangeTableDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(OrderDetaiActivity.this, R.style.NoBackGroundDialog);
        View view = LayoutInflater.from(OrderDetaiActivity.this).inflate(R.layout.dialog_change_table, null);
        Button confirmAddress = (Button) view.findViewById(R.id.btn_confirm);
        TextView cancle = (TextView) view.findViewById(R.id.tv_cancle);
        EditText editText = (EditText) view.findViewById(R.id.et_table_number);
        Dialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        cancle.setOnClickListener(v -> {
            dialog.dismiss();
        });

        confirmAddress.setOnClickListener(v -> {
            changeTable(dialog, editText, v);
        });

    }

    /**
     * The dialog closes before validation, so blank or whitespace-only input only shows a toast
     * and the dialog has to be reopened. Input is trimmed before sending, for example " 12 " is
     * sent as "12" in newRamadhin.
     */
    private void changeTable(Dialog dialog, EditText editText, View v) {
        dialog.dismiss();
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            ToastHelper.showLong(OrderDetaiActivity.this, "请输入桌号");
        } else {
            OrderApi orderApi = new OrderApi();
            Map<String, String> map = new HashMap();
            map.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
            map.put("orderNo", orderNo);
            map.put("oldRamadhin", ramadhinAs);
            map.put("newRamadhin", editText.getText().toString().trim());
            orderApi.changeTableNumber(map, new ResponseCallback<BaseResponse<String>>() {

                @Override
                public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                    ToastHelper.showLong(OrderDetaiActivity.this, "换桌成功");
                    // Reloads so that ramadhinAs and the header show the new table.
                    loadOrderDetail(orderNo);
                }

                @Override
                public void onError(Call<BaseResponse<String>> call, Throwable throwable, Response<BaseResponse<String>> response) {
                    // Shows the server's message when a response body exists, otherwise a fixed
                    // failure text, in a plain dialog whose only button closes it.
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(OrderDetaiActivity.this);
                    BaseResponse body = response != null ? response.body() : null;
                    builder.setMessage(body != null ? body.getMsg() : "换桌失败");
                    builder.setPositiveButton("确定", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                    });
                    builder.show();
                }
            });
        }
    }


    /**
     * Called on the main thread for each posted PrintStatusEvent; only status 2 produces a
     * message, and other statuses are ignored.
     */
    public void onEventMainThread(PrintStatusEvent printStatusEvent) {
        if (printStatusEvent.status == 2) {
            BoothMessageUtils.showMessage(this, printStatusEvent.message);
        }
    }

    /**
     * Forwards Bluetooth adapter and device broadcasts to the BluetoothEventListener methods
     * below, skipping intents with no action. Of those methods only onStateChanged does anything.
     */
    protected BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
                onDiscoveryStarted(intent);
            } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                onDiscoveryFinished(intent);
            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                onStateChanged(intent);
            } else if (action.equals(BluetoothDevice.ACTION_FOUND)) {
                onDeviceFound(intent);
            } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                onBondStateChanged(intent);
            } else if (action.equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
                onPairingRequest(intent);
            }
        }
    };

    @Override
    public void onDiscoveryStarted(Intent intent) {
    }

    @Override
    public void onDiscoveryFinished(Intent intent) {
    }

    @Override
    public void onStateChanged(Intent intent) {
        // Retries the printer connection on every adapter state change, including the change that
        // follows the enable request in ensureBluetoothAndPrint.
        PrinterConnector.connectPrinter(this);
    }

    @Override
    public void onDeviceFound(Intent intent) {
        //do nothing
    }

    @Override
    public void onBondStateChanged(Intent intent) {
        //do nothing
    }


    @Override
    public void onPairingRequest(Intent intent) {
        //do nothing
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on each start and removed in onStop, so broadcasts are handled only while the
        // screen is visible; each start also tries to connect the printer.
        BluetoothHelper.register(bluetoothReceiver, this);
        PrinterConnector.connectPrinter(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BluetoothHelper.unregister(bluetoothReceiver, this);
    }

    @Override
    public void onItemsChanged() {
        loadOrderDetail(orderNo);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that the binding class requires.
        return R.layout.activity_order_detail;
    }
}
