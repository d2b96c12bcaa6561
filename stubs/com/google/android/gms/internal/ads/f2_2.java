// Stand-in for the crash-reporting session limits record (renamed f2_2): custom exception events, complete sessions, and the third limit.
package com.google.android.gms.internal.ads;

public final class f2_2 {
    public final int a;
    public final int b;
    public final int c;

    public f2_2(int maxCustomExceptionEvents, int maxCompleteSessions, int third) {
        this.a = maxCustomExceptionEvents;
        this.b = maxCompleteSessions;
        this.c = third;
    }
}
