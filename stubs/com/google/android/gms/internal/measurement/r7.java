// Stand-in for the measurement flag provider supplier (renamed r7) that hands out the t7 flag holder.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class r7 {
    public static final Supplier<Object> b = t7::new;
}
