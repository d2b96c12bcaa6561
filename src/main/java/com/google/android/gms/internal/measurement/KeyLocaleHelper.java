/*
 * The app's key and locale helpers: deriveKey derives the 16-character key of the config store
 * from its seed text (the first 16 characters, TextCrypto's key length); getLocale gives the
 * locale the app runs in; newLatLngZoom is the maps camera update to a point at a zoom
 * (CameraUpdateFactory.newLatLngZoom).
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public final class KeyLocaleHelper {
    public static String deriveKey(String seed) {
        return seed.length() > 16 ? seed.substring(0, 16) : seed;
    }

    public static Locale getLocale(Context context) {
        return Locale.getDefault();
    }

    public static CameraUpdate newLatLngZoom(LatLng point, Float zoom) {
        return new CameraUpdate(point, zoom);
    }
}
