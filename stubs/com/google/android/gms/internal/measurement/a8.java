// Stand-in for the measurement flag provider (renamed a8): b.a.a holds the c8 flag holder.
package com.google.android.gms.internal.measurement;

public final class a8 {
    public static final j8 b = new j8(new c8());
}
