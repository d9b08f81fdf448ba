/*
 * Wraps one SharedPreferences file for typed reads and writes.
 */
package com.funtion;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its SharedPreferences.
 */
public class Pref {
    private final SharedPreferences sp;

    public Pref(Context context) {
        // The file is named after the package, so every Pref instance in the app reads and writes
        // the same store.
        sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void set(String key, int value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after a write returns the new value.
        sp.edit().putInt(key, value).apply();
    }

    public void set(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
