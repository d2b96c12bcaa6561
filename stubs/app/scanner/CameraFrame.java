// Stand-in for the scanner library's camera frame (renamed SourceData): the image plane, its format and rotation.
package app.scanner;

import com.google.android.gms.internal.ads.f4_2;

public final class CameraFrame {
    public final f4_2 image;
    public final int format;
    public final int rotation;

    public CameraFrame(f4_2 image, int format, int rotation) {
        this.image = image;
        this.format = format;
        this.rotation = rotation;
    }
}
