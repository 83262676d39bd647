/*
 * Plain stand-in for JPush's operation-result receiver: the push service reports the outcome of
 * a tag, alias or mobile-number request as a broadcast (action
 * "cn.jpush.android.intent.RECEIVE_MESSAGE" in the manifest); onReceive builds a JPushMessage from
 * its extras and calls the callback that the extra "cn.jpush.android.OPERATION" names
 * ("tag", "check_tag", "alias" or "mobile_number").
 * Other extras: "cn.jpush.android.SEQUENCE" (int), "cn.jpush.android.ERROR_CODE" (int, 0 = success),
 * "cn.jpush.android.ALIAS", "cn.jpush.android.TAGS" (String ArrayList),
 * "cn.jpush.android.MOBILE_NUMBER".
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    private static final String EXTRA_OPERATION = "cn.jpush.android.OPERATION";
    private static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    private static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";
    private static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    private static final String EXTRA_TAGS = "cn.jpush.android.TAGS";
    private static final String EXTRA_MOBILE_NUMBER = "cn.jpush.android.MOBILE_NUMBER";

    @Override
    public void onReceive(Context context, Intent intent) {
        String operation = intent.getStringExtra(EXTRA_OPERATION);
        if (operation == null) {
            return;
        }
        ArrayList<String> tagList = intent.getStringArrayListExtra(EXTRA_TAGS);
        Set<String> tags = tagList == null ? null : new LinkedHashSet<>(tagList);
        JPushMessage message = new JPushMessage(intent.getIntExtra(EXTRA_SEQUENCE, 0),
                intent.getIntExtra(EXTRA_ERROR_CODE, 0), intent.getStringExtra(EXTRA_ALIAS), tags,
                intent.getStringExtra(EXTRA_MOBILE_NUMBER));
        switch (operation) {
            case "tag":
                onTagOperatorResult(context, message);
                break;
            case "check_tag":
                onCheckTagOperatorResult(context, message);
                break;
            case "alias":
                onAliasOperatorResult(context, message);
                break;
            case "mobile_number":
                onMobileNumberOperatorResult(context, message);
                break;
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
