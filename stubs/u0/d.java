// Stand-in for the Maps SDK parcel helper (c = writeStrongBinder of an interface).
package u0;

import android.os.IInterface;
import android.os.Parcel;

public final class d {
    public static void c(Parcel data, IInterface value) {
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
