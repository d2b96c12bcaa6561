/*
 * The app's preference store. Every value is kept as its text in one SharedPreferences file, so
 * any key can be read back with getString() whatever type put() wrote; getBoolean, getDouble and
 * getInt parse that text, falling back to the default (0 for getInt) when the key is unset or does
 * not parse.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferences {
    public static AppPreferences instance = null;
    public final SharedPreferences prefs;

    private AppPreferences(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new AppPreferences(app != null ? app : context);
        }
        return instance;
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        String value = prefs.getString(key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public final double getDouble(String key, double defaultValue) {
        try {
            return Double.parseDouble(prefs.getString(key, null));
        } catch (NullPointerException | NumberFormatException e) {
            return defaultValue;
        }
    }

    public final int getInt(String key) {
        try {
            return Integer.parseInt(prefs.getString(key, null));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public final String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public final void put(Object value, String key) {
        prefs.edit().putString(key, String.valueOf(value)).apply();
    }
}
