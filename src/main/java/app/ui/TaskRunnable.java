package app.ui;

import com.ant.cctv2022.Data.FreewaySync;

public final class TaskRunnable implements Runnable {
    public final int mode;

    public final MapFragment2 target;

    public TaskRunnable(MapFragment2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MapFragment2 map = target;
                FreewaySync.getInstance().callback = new UpdateCallback(map);

                while (map.m_showHighwaySpeed) {
                    FreewaySync.getInstance().fetchIfStale();

                    try {
                        Thread.sleep(120000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                map.m_speedThread = null;
                break;
            }
            default:
                MapFragment2 map = target;
                map.queryCctvList();
                break;
        }
    }
}
