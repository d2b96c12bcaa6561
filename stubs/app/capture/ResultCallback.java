// Stand-in for the scanner library's result callback of a capture session (renamed).
package app.capture;

import app.scanner.ScanSession;

public final class ResultCallback {
    public final ScanSession session;

    public ResultCallback(ScanSession session) {
        this.session = session;
    }
}
