/*
 * Passes the stored latitude and longitude to lm.b.j under the keys map_last_lat and map_last_lng,
 * in that order.
 */
package app.ui;

import com.google.android.gms.internal.ads.lm;

public final class SaveLocationRunnable implements Runnable {
	public final double latitude, longitude;

	public SaveLocationRunnable(double lat, double lng) {
		latitude = lat;
		longitude = lng;
	}

	@Override
	public void run() {
		lm.b.j(latitude, "map_last_lat");
		lm.b.j(longitude, "map_last_lng");
	}
}
