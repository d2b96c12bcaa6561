// Stand-in for the Play services object wrapper (IObjectWrapper): a local binder holding one object.
package n0;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class a_2 extends Binder implements IInterface {
    public final Object a;

    public a_2(Object object) {
        this.a = object;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
