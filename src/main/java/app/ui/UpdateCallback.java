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

import org.json.JSONArray;
import org.json.JSONException;

import java.util.concurrent.ConcurrentHashMap;

public final class UpdateCallback implements JsonCallback, BooleanCallback {
    public final MapFragment2 page;

    public UpdateCallback(MapFragment2 page) {
        this.page = page;
    }

    @Override
    public void onJsonReceived(JSONArray rows) {
        ((ConcurrentHashMap) page.markerStore.b).clear();
        if (page.clusterManager != null) {
            e4.e_2 algorithm = page.clusterManager.d;
            algorithm.a.writeLock().lock();
            try {
                algorithm.i();
            } finally {
                algorithm.n();
            }
        }
        for (int i = 0; i < rows.length(); i++) {
            try {
                CctvItem cctv = new CctvItem(rows.getJSONObject(i));
                if ((!page.m_showOnlyFavorite || cctv.favorite) && (AppConfig.INSTANCE.favoritesOnly || cctv.visible)) {
                    page.addPlace(cctv.id, cctv.lat, cctv.lng, cctv.name, cctv);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        page.resetSelection();
    }

    @Override
    public void onFinished(boolean changed) {
        if (changed) page.resetSelection();
    }
}
