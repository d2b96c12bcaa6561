// Stand-in for the scanner library's raw image plane (renamed RawImageData): bytes a, width b, height c.
package com.google.android.gms.internal.ads;

public final class f4_2 {
    public final byte[] a;
    public final int b;
    public final int c;

    public f4_2(byte[] a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
