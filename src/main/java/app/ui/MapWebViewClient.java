/*
 * Web view client of the map pages' web views (kind 0 menu, 1 player): on an SSL error a
 * certificate accepted before (a "cer<n>" config value) passes; otherwise the user is asked, with
 * SslProceedListener storing and accepting it and SslCancelListener cancelling the load.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.ConfigDatabase;

public final class MapWebViewClient extends WebViewClient {
    public final Context context;
    public final int kind;

    public MapWebViewClient(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        String certificate = error.getCertificate().toString();
        String stored;
        for (int i = 1; (stored = ConfigDatabase.instance.getConfig(String.format("cer%d", i), "")).length() != 0; i++) {
            if (stored.equals(certificate)) {
                handler.proceed();
                return;
            }
        }
        new AlertDialog.Builder(context)
                .setMessage(error.getUrl())
                .setPositiveButton(android.R.string.ok, new SslProceedListener(error.getCertificate(), handler, kind))
                .setNegativeButton(android.R.string.cancel, new SslCancelListener(handler, kind))
                .show();
    }
}
