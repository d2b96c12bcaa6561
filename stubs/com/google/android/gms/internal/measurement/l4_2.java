// Stand-in for Google Maps' BitmapDescriptorFactory (b = fromBitmap).
package com.google.android.gms.internal.measurement;

import android.graphics.Bitmap;

public final class l4_2 {
    public static y0.b_2 b(Bitmap bitmap) {
        return new y0.b_2(new n0.a_2(bitmap));
    }
}
