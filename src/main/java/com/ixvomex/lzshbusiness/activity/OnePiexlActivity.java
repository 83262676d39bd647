/*
 * Runs as a 1×1-pixel window at the top-left corner that stays only while the screen is off. It
 * finishes itself when the screen is on at start or on any resume, or when a broadcast with action
 * "finish" arrives. The receiver is registered in initData and unregistered in onDestroy.
 */
package com.ixvomex.lzshbusiness.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class OnePiexlActivity extends BaseActivity{
    private BroadcastReceiver finishReceiver;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        //拿到Activity的window，并设置宽高
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        // Pinning the origin and a 1×1 size keeps the window practically invisible.
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        window.setAttributes(params);

        //注册finish广播，收到时销毁自己
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                OnePiexlActivity.this.finish();
            }
        };
        registerReceiver(
                finishReceiver,
                new IntentFilter("finish")
        );
        /**
         * 屏幕亮着时，直接finish Activity
         * */
        finishIfScreenOn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        finishIfScreenOn();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initData, so the receiver is not kept after the
        // activity is gone.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    /**
     * 屏幕亮着时结束自己
     */
    private void finishIfScreenOn(){
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // When isScreenOn reports the display on, the activity closes at once.
        if (powerManager.isScreenOn()) finish();
    }
}
