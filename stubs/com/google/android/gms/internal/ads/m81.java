// Stand-in for Google Maps' RuntimeRemoteException.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public final class m81 extends RuntimeException {
    public m81(RemoteException cause) {
        super(cause);
    }
}
