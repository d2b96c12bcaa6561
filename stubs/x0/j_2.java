// Stand-in for the Maps SDK map delegate proxy (IGoogleMapDelegate): calls 4 moveCamera, 5 animateCamera,
// 18 setTrafficEnabled, 22 setMyLocationEnabled act on the map stand-in.
package x0;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

public final class j_2 extends r0.a_2 {
    private final GoogleMap map;

    public j_2(GoogleMap map) {
        this.map = map;
    }

    @Override
    protected void call(int code, Parcel data) throws RemoteException {
        switch (code) {
            case 4:
            case 5:
                // Both end where the update points; the stand-in has no animation.
                map.moveCamera((CameraPosition) readObject(data));
                return;
            case 18:
                map.trafficEnabled = data.readInt() != 0;
                return;
            case 22:
                map.myLocationEnabled = data.readInt() != 0;
                return;
            default:
                throw new RemoteException("map call " + code + " not supported");
        }
    }
}
