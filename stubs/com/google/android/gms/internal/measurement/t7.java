// Stand-in for the measurement flag holder (renamed t7): named flags with their default values, each registered in app.session.FlagRegistry.
package com.google.android.gms.internal.measurement;

import app.session.FlagRegistry;

public final class t7 {
    /** One flag: b() answers its value (no remote configuration here, so the default). */
    public static final class Flag {
        public final String name;
        private final Object value;

        public Flag(String name, Object value) {
            this.name = name;
            this.value = value;
            FlagRegistry.flags.add(this);
        }

        public Object b() {
            return value;
        }
    }

    public static final Flag c = new Flag("c", false);
    public static final Flag d = new Flag("d", 0L);
    public static final Flag f = new Flag("f", "");
    public static final Flag i = new Flag("i", 0L);
    public static final Flag n = new Flag("n", 0L);
    public static final Flag s = new Flag("s", 0L);
    public static final Flag u = new Flag("u", 0L);
    public static final Flag z = new Flag("z", 0L);
    public static final Flag F = new Flag("F", 0L);
    public static final Flag T = new Flag("T", 0L);
    public static final Flag V = new Flag("V", "");
    public static final Flag b0 = new Flag("b0", 0L);
    public static final Flag g0 = new Flag("g0", 0L);
    public static final Flag t0 = new Flag("t0", "");
}
