/*
 * The app's preference store. Every value is kept as its text in one SharedPreferences file, so
 * any key can be read back with i() whatever type j() wrote; f, g and h parse that text, falling
 * back to the default (0 for h) when the key is unset or does not parse.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

public final class lm {
    public static lm b = null;
    public final SharedPreferences a;

    private lm(Context context) {
        a = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static synchronized lm c(Context context) {
        if (b == null) {
            Context app = context.getApplicationContext();
            b = new lm(app != null ? app : context);
        }
        return b;
    }

    public final boolean f(String key, boolean defaultValue) {
        String value = a.getString(key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public final double g(String key, double defaultValue) {
        try {
            return Double.parseDouble(a.getString(key, null));
        } catch (NullPointerException | NumberFormatException e) {
            return defaultValue;
        }
    }

    public final int h(String key) {
        try {
            return Integer.parseInt(a.getString(key, null));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public final String i(String key, String defaultValue) {
        return a.getString(key, defaultValue);
    }

    public final void j(Object value, String key) {
        a.edit().putString(key, String.valueOf(value)).apply();
    }
}
