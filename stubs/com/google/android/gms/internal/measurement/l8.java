// Stand-in for a measurement flag holder (renamed l8) behind j8.
package com.google.android.gms.internal.measurement;

public final class l8 implements k8 {
    public static final t7.Flag a = new t7.Flag("l8.a", false);
}
