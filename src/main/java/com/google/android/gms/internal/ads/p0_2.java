/*
 * Downloads one file into memory (the data upgrade's downloader): the constructor starts a
 * ScanResultTask of kind 0 on a new thread, which counts the bytes read in b against the length
 * in c and reports progress and the bytes to the handler d.
 */
package com.google.android.gms.internal.ads;

import app.util.ScanResultTask;

public final class p0_2 {

    public int b = 0;
    public int c = 0;
    public final Object d;

    public p0_2(String url, Object handler) {
        this.d = handler;
        new Thread(new ScanResultTask(this, 0, url)).start();
    }
}
