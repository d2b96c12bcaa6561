// Stand-in for a measurement flag check (renamed h9) whose result the caller drops.
package com.google.android.gms.internal.measurement;

public final class h9 {
    public static void b() {}
}
