/*
 * The app's key and locale helpers: b derives the 16-character key of the config store from its
 * seed text (the first 16 characters, n40's key length); d gives the locale the app runs in.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;

import java.util.Locale;

public final class r4 {
    public static String b(String seed) {
        return seed.length() > 16 ? seed.substring(0, 16) : seed;
    }

    public static Locale d(Context context) {
        return Locale.getDefault();
    }
}
