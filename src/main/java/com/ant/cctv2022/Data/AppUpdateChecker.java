/*
 * Starts an update check as soon as it is built: the constructor stores the current version and
 * callback, then runs a kind-0 BackgroundTask on a new thread that fills version and date and
 * reports through listener or handler.
 */
package com.ant.cctv2022.Data;

import app.cctv.map.ActionDispatcher;

public final class AppUpdateChecker {
    public AppUpdateChecker(final String currentVersion, boolean is_debug, String debugUrl, ResultCallback callback)
    {
        // Field initializers run before this body, so the values set here are not reset by the
        // declarations below, and handler already exists when the thread starts.
        this.self = this;
        state = -1;
        this.currentVersion = currentVersion;
        this.listener = callback;

        BackgroundTask task = new BackgroundTask(this, is_debug, debugUrl, 0);
        Thread thread = new Thread(task);
        thread.start();
    }

    public String currentVersion = "";
    public String version = "";
    public String date = "";
    public int state = -1;
    public AppUpdateChecker self = null;
    public ResultCallback listener = null;
    public final ActionDispatcher handler = new ActionDispatcher(2, this);
}
