/*
 * Plain stand-in for Umeng share: open() shows no share panel, since no platform app (WeChat, QQ)
 * exists here. It records the request, readable with getLastRequest(), and reports to the listener,
 * on the main thread, what a share to the first listed platform does without that platform's app:
 * onStart, then onError saying the app is not installed.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;

public class ShareAction {
    private static String lastRequest;

    private final Activity activity;
    private UMWeb media;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        lastRequest = activity.getClass().getName() + " platforms=" + Arrays.toString(displayList)
                + ", " + media;
        if (listener == null || displayList.length == 0) {
            return;
        }
        final UMShareListener callback = listener;
        final SHARE_MEDIA platform = displayList[0];
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(platform);
                callback.onError(platform, new IllegalStateException(platform + " app is not installed"));
            }
        });
    }

    /**
     * The last request given to open(), or null if there was none.
     */
    public static String getLastRequest() {
        return lastRequest;
    }
}
