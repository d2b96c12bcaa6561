// Stand-in for the Maps SDK base binder proxy: q0() gives a call's data parcel, y2() delivers the call.
package r0;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public abstract class a_2 {
    public Parcel q0() {
        return Parcel.obtain();
    }

    public void y2(int code, Parcel data) throws RemoteException {
        data.setDataPosition(0);
        try {
            call(code, data);
        } finally {
            data.recycle();
        }
    }

    /** Carries out call {@code code} (the transaction code of the real delegate) with its arguments. */
    protected abstract void call(int code, Parcel data) throws RemoteException;

    /** Reads an object written with u0.d.c, or null. */
    protected static Object readObject(Parcel data) {
        IBinder binder = data.readStrongBinder();
        return binder instanceof IObjectWrapper ? ObjectWrapper.unwrap((IObjectWrapper) binder) : null;
    }
}
