/*
 * The app's key and locale helpers: b derives the 16-character key of the config store from its
 * seed text (the first 16 characters, n40's key length); d gives the locale the app runs in; g is
 * the maps camera update to a point at a zoom (CameraUpdateFactory.newLatLngZoom).
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public final class r4 {
    public static String b(String seed) {
        return seed.length() > 16 ? seed.substring(0, 16) : seed;
    }

    public static Locale d(Context context) {
        return Locale.getDefault();
    }

    public static q2.d g(LatLng point, Float zoom) {
        return new q2.d(point, zoom);
    }
}
