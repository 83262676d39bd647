/*
 * Keeps a STOMP websocket open to the order server for the stored user and turns each order
 * message into speech and a print job. On creation it goes foreground on Android 8 and later,
 * reads the stored user and token, connects on a background thread, registers with EventBus and
 * prepares the Bluetooth printer. Each message on the user's topic is posted to EventBus, spoken
 * when speech is enabled and, when printing is enabled, used to fetch the order detail handed to
 * BtService. The autoReconnect flag ties these parts together: a closed connection is rebuilt only
 * while it is true, and logout, login and onDestroy clear it before disconnecting.
 */
package com.ixvomex.lzshbusiness.service;

import io.reactivex.functions.Consumer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import ua.naiksoftware.stomp.StompClient;

import com.google.gson.Gson;
import com.ixvomex.lzshbusiness.api.OrderApi;
import com.ixvomex.lzshbusiness.application.MyApplication;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.EventBean.OrderinfoEvent;
import com.ixvomex.lzshbusiness.bean.EventBean.RegisterSocketEvent;
import com.ixvomex.lzshbusiness.bean.OrderDetailBean;
import com.ixvomex.lzshbusiness.bean.TableNotifyBean;
import com.ixvomex.lzshbusiness.boothprint.BtService;
import com.ixvomex.lzshbusiness.boothprint.DeviceListAdapter;
import com.ixvomex.lzshbusiness.boothprint.bt.BtUtil;
import com.ixvomex.lzshbusiness.boothprint.printer.PrinterSettings;
import com.ixvomex.lzshbusiness.boothprint.printer.PrinterSocket;
import com.ixvomex.lzshbusiness.boothprint.util.ToastUtil;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.DesCipher;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.SpeechUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class WebsocketService extends Service {

    public static final String TAG = "WebsocketService";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is started rather than bound, so binding returns no interface.
        return null;
    }

    private StompClient stompClient;
    /**
     * Decrypted phone number; it appears in the connection URL and in the subscribed topic, and a
     * login event replaces it.
     */
    private String userName;
    /**
     * Read when the connection closes: true rebuilds the client, false leaves it down.
     */
    private boolean autoReconnect = true;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothDevice printerDevice;
    private DeviceListAdapter deviceAdapter;

    @Override
    public void onCreate() {
        super.onCreate();

        //8.0及以上以前台服务方式运行
        NotificationManager manager = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android 8 and later a service started in the background must call startForeground
        // soon after starting, and the channel has to exist before a notification names it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "CHANNEL_ID_STRING";
            NotificationChannel channel = new NotificationChannel(channelId, "", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), channelId).build();
            startForeground(1, notification);
        }

        try {
            userName = DesCipher.decrypt(PreferenceUtils.get("","TEL","SharePreference_Name")+"", "YOUR_CIPHER_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The connection needs both a decrypted user name and a non-empty TOKEN value; if
        // decryption threw, userName stays null and no connection is made here.
        String tel = (String) PreferenceUtils.get("", "TOKEN", "SharePreference_Name");

        if (null != userName && !"".equals(tel)) {
            // Runs the first connect on a separate thread instead of inside onCreate itself.
            new ConnectThread().start();
        }

        // Registration lets onEventMainThread receive login and logout events on the main thread.
        de.greenrobot.event.EventBus.getDefault().register(this);

        initPrinter();
    }

    /**
     * 获取蓝牙设备适配器
     */
    private void initPrinter() {
        // Any failure here, such as no adapter, an invalid stored address, a reflection error or a
        // socket error, lands in the catch, which clears the stored printer address and name.
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            printerDevice = bluetoothAdapter.getRemoteDevice(PrinterSettings.getAddress(this));
            deviceAdapter = new DeviceListAdapter(this, null);
            BtUtil.openBluetooth(bluetoothAdapter);
            // A printer that is already paired is recorded as the connected one; otherwise pairing
            // is started by calling createBond through reflection.
            if (printerDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                savePrinter(printerDevice);
            } else {
                Method creMethod = BluetoothDevice.class.getMethod("createBond");
                creMethod.invoke(printerDevice);
            }

            /**
             * 初始化socket
             */
            PrinterSocket mSocket = PrinterSocket.getInstance(getApplicationContext());
            // The printer socket is connected whether or not pairing has finished.
            mSocket.connect();
        } catch (Exception e) {
            e.printStackTrace();
            PrinterSettings.setAddress(getApplicationContext(), "");
            PrinterSettings.setName(getApplicationContext(), "");
        }
    }

    private void savePrinter(BluetoothDevice printerDevice) {
        if (deviceAdapter != null){
            deviceAdapter.setConnectedAddress(printerDevice.getAddress());
        }
        deviceAdapter.notifyDataSetChanged();
        // Storing the address and name lets later starts find the same printer through
        // PrinterSettings.
        PrinterSettings.setAddress(getApplicationContext(), printerDevice.getAddress());
        PrinterSettings.setName(getApplicationContext(), printerDevice.getName());
    }


    /**
     * Builds a new client and subscribes its topic, so every reconnect also needs a fresh
     * subscription. The empty catch also absorbs a subscribe failure when connectStomp returned
     * early before any client existed.
     */
    private void reconnect() {
        try {
            connectStomp();
            subscribeOrders();
        } catch (Exception e) {
        }
    }

    private void connectStomp() {
        String webBaseUrl = (String) PreferenceUtils.get("", "WEB_URL", "TTS");
        // With no stored base URL, no client is created.
        if (TextUtils.isEmpty(webBaseUrl)){
            return;
        }
        String urlFormat = "%s/lzshBusinessApi/stomp-websocket/websocket?appValidCode=YOUR_APP_VALID_CODE&userName=%s";
        // A stored base X and user name U give X/lzshBusinessApi/stomp-websocket/websocket with
        // userName=U as the last query parameter.
        String url = String.format(urlFormat, webBaseUrl, userName);

        stompClient = ua.naiksoftware.stomp.Stomp.over(ua.naiksoftware.stomp.Stomp.ConnectionProvider.OKHTTP, url);

        // Heartbeats are sent and expected every 40000 ms in both directions.
        stompClient.withClientHeartbeat(40000).withServerHeartbeat(40000);
        stompClient.connect();
        // Every lifecycle event of this client is routed to onStompEvent.
        stompClient.lifecycle()
                .subscribe((Consumer<ua.naiksoftware.stomp.dto.LifecycleEvent>) event -> {
                    onStompEvent(event);
                });
    }

    private void onStompEvent(ua.naiksoftware.stomp.dto.LifecycleEvent event) throws Exception {
        switch (event.getType()) {
            case OPENED:
                // Reports the user online on every open, including reopens after a reconnect.
                reportOnline();

                Log.d(TAG, "Stomp connection opened");
                break;

            case ERROR:
                // Errors are only logged; a reconnect happens only if a CLOSED event follows.
                Log.e(TAG, "Error", event.getException());
                break;
            case CLOSED:
                Log.d(TAG, "Stomp connection closed");
                if (autoReconnect) {
                    // The old client is disconnected before reconnect replaces it with a new one.
                    stompClient.disconnect();

                    reconnect();
                }
                break;
        }
    }

    private void reportOnline() {
        try{
            OrderApi api = new OrderApi();
            Map<String,String> map = new HashMap<>();
            String mobile = DesCipher.decrypt(PreferenceUtils.get("","TEL","SharePreference_Name")+"", "YOUR_CIPHER_KEY");
            map.put("mobile",mobile);
            // The response is ignored; both callbacks are empty.
            api.loadRedisNotify(map, new ResponseCallback<BaseResponse<String>>() {
                @Override
                public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {

                }

                @Override
                public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void subscribeOrders() {
        // Each message is handled inside its own try, so an exception from one message is printed
        // instead of leaving the consumer.
        stompClient.topic("/user/" + userName + "/message")
                .subscribe((Consumer<ua.naiksoftware.stomp.dto.StompMessage>) message -> {
                    try {
                        onOrderMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    private void onOrderMessage(ua.naiksoftware.stomp.dto.StompMessage topicMessage) throws Exception {
        Log.d(TAG, topicMessage.getPayload());

        // The raw payload is posted before any parsing, so subscribers receive it even if speech
        // or printing fails later.
        de.greenrobot.event.EventBus.getDefault().post(new OrderinfoEvent(topicMessage.getPayload()));
        handleNotifyJson(topicMessage.getPayload());
    }

    /**
     * 处理websocket返回来的消息的json串
     * @param jsonStr
     */
    private void handleNotifyJson(String jsonStr) {
        TableNotifyBean bean = new Gson().fromJson(jsonStr, TableNotifyBean.class);

        String orderNo = bean.getOrder_no();              //订单号
        // add_status chooses the print action in requestPrintData.
        String notifyType = bean.getAdd_status();         //0：下单推送，1：加菜推送
        String orderContent = bean.getOrder_notify_content();
        String payContent = bean.getPay_notify_content();
        /**
         * 语音播报订单消息
         */
        boolean isCheckTTS = (boolean) PreferenceUtils.get(true,"IS_CHECK_BAIDU_TTS","");
        if (isCheckTTS) {
            SpeechUtils.getInstance().init(this);
            SpeechUtils.getInstance().speak(orderContent);
            //语音播报支付消息
            if (payContent != null) {
                // Removes every backslash, so an escaped form such as {\"notifyContent\":\"paid\"}
                // becomes parseable JSON.
                String payNotifyContent = payContent.replaceAll("\\\\", "");
                try {
                    JSONObject payJson = new JSONObject(payNotifyContent);
                    // The payment text is spoken after the order text, and only when it parses.
                    SpeechUtils.getInstance().speak(payJson.getString("notifyContent"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        /**
         * 打印订单
         */
        boolean isOrderPrint = (boolean) PreferenceUtils.get(true, "IS_ORDER_PRINT", "");

        if (isOrderPrint) {
            requestPrintData(orderNo, notifyType);
        }
    }

    /** 接口请求，请求打印数据
     *
     */
    private void requestPrintData(String orderNo,String notifyType){
        OrderApi api = new OrderApi();
        final Map<String,String> map = new HashMap<>();
        map.put("orderNo",orderNo);
        api.loadTableOrderDetail(map, new ResponseCallback<BaseResponse<OrderDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<OrderDetailBean>> call, Response<BaseResponse<OrderDetailBean>> response) {
                OrderDetailBean detailBean = response.body().getData();
                if (detailBean != null) {
                    // Only "1" sends the add-items action, with no type extra. "0", any other
                    // value and null all send the normal print action with type 1.
                    if (notifyType != null && "0".equals(notifyType)) {
                        Intent intent = new Intent(getApplicationContext(), BtService.class);
                        intent.setAction("action_print_test");
                        intent.putExtra("detailBean", detailBean);
                        intent.putExtra("type", 1);
                        startService(intent);

                    } else if (notifyType != null && "1".equals(notifyType)) {
                        Intent intent = new Intent(getApplicationContext(), BtService.class);
                        intent.setAction("action_print_notify_add");
                        intent.putExtra("detailBean", detailBean);
                        startService(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), BtService.class);
                        intent.setAction("action_print_test");
                        intent.putExtra("detailBean", detailBean);
                        intent.putExtra("type", 1);
                        startService(intent);
                    }
                } else {
                    // A reply with no order detail shows an empty toast and prints nothing.
                    ToastUtil.show(getApplicationContext(),"");
                }
            }
            @Override
            public void onError(Call<BaseResponse<OrderDetailBean>> call, Throwable t, Response<BaseResponse<OrderDetailBean>> response) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ToastUtil.show(this,"");

        if (stompClient != null) {
            // The flag is cleared before disconnecting so that the CLOSED event does not rebuild
            // the connection.
            autoReconnect = false;
            stompClient.disconnect();
        }
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * 连接和断开websocket
     * @param registerSocketEvent
     */
    public void onEventMainThread(RegisterSocketEvent registerSocketEvent) {
        // The tel value "1" means logout: the connection is closed and stays closed. Any other
        // value is taken as the new user name, and the old client is stopped with the flag cleared
        // before a fresh connection is built on the main thread.
        if ("1".equals(registerSocketEvent.tel)) { //1表示退出
            if (stompClient != null) {
                autoReconnect = false;
                stompClient.disconnect();
            }
        } else {    //登录时要断开重连
            if (stompClient != null) {
                autoReconnect = false;
                stompClient.disconnect();
            }
            // Turned back on only after the old client is disconnected, so later drops of the new
            // connection reconnect again.
            autoReconnect = true;
            userName = registerSocketEvent.tel;
            reconnect();
        }

    }

    /**
     * One-shot thread that runs a single reconnect when the service is created.
     */
    class ConnectThread extends Thread {
        @Override
        public void run() {
            super.run();
            reconnect();
        }
    }
}
