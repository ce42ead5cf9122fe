/*
 * Wraps the private preferences file named "config", so every instance reads and writes the same
 * stored values. Each write commits at once, and reads return "", 0 or false for missing keys.
 */
package com.gc.driver.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 抽取SharePreferences调用
 */
public final class PrefsStore {
    private SharedPreferences prefs;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public final void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, so the value is stored before this
        // method returns.
        editor.commit();
    }

    public final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public final void put(String key, String value) {
        putString(key, value);
    }

    public final void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public final String get(String key) {
        return getString(key);
    }

    public final void remove(String key) {
        prefs.edit().remove(key).commit();
    }

    public final String getString(String key) {
        return prefs.getString(key, "");
    }

    public final int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public final boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * The value is stored as an int, so read it back with getInt, not getString or get.
     */
    public final void setValueTwo(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, 2);
        editor.commit();
    }

}
