// Stand-in for the AppLovin SDK's image view helper: no ad is loaded here, so it does nothing.
package com.applovin.impl.sdk.utils;

public class ImageViewUtils {
    public static void d(String a, com.applovin.impl.sdk.j_2 b, android.widget.ImageView c, android.net.Uri d) {
    }

    public static void e(com.applovin.impl.sdk.j_2 a, android.graphics.Bitmap b, android.widget.ImageView c) {
    }
}
