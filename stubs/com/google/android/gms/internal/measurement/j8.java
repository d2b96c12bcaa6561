// Stand-in for the measurement flag provider (renamed j8): b.a.a holds the l8 flag holder.
package com.google.android.gms.internal.measurement;

public final class j8 {
    public static final j8 b = new j8(new l8());
    public final Holder a;

    public j8(Object provider) {
        this.a = new Holder(provider);
    }

    /** Keeps one provider instance. */
    public static final class Holder {
        public final Object a;

        public Holder(Object a) {
            this.a = a;
        }
    }
}
