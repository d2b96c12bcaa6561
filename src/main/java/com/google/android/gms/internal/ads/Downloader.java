/*
 * Downloads one file into memory (the data upgrade's downloader): the constructor starts a
 * ScanResultTask of kind 0 on a new thread, which counts the bytes read (bytesRead) against the
 * content length (length) and reports progress and the bytes to the handler.
 */
package com.google.android.gms.internal.ads;

import app.util.ScanResultTask;

public final class Downloader {

    public int bytesRead = 0;
    public int length = 0;
    public final Object handler;

    public Downloader(String url, Object handler) {
        this.handler = handler;
        new Thread(new ScanResultTask(this, 0, url)).start();
    }
}
