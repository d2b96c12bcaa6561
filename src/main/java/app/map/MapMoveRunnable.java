/*
 * Moves a MapFragment's camera to a fixed point on whatever thread runs it. Mode 0 reaches the
 * fragment through the target field of target cast to LastLocationTask and jumps to zoom 15
 * without animation. Any other mode treats target as the fragment itself and animates at its
 * current zoom.
 */
package app.map;

public final class MapMoveRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final double latitude, longitude;

    public MapMoveRunnable(Object target, double latitude, double longitude, int mode) {
        this.mode = mode;
        this.target = target;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((MapFragment) ((com.facebook.ads.LastLocationTask) target).target).moveCamera(latitude, longitude, 15.0f, false);
                return;
            default:
                MapFragment mapFragment = (MapFragment) target;
                mapFragment.moveCamera(latitude, longitude, mapFragment.map.getCameraPosition().zoom, true);
                return;
        }
    }
}
