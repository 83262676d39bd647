// Stand-in for the JPush push service's JPushInterface: a plain stand-in that delivers nothing.
// The registration id is a stable id made on this device (a random id created on first use and
// kept in this app's preferences).
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("cn.jpush.android", Context.MODE_PRIVATE);
        String id = preferences.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
