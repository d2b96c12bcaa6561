// Stand-in for Google Maps' Projection, computed from the camera and view size.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final float widthDp;
    private final float heightDp;

    public Projection(CameraPosition camera, float widthDp, float heightDp) {
        this.camera = camera;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** Web Mercator world x in [0,1) for a longitude. */
    public static double worldX(double longitude) {
        return longitude / 360.0 + 0.5;
    }

    /** Web Mercator world y in [0,1] for a latitude (0 at the north edge). */
    public static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * Math.max(0.0, Math.min(1.0, worldY))))));
    }

    /** The world spans 256 dp at zoom 0 and doubles with each zoom level. */
    public VisibleRegion getVisibleRegion() {
        double world = 256.0 * Math.pow(2.0, camera.zoom);
        double halfW = widthDp / 2.0 / world;
        double halfH = heightDp / 2.0 / world;
        double x = worldX(camera.target.longitude);
        double y = worldY(camera.target.latitude);
        LatLng southwest, northeast;
        if (halfW >= 0.5) {
            southwest = new LatLng(latitude(y + halfH), -180.0);
            northeast = new LatLng(latitude(y - halfH), 179.999999);
        } else {
            southwest = new LatLng(latitude(y + halfH), (x - halfW - 0.5) * 360.0);
            northeast = new LatLng(latitude(y - halfH), (x + halfW - 0.5) * 360.0);
        }
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }
}
