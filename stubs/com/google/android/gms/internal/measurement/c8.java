// Stand-in for a measurement flag holder (renamed c8) behind a8.
package com.google.android.gms.internal.measurement;

public final class c8 implements b8 {
    public static final t7.Flag a = new t7.Flag("c8.a", false);
}
