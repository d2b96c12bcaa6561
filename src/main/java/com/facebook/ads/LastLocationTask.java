/*
 * Multi-kind runnable. Kind 17 (the app's map page): after the location permission is granted,
 * jumps the map to the last known position, a GPS fix winning over a network fix, through
 * MapMoveRunnable mode 0. Kind 15 (the marker registry's listener set-up, posted at its
 * construction) and kind 7 (a measurement reconnect) have no work here.
 */
package com.facebook.ads;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.map.MapFragment;
import app.map.MapMoveRunnable;

public final class LastLocationTask implements Runnable {
    public final int kind;
    public final Object target;

    public LastLocationTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind != 17) {
            return;
        }
        MapFragment owner = (MapFragment) target;
        if (owner.getActivity() == null) {
            return;
        }
        LocationManager manager = (LocationManager) owner.getActivity().getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null) {
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } catch (SecurityException e) {
            return;
        }
        if (location != null) {
            owner.postToMain(new MapMoveRunnable(this, location.getLatitude(), location.getLongitude(), 0));
        }
    }
}
