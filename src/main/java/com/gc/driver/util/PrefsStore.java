package com.gc.driver.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 抽取SharePreferences调用
 */
public final class PrefsStore {
    private SharedPreferences prefs;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences("config", 0);
    }

    public final void putString(String pre, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(pre, value);
        editor.commit();
    }

    public final void putBoolean(String pre, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(pre, value);
        editor.commit();
    }

    public final void put(String pre, String value) {
        putString(pre, value);
    }

    public final void put(String pre, boolean value) {
        putBoolean(pre, value);
    }

    public final String get(String pre) {
        return getString(pre);
    }

    public final void remove(String pre) {
        prefs.edit().remove(pre).commit();
    }

    public final String getString(String pre) {
        return prefs.getString(pre, "");
    }

    public final int getInt(String pre) {
        return prefs.getInt(pre, 0);
    }

    public final boolean getBoolean(String pre) {
        return prefs.getBoolean(pre, false);
    }

    public final void setValueTwo(String pre) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(pre, 2);
        editor.commit();
    }

}
