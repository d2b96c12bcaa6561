/*
 * Runs one of two jobs for a CityListFragment, chosen by mode. Mode 0 polls highway data every
 * second while the owner keeps highwayEnabled and stays added, then clears owner.highwayThread.
 * Every other mode sets the owner's list adapter.
 */
package app.ui;

import app.ads.NoOpCallback;
import app.util.DebugLog;
import com.ant.cctv2022.Data.FreewaySync;

public final class ThreadTaskRunnable implements Runnable {
    public final int mode;
    public final CityListFragment owner;

    public ThreadTaskRunnable(CityListFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                FreewaySync.getInstance().callback = new NoOpCallback(3);
                // The flags are rechecked after each sleep; an interrupt is only printed and the
                // loop continues.
                while (owner.highwayEnabled && owner.isAdded()) {
                    FreewaySync.getInstance().fetchIfStale();
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                DebugLog.log("Exit Thread Speed");
                // Cleared so the owner can start a new polling thread.
                owner.highwayThread = null;
                return;
            }

            case 1: {
                // Touches a view, so this mode must run on the main thread.
                owner.listView.setAdapter(owner.adapter);
                return;
            }

            default: {
                owner.listView.setAdapter(owner.adapter);
                return;
            }
        }
    }
}
