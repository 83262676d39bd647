/*
 * A lazily created single instance receives the results of JPush tag, tag-check, alias and
 * mobile-number operations. It writes each result as one info line through Logger under its own
 * tag, and it never reads the context argument.
 */
package com.ixvomex.lzshbusiness.push;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

/**
 * 推送结果分发: the app sets no alias, tags or mobile number, so the results of those push
 * operations are only logged.
 */
public class PushResultDispatcher {
    private static final String TAG = "PushResultDispatcher";

    private static PushResultDispatcher instance;

    /**
     * Synchronized, so two threads asking at the same moment still share one instance.
     */
    public static synchronized PushResultDispatcher getInstance() {
        if (instance == null) {
            instance = new PushResultDispatcher();
        }
        return instance;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The message is logged through string concatenation, so the line shows the message's
        // toString, or "null" when it is null.
        Logger.info(TAG, "[onTagOperatorResult] " + jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.info(TAG, "[onCheckTagOperatorResult] " + jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.info(TAG, "[onAliasOperatorResult] " + jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.info(TAG, "[onMobileNumberOperatorResult] " + jPushMessage);
    }
}
