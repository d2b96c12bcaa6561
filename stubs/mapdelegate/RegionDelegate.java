// Stand-in for Google Maps' street view panorama delegate proxy.
package mapdelegate;

import android.os.IBinder;

import binder.BaseProxy;

public class RegionDelegate extends BaseProxy {
    public RegionDelegate(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
    }
}
