/*
 * Rows of the web-UI map's camera query (MapFragment2.queryCctvList): the pins are rebuilt from
 * them with the page's favourite and visibility filters. As the highway-speed callback it redraws
 * the pins when new speeds arrive.
 */
package app.ui;

import app.tasks.AppConfig;
import app.util.JsonCallback;
import com.ant.cctv2022.Data.BooleanCallback;
import com.ant.cctv2022.Data.CctvItem;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the map page and does all its work through it, so one instance can serve as both the
 * camera-query and the highway-speed callback.
 */
public final class UpdateCallback implements JsonCallback, BooleanCallback {
    public final MapFragment2 page;

    public UpdateCallback(MapFragment2 page) {
        this.page = page;
    }

    @Override
    public void onJsonReceived(JSONArray rows) {
        ((ConcurrentHashMap) page.markerStore.b).clear();
        // The cluster manager may be null, and then only the marker store is cleared; the finally
        // block still runs unlock when clearItems throws.
        if (page.clusterManager != null) {
            NonHierarchicalDistanceBasedAlgorithm algorithm = page.clusterManager.algorithm;
            algorithm.lock.writeLock().lock();
            try {
                algorithm.clearItems();
            } finally {
                algorithm.unlock();
            }
        }
        for (int i = 0; i < rows.length(); i++) {
            try {
                CctvItem cctv = new CctvItem(rows.getJSONObject(i));
                // Example: with only-favourites on, a camera that is not a favourite is skipped;
                // with AppConfig favoritesOnly set, a hidden camera still passes the visibility
                // test.
                if ((!page.m_showOnlyFavorite || cctv.favorite) && (AppConfig.INSTANCE.favoritesOnly || cctv.visible)) {
                    page.addPlace(cctv.id, cctv.lat, cctv.lng, cctv.name, cctv);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs once, after every row has been added.
        page.resetSelection();
    }

    @Override
    public void onFinished(boolean changed) {
        // When changed is false, nothing is redrawn.
        if (changed) page.resetSelection();
    }
}
