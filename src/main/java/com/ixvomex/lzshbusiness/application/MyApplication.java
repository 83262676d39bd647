/*
 * Publishes the Application through a static field set in onCreate; RetrofitClient reads it, and
 * it is null before onCreate runs.
 */
package com.ixvomex.lzshbusiness.application;

import android.app.Application;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
