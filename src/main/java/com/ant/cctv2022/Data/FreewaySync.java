/*
 * Keeps one lazily created shared instance that holds cached road speeds, keyed first by direction
 * and then by km, and throttles refetching. getSpeedNSWE returns null when nothing is cached or
 * either key is missing. fetchIfStale runs fetchTask on a new thread at most once per two minutes.
 */
package com.ant.cctv2022.Data;

import android.support.v4.media.PairHolder;

import androidx.annotation.Keep;
import androidx.constraintlayout.helper.widget.a_2;

import java.util.Collection;
import java.util.HashMap;

public final class FreewaySync {
    public static FreewaySync instance;
    public static FreewaySync getInstance() {
        if (instance == null)
            instance = new FreewaySync();
        return instance;
    }

    public PairHolder cache = null;
    public long lastFetchTime = 0;

    public final SpeedNSWE getSpeedNSWE(final int km, final String direction){
        if(cache==null)return null;
        SpeedNSWE out = null;
        if(((HashMap) cache.first).containsKey(direction)){
            HashMap<Integer, SpeedNSWE> byKm = (HashMap<Integer, SpeedNSWE>)((HashMap) cache.first).get(direction);
            if(byKm.containsKey(km)){
                out = byKm.get(km);
            }
        }
        return out;
    }

    public final a_2 fetchTask = new a_2(3, this);

    public final void fetchIfStale(){
        if(lastFetchTime>System.currentTimeMillis())return;

        // The next allowed fetch time is set before the thread starts, so any call within
        // 2*60*1000 = 120000 ms returns early, whatever the outcome of this fetch.
        lastFetchTime = System.currentTimeMillis() + 2*60*1000;
        Thread thread = new Thread(fetchTask);
        thread.start();
    }

    public BooleanCallback callback = null;

    /**
     * Holds one road segment record: expressway, direction and freeway ids, the milepost range, and
     * the average speed as a string; @Keep stops code shrinking from removing or renaming it.
     */
    @Keep
    public static class ItemRoadInfo {
        public String expresswayid;
        public String directionid;
        public int unit_from_milepost;
        public int unit_end_milepost;
        public String unit_average_speed;
        public String freewayid;
        final FreewaySync owner;

        public ItemRoadInfo(FreewaySync owner) {
            this.owner = owner;
        }
    }

    /**
     * Carries a road-speed response: a status flag and a collection of ItemRoadInfo segments, tied to
     * the FreewaySync that owns it.
     */
    @Keep
    public static class RoadResult {
        public Collection<ItemRoadInfo> response;
        public boolean status;
        final FreewaySync owner;

        public RoadResult(FreewaySync owner) {
            this.owner = owner;
        }
    }

    /**
     * Pairs the average speeds for the north/west and south/east directions as strings, as returned by
     * FreewaySync.getSpeedNSWE.
     */
    @Keep
    public static class SpeedNSWE {
        public String avgSpeedNW;
        public String avgSpeedSE;
        final FreewaySync owner;

        public SpeedNSWE(FreewaySync owner) {
            this.owner = owner;
        }
    }
}
