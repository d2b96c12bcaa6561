// Stand-in for the measurement event listener binder interface (renamed o0_2).
package com.google.android.gms.internal.measurement;

public interface o0_2 {}
