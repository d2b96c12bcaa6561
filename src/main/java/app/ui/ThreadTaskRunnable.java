package app.ui;

import app.ads.CallbackDispatcher;
import app.util.DebugLog;
import com.ant.cctv2022.Data.FreewaySync;

public final class ThreadTaskRunnable implements Runnable {
    public final int mode;
    public final CityListFragment owner;

    public ThreadTaskRunnable(CityListFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }



    @Override
    public final void run() {
        int mode = this.mode;
        CityListFragment owner = this.owner;
        switch (mode) {
            case 0: {
                int defaultKind = CityListFragment.DEFAULT_KIND;
                owner.getClass();
                FreewaySync.getInstance().callback = new CallbackDispatcher(3);
                while (owner.highwayEnabled && owner.isAdded()) {
                    FreewaySync.getInstance().fetchIfStale();
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                DebugLog.log("Exit Thread Speed");
                owner.highwayThread = null;
                return;
            }

            case 1: {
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
