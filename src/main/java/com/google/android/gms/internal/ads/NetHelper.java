/*
 * Network and place helpers: openConnection opens a connection to a URL (through the server setting), findAddress looks
 * a place name up with the Geocoder and gives the first address, or null.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import http.HttpRequest;

public final class NetHelper {
    public static HttpURLConnection openConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(HttpRequest.resolve(url)).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection;
    }

    public static Address findAddress(Context context, String place) {
        try {
            List<Address> list = new Geocoder(context).getFromLocationName(place, 1);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
