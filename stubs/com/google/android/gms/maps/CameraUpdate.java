// Stand-in for Google Maps' CameraUpdate (wrapper = the wrapped update; here the camera position it
// moves to).
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    public final IObjectWrapper wrapper;

    /** The update CameraUpdateFactory.newLatLngZoom(target, zoom) makes. */
    public CameraUpdate(LatLng target, float zoom) {
        this.wrapper = ObjectWrapper.wrap(new CameraPosition(target, zoom));
    }
}
