// Stand-in for the Umeng push service's PushAgent: a plain stand-in that delivers nothing.
// The registration id is a stable id made on this device (a random id created on first use and
// kept in this app's preferences).
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public synchronized String getRegistrationId() {
        SharedPreferences preferences = context.getSharedPreferences("com.umeng.message", Context.MODE_PRIVATE);
        String id = preferences.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
