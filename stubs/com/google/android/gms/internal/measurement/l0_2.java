// Stand-in for the measurement bundle-result receiver binder interface (renamed l0_2).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface l0_2 {
    void u1(Bundle result) throws RemoteException;
}
