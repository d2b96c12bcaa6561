// Stand-in for the measurement flag provider supplier (renamed e9) that hands out the g9 flag holder.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class e9 {
    public static final Supplier<Object> b = g9::new;
}
