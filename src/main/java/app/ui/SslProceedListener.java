/*
 * Dialog button handler that records the certificate from an SSL error in ConfigDatabase and then
 * lets the request continue. The handler and certificate come from the constructor, and onClick
 * runs the same steps for mode 0 and every other mode.
 */
package app.ui;

import android.content.DialogInterface;
import android.net.http.SslCertificate;
import android.webkit.SslErrorHandler;

import app.util.ConfigDatabase;

// Stores the certificate under the first free "cer<n>" key, then continues despite the SSL error
public final class SslProceedListener implements DialogInterface.OnClickListener {
    public final SslCertificate certificate;
    public final SslErrorHandler handler;
    public final int mode;

    public SslProceedListener(SslCertificate certificate, SslErrorHandler handler, int mode) {
        this.mode = mode;
        this.certificate = certificate;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String key = null;
        int i = 0;
        switch (this.mode) {
            case 0:
                // Probes cer1, cer2 and so on in order, reading each with an empty default, and
                // stops at the first key whose value is empty. For example, with cer1 and cer2
                // stored, it checks three keys and picks cer3.
                do {
                    key = String.format("cer%d", i + 1);
                    i = i + 1;
                } while (ConfigDatabase.instance.getConfig(key, "").length() != 0);
                ConfigDatabase.instance.putSecureValue(key, this.certificate.toString());
                // The request continues only after the certificate string has been written.
                this.handler.proceed();
                break;
            // Probing and storing are the same as for mode 0.
            default:
                do {
                    key = String.format("cer%d", i + 1);
                    i = i + 1;
                } while (ConfigDatabase.instance.getConfig(key, "").length() != 0);
                ConfigDatabase.instance.putSecureValue(key, this.certificate.toString());
                this.handler.proceed();
                break;
        }
    }
}
