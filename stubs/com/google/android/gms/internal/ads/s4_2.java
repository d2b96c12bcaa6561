// Stand-in for the crash-reporting feature flags record (renamed s4_2): collect reports, ANRs, build ids.
package com.google.android.gms.internal.ads;

public final class s4_2 {
    public final boolean a;
    public final boolean b;
    public final boolean c;

    public s4_2(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
        this.a = collectReports;
        this.b = collectAnrs;
        this.c = collectBuildIds;
    }
}
