// Stand-in for a second measurement flag holder (renamed g9).
package com.google.android.gms.internal.measurement;

public final class g9 {
    public static final t7.Flag b = new t7.Flag("g9.b", 0L);
    public static final t7.Flag c = new t7.Flag("g9.c", 0.0);
    public static final t7.Flag f = new t7.Flag("g9.f", "");
}
