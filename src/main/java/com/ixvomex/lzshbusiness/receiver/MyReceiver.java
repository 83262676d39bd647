/*
 * Handles JPush broadcasts by action. On registration it reports the push ID to the server when a
 * phone number is stored. On a notification it records the alert in the local message list and may
 * read it aloud. When a notification is tapped it opens the splash screen, and other actions are
 * only logged. The whole dispatch sits in one catch-all, so a missing extra or bad JSON ends the
 * broadcast quietly. Speech depends on the notifyPlayType field, a stored on/off preference and an
 * age limit checked against sendNotifyTime.
 */
package com.ixvomex.lzshbusiness.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvomex.lzshbusiness.activity.SplashAct;
import com.ixvomex.lzshbusiness.api.UserApi;
import com.ixvomex.lzshbusiness.application.MyApplication;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.MessageBean;
import com.ixvomex.lzshbusiness.push.Logger;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.DesCipher;
import com.ixvomex.lzshbusiness.utils.LocalMessageManager;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.SpeechUtils;
import com.umeng.message.PushAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            // getExtras returns null when the intent carries no extras; the bundle calls below
            // then throw into the outer catch.
            Bundle bundle = intent.getExtras();
            Logger.info(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.info(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                // The server call is made only when the TEL preference holds a non-empty value.
                String mobile = PreferenceUtils.get("","TEL","SharePreference_Name")+"";
                if (!"".equals(mobile)){

                    registerDevice(regId);
                }
                //send the Registration Id to your server...

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.info(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                handleMessage(context,bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.info(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.info(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                String message = bundle.getString("cn.jpush.android.ALERT");
                String extras=bundle.getString("cn.jpush.android.EXTRA");
                try {
                    /**
                     * 根据字段notifyPlayType判断是否进行语音播报
                     */
                    MessageBean messageBean = new MessageBean();
                    // The extras are parsed twice. This first parse only feeds the stored message
                    // date, and optString gives an empty date rather than throwing when
                    // sendNotifyTime is absent.
                    JSONObject time = new JSONObject(extras);
                    messageBean.setDate(time.optString("sendNotifyTime"));
                    messageBean.setTitle(message);
                    LocalMessageManager.getInstance().addMessage(messageBean);
                    // The message is saved before any speech check, so it is kept even if reading
                    // notifyPlayType below throws.
                    LocalMessageManager.getInstance().save(context);
                    JSONObject json = new JSONObject(extras);
                    // 配置语音播报推送时限
                    // 如果push消息体中有"sendNotifyTime"这个key-value，则判断该推送是否有效，判断依据是：
                    // 系统当前时间-消息体中的时间是否大于推送配置时间，若大于则丢弃推送消息，否则进行语音播报
                    if (!json.isNull("sendNotifyTime")) {
                        // notifyTime is an instance field and is set only when the key holds a
                        // non-null value; otherwise it keeps whatever this receiver object held
                        // before.
                        notifyTime = json.getString("sendNotifyTime");
                    }
                    // getString throws when notifyPlayType is missing, which skips speech through
                    // the catch. Only the value "0" leads to speech.
                    String notifyPlayType = json.getString("notifyPlayType");
                    if ("0".equals(notifyPlayType)) { //0：语音播报
                        /**
                         *语音播报
                         */
                        boolean isCheckTTS = (boolean) PreferenceUtils.get(true, "IS_CHECK_BAIDU_TTS", "");
                        // The stored switch defaults to true, so speech is on unless it has been
                        // turned off.
                        if (isCheckTTS) {
                            if (notifyTime != null) {
                                // Maximum message age in seconds, kept as text with a default of
                                // 3600. A non-numeric value makes parseLong throw into the outer
                                // catch.
                                String pushTime = (String) PreferenceUtils.get("3600", "PUSH_TIME", "TTS");
                                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                // The timestamp is parsed in the device's default time zone, and a
                                // malformed value is only printed, so nothing is spoken.
                                try {
                                    /**
                                     * 判断接受到的push消息体是否在SDK配置时间范围内
                                     */
                                    long phoneTime = sd.parse(notifyTime).getTime() / 1000;
                                    long currentTime = System.currentTimeMillis() / 1000;
                                    // Both times are in whole seconds. With the 3600 limit, a
                                    // message stamped 10:00:00 and received at 10:30:00 is 1800
                                    // seconds old and is spoken; at 11:00:00 it is 3600 seconds
                                    // old and is dropped, because the test is strictly less-than.
                                    long isValid = currentTime - phoneTime;
                                    if (isValid < Long.parseLong(pushTime)) {
                                        /**
                                         *语音播报
                                         */
                                        SpeechUtils.getInstance().init(context);
                                        SpeechUtils.getInstance().speak(message);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                /**
                                 *语音播报
                                 */
                                SpeechUtils.getInstance().init(context);
                                // With no timestamp there is no age check, and the alert is spoken
                                // at once.
                                SpeechUtils.getInstance().speak(message);
                            }
                        }
                    }
                } catch (Exception e){

                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.info(TAG, "[MyReceiver] 用户点击打开了通知");

                //打开自定义的Activity
                Intent i = new Intent(context, SplashAct.class);
                // A receiver context is not an Activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.info(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.debug(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.info(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        }catch (Exception e){

        }
    }

    /**
     *
     * @param regId 设备注册码
     *
     */
    private void registerDevice(String regId) {
        // Builds the request from the decrypted phone number, the platform, the JPush ID just
        // received and the Umeng registration ID. If decryption throws, no entry is added and the
        // request is still sent with the empty map.
        UserApi api = new UserApi();
        Map<String,String> map = new HashMap<>();
        try {
            String mobile = DesCipher.decrypt(PreferenceUtils.get("","TEL","SharePreference_Name")+"", "YOUR_CIPHER_KEY");
            map.put("mobile",mobile);
            map.put("platFormType", "android");
            map.put("deviceNum", regId);
            map.put("umengDeviceNum", PushAgent.getInstance(MyApplication.getInstance()).getRegistrationId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both callbacks are empty, so the outcome is neither checked nor retried.
        api.updateDeviceByMobile(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response){

            }
            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

            }
        });
    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        // Builds one log line per extra key. The notification ID and connection flag use their
        // typed getters, the JSON extra is expanded field by field, and every other key goes
        // through the generic get.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.warn(TAG, "This message has no Extra data");
                    // An empty or missing extra logs a warning and leaves that key out of the
                    // text.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    // For an extra of {"a":"1"}, the text gains the line
                    // "key:cn.jpush.android.EXTRA, value: [a - 1]".
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Bad JSON is logged, its fields are left out and the loop goes on to the next
                    // key.
                    Logger.error(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private String notifyTime;

    private void handleMessage(Context context, Bundle bundle) {


    }
}
