/*
 * Background job for MapFragment2. Mode 0 keeps highway speed data current by asking FreewaySync
 * to refetch every two minutes while map.m_showHighwaySpeed is true. Any other mode runs
 * map.queryCctvList on the thread executing run().
 */
package app.ui;

import com.ant.cctv2022.Data.FreewaySync;

public final class TaskRunnable implements Runnable {
    public final int mode;

    public final MapFragment2 map;

    public TaskRunnable(MapFragment2 map, int mode) {
        this.mode = mode;
        this.map = map;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // The callback is registered before the first fetch so that its results reach this
                // map.
                FreewaySync.getInstance().callback = new UpdateCallback(map);

                while (map.m_showHighwaySpeed) {
                    FreewaySync.getInstance().fetchIfStale();

                    try {
                        // Interruption is only logged. The loop ends only when the flag turns
                        // false, which is noticed up to 120000 ms (two minutes) later.
                        Thread.sleep(120000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Clearing the field lets the map start a new speed thread later.
                map.m_speedThread = null;
                break;
            }
            default:
                map.queryCctvList();
                break;
        }
    }
}
