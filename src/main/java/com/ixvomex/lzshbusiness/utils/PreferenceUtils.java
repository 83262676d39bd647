/*
 * Reads and writes the application's SharedPreferences files in private mode. putValue picks the
 * typed editor call from the value's runtime class and stores anything else as a string, then
 * commits with apply. getValue reads the raw map, so a value comes back as the type it was stored
 * with.
 */
package com.ixvomex.lzshbusiness.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvomex.lzshbusiness.application.MyApplication;

/**
 * SharedPreferences access by file name. A value comes back with the type it was put with
 * (String, Integer, Boolean, Long, Float); a missing key gives the default.
 */
public class PreferenceUtils {

    private static SharedPreferences getPreferences(String fileName) {
        return MyApplication.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Picks the key out of getAll, so callers cast the result: (int) getValue(0, ...) throws
     * ClassCastException if the key holds a String.
     */
    public static Object getValue(Object defaultValue, String key, String fileName) {
        Object value = getPreferences(fileName).getAll().get(key);
        return value != null ? value : defaultValue;
    }

    public static Object get(Object defaultValue, String key, String fileName) {
        return getValue(defaultValue, key, fileName);
    }

    public static void putValue(Object value, String key, String fileName) {
        SharedPreferences.Editor editor = getPreferences(fileName).edit();
        // A null value deletes the key, so a later getValue returns the default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other object, such as the Double 12.5, is stored as its toString text "12.5" and
            // comes back as a String.
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background but updates the in-memory map at once, so the
        // next getValue already sees the value.
        editor.apply();
    }

    /**
     * Empties the whole file, every key in it.
     */
    public static void clear2(String fileName) {
        getPreferences(fileName).edit().clear().apply();
    }
}
