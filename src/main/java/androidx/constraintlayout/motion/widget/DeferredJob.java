/*
 * Runs one of the app's small deferred jobs, picked by the kind fixed at construction; target and
 * argument are cast to what that kind expects. 6 and 7 store a favourite toggled in a list, 8 runs
 * a script in the menu page, 9, 11 and 12 redraw a pin, 10 opens an announcement link, 13 fetches
 * the remote settings sheet into the preferences, 14 checks the announcement for MainActivity.
 */
package androidx.constraintlayout.motion.widget;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.map.PlaceItem;
import app.tasks.AppConfig;
import app.ui.MapFragment2;
import app.ui.MultiTaskRunnable;
import app.ui.SlideAnimationListener;
import app.ui.WebAppBridge;
import app.ui.WebBridge;

import com.ant.cctv2022.Data.CctvItem;
import com.google.android.gms.internal.ads.AnnouncementLanguage;
import com.google.android.gms.internal.ads.AppPreferences;

import http.HttpRequest;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import storage.db.DatabaseManager;

public final class DeferredJob implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public DeferredJob(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6:
            case 7: {
                // A heart toggled in a list row: stored, and kept for the map pins.
                CctvItem item = (CctvItem) this.argument;
                DatabaseManager.instance.personDb.setFavorite(item.id, item.favorite ? "1" : "0");
                AppConfig.INSTANCE.cache.put(item.id, item);
                return;
            }
            case 8: {
                MapFragment2 page = (MapFragment2) this.target;
                if (page.m_menuView != null) {
                    page.m_menuView.loadUrl((String) this.argument);
                }
                return;
            }
            case 9:
                ((WebBridge) this.target).page.updateMarkerIcon((PlaceItem) this.argument);
                return;
            case 10:
                try {
                    WebBridge.startFragmentActivity(((WebBridge) this.target).page,
                            new Intent(Intent.ACTION_VIEW, Uri.parse((String) this.argument)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return;
            case 11:
                ((SlideAnimationListener) this.target).owner.page.updateMarkerIcon((PlaceItem) this.argument);
                return;
            case 12:
                ((WebAppBridge) this.target).page.updateMarkerIcon((PlaceItem) this.argument);
                return;
            case 13: {
                // The sheet's ANDROID_ADS_* values are what the activities read at their next start.
                HttpRequest request = new HttpRequest("https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec");
                request.method = "GET";
                request.params.put("sheet", (String) this.target);
                try {
                    JSONObject response = new JSONObject(request.execute());
                    if (response.getInt("code") != 200) {
                        return;
                    }
                    JSONObject sheet = response.getJSONObject("json");
                    for (Iterator<String> keys = sheet.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        if (key.startsWith("ANDROID_ADS_")) {
                            AppPreferences.instance.put(sheet.getString(key), key);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
                // 14: the announcement check of MainActivity, reported to its callback.
                new MultiTaskRunnable(1, new AnnouncementLanguage(0), this.target, "CCTV2022").run();
        }
    }
}
