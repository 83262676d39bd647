/*
 * Receives JPush results for tag, tag-check, alias and mobile-number operations. Each result goes
 * first to the shared PushResultDispatcher and then to the base receiver's handler, so the
 * dispatcher sees every result before the superclass does.
 */
package com.ixvomex.lzshbusiness.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ixvomex.lzshbusiness.push.PushResultDispatcher;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The dispatcher is looked up through getInstance on every callback instead of being held
        // in a field, so this receiver keeps no state of its own.
        PushResultDispatcher.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultDispatcher.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultDispatcher.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultDispatcher.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}
