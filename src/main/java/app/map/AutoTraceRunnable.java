/*
 * Runs either a location-polling loop or a one-shot marker refresh for a MapFragment, depending on
 * the mode passed at construction. In mode 0 it runs on the background thread started by
 * setAutoTracing. It reads the last known location every 3 seconds while the fragment's
 * autoTracing flag stays set, and posts a MapMoveRunnable to the main thread when the position has
 * shifted. Other modes call refreshMarkers; resetSelection posts mode 2 through postToMain so that
 * call runs on the main thread.
 */
package app.map;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

public final class AutoTraceRunnable implements Runnable {
    public final int mode;
    public final MapFragment owner;

    public AutoTraceRunnable(MapFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Mode 0 follows the device position; every other mode refreshes the markers.
        switch (mode) {
            case 0:
                // Starting at -1,-1 means the first fix moves the camera unless it lies within
                // 0.0001 of that point.
                double previousLatitude = -1, previousLongitude = -1;
                // The loop ends once autoTracing is cleared or getActivity() returns null, and the flag is
                // only checked between 3-second sleeps.
                while (owner.autoTracing && owner.getActivity() != null) {
                    Location location;
                    LocationManager locationManager = (LocationManager) owner.getActivity().getSystemService(Context.LOCATION_SERVICE);
                    boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    location = null;
                    if (isNetworkEnabled && owner.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && owner.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }

                    // A non-null GPS fix replaces the network fix, so GPS wins when both exist.
                    if (isGpsEnabled) {
                        if (owner.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && owner.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            if (locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null) {
                                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            }
                        }
                    }
                    if (location != null && owner.map != null) {
                        double currentLatitude = location.getLatitude();
                        double currentLongitude = location.getLongitude();
                        // The change is the sum of absolute degree differences. For example, from
                        // 37.5000,127.0000 to 37.50005,127.00004 it is 0.00009, which is below
                        // 0.0001, so the camera stays put.
                        double distance = Math.abs(previousLatitude - currentLatitude);
                        distance += Math.abs(previousLongitude - currentLongitude);
                        previousLatitude = currentLatitude;
                        previousLongitude = currentLongitude;
                        if (distance >= 0.0001) {
                            // Mode 1 animates to the new point at the current zoom.
                            owner.postToMain(new MapMoveRunnable(owner, currentLatitude, currentLongitude, 1));
                        }
                    } else {
                        Log.v("TTTTT", "FragmentGoogleMap:setAutoTracePosition: location is null");
                    }

                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Log.v("TTTTT", "FragmentGoogleMap:setAutoTracePosition: Exit AutoTracePosition Thread");
                return;
            case 1:
                owner.refreshMarkers();
                return;
            default:
                owner.refreshMarkers();
                return;
        }
    }
}
