// Stand-in for the Maps SDK marker delegate proxy: call 18 = setIcon.
package u0;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;

public final class a_2 extends r0.a_2 implements c_2 {
    private final Marker marker;

    public a_2(Marker marker) {
        this.marker = marker;
    }

    @Override
    protected void call(int code, Parcel data) throws RemoteException {
        // Only call 18 is handled here and any other code throws RemoteException, unlike the Maps
        // SDK proxy, which passes each call to the remote map.
        if (code != 18) {
            throw new RemoteException("marker call " + code + " not supported");
        }
        Object bitmap = readObject(data);
        marker.icon = bitmap == null ? null : new BitmapDescriptor(ObjectWrapper.wrap(bitmap));
    }
}
