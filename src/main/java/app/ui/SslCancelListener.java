/*
 * Dialog button handler that stops the request held by the given SslErrorHandler when the user
 * declines to continue.
 */
package app.ui;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslCancelListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;
    public final int mode;

    public SslCancelListener(SslErrorHandler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            // Cancels the connection after an SSL error
            case 0:
                this.handler.cancel();
                break;
            // Every mode other than 0 lands here and cancels in the same way, so mode does not
            // change the outcome.
            default:
                this.handler.cancel();
                break;
        }
    }
}
