// Stand-in for the scanner library's capture session (renamed CaptureManager): its host activity and image option.
package app.scanner;

import android.app.Activity;

public final class ScanSession {
    public final Activity host;
    public final boolean saveImage;

    public ScanSession(Activity host, boolean saveImage) {
        this.host = host;
        this.saveImage = saveImage;
    }

    public void finish() {
        host.finish();
    }
}
