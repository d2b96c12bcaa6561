// Stand-in for the scanner library's decode result (renamed BarcodeResult): the decoded code and the frame it came from.
package app.scanner;

import com.google.zxing.Result;

public final class ScanOutcome {
    public final Result barcode;
    public final CameraFrame frame;

    public ScanOutcome(Result barcode, CameraFrame frame) {
        this.barcode = barcode;
        this.frame = frame;
    }
}
