/*
 * Callback that takes a result and does nothing with it: kind 3 is the city list's speed-fetch
 * callback (the list reads the speeds when it binds its rows), kind 4 the status of an upgrade
 * started from the map's search box.
 */
package app.ads;

import app.tasks.StatusListener;

import com.ant.cctv2022.Data.BooleanCallback;

public final class NoOpCallback implements BooleanCallback, StatusListener {
    public final int kind;

    public NoOpCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFinished(boolean isOk) {
    }

    @Override
    public void onStatus(int status) {
    }
}
