/*
 * Passes the stored latitude and longitude to AppPreferences.instance.put under the keys
 * map_last_lat and map_last_lng, in that order.
 */
package app.ui;

import com.google.android.gms.internal.ads.AppPreferences;

public final class SaveLocationRunnable implements Runnable {
	public final double latitude, longitude;

	public SaveLocationRunnable(double lat, double lng) {
		latitude = lat;
		longitude = lng;
	}

	@Override
	public void run() {
		AppPreferences.instance.put(latitude, "map_last_lat");
		AppPreferences.instance.put(longitude, "map_last_lng");
	}
}
