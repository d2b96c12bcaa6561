// Stand-in for Play services' remote call (client, completion source).
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface k_2 {
    void f(com.google.android.gms.common.internal.k_2 client, Object result) throws RemoteException;
}
