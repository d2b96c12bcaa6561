/*
 * Runs one of several deferred actions chosen by kind, taking its arguments from first, second
 * and third and casting them to the types that branch expects, so the creator must pair each kind with
 * matching objects or run throws a ClassCastException. Kind 0 places a marker for a found address,
 * and kind 1 fetches and filters an announcement before handing it to a callback. Kinds 2 to 16
 * forward the three objects to static methods of the listed classes, and kind 17 chains a Task
 * into a TaskCompletionSource. Any other kind opens a named place's info window and reports the
 * outcome through an AtomicBoolean.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.location.Address;
import android.view.View;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsSession;

import app.announce.AnnouncementCallback;
import com.applovin.impl.d5_2;
import com.applovin.impl.g4_2;
import com.applovin.impl.l2_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.q4_2;
import com.applovin.impl.r4;
import com.applovin.impl.s3_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.x7;
import com.applovin.impl.y1_2;
import com.applovin.impl.z1_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinPostbackListener;
import com.google.android.gms.internal.ads.AnnouncementLanguage;
import com.google.android.gms.internal.ads.AppPreferences;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import http.HttpRequest;
import app.map.MapFragment;
import app.map.MarkerItem;
import tasks.ContinueCallback;
import tasks.TaskExecutors;
import util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run: values 0 to 17 have their own case, and every other value falls
     * through to the info-window branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Declared as Object although the first constructor only accepts a String, because several
     * branches cast it to other types such as CustomTabsSession or List.
     */
    public final Object third;

    /**
     * Takes the arguments in a different order from the other constructor: the third argument goes
     * into second and the String into third.
     */
    public MultiTaskRunnable(int kind, Object first, Object second, String text) {
        this.kind = kind;
        this.first = first;
        this.third = text;
        this.second = second;
    }

    @Override
    public final void run() {
        // Starts true so the default branch reports success when the marker's info window was
        // already open and nothing had to be done.
        boolean shown = true;
        String text;
        switch (this.kind) {
            case 0:
                // Replace the previous search marker with one at the found address
                WebBridge bridge = (WebBridge) this.first;
                Address address = (Address) this.second;
                text = (String) this.third;
                MapFragment2 mapPage = bridge.page;
                // The marker left by the previous run is kept in searchMarker, and removing it
                // first keeps only one search marker on the map.
                Marker previousMarker = mapPage.searchMarker;
                if (previousMarker != null) {
                    previousMarker.remove();
                }
                // Moves the camera to the address at zoom 17.0f before the new marker is added.
                bridge.page.moveCamera(address.getLatitude(), address.getLongitude(), 17.0f, true);
                double latitude = address.getLatitude();
                double longitude = address.getLongitude();
                String addressName = address.getFeatureName();
                // bridge.page and mapPage refer to the same page, so the icon, the map and the
                // stored marker below all come from one object.
                BitmapDescriptor icon = mapPage.searchMarkerIcon;
                LatLng location = new LatLng(latitude, longitude);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(location);
                // The marker title is the caller's text, while the snippet is the address's
                // feature name.
                markerOptions.title = text;
                markerOptions.snippet = addressName;
                markerOptions.icon = icon;
                // Stored back into searchMarker so the next run of this branch can remove it.
                mapPage.searchMarker = mapPage.map.addMarker(markerOptions);
                mapPage.searchMarker.showInfoWindow();
                return;
            case 1:
                // Fetch the announcement and report it while it is enabled, unexpired and not yet seen
                AnnouncementLanguage announcer = (AnnouncementLanguage) this.first;
                String sheet = (String) this.third;
                AnnouncementCallback callback = (AnnouncementCallback) this.second;
                HttpRequest httpRequest = new HttpRequest("https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec");
                httpRequest.method = "GET".toUpperCase();
                httpRequest.params.put("sheet", sheet);
                String body = httpRequest.send();
                try {
                    JSONObject response = new JSONObject(body);
                    // Any code other than 200 ends the branch without calling the callback.
                    if (response.getInt("code") != 200) {
                        return;
                    }
                    JSONObject jo = response.getJSONObject("json");
                    String no = jo.getString("no");
                    String time = jo.getString("time");
                    String duration = jo.getString("duration");
                    long days;
                    try {
                        // A duration that is not a whole number ends the branch silently.
                        days = Long.parseLong(duration);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        // Start dates must be year, month and day separated by slashes, and
                        // anything the parser rejects ends the branch.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                        Date startDate;
                        try {
                            startDate = sdf.parse(time);
                        } catch (ParseException e2) {
                            e2.printStackTrace();
                            return;
                        }
                        JSONObject androidJson = jo.getJSONObject("android");
                        // Picks the "tw" block when announcer.chinese is true and the "en" block
                        // otherwise; a missing block throws a JSONException, which is only
                        // printed.
                        JSONObject langJson = androidJson.getJSONObject(announcer.chinese ? "tw" : "en");
                        boolean enable = langJson.getString("enable").equals("1");
                        String msg = langJson.getString("msg");
                        String url = AppUtils.jsonObjectString(langJson, "url");
                        // The end instant is the start plus the duration in days, in milliseconds.
                        // A duration of 3 adds 3 × 86,400,000 = 259,200,000 ms to midnight of the
                        // start day in the default time zone, and the announcement counts as in
                        // time up to and including that instant.
                        boolean isInTime = days * 24L * 60L * 60L * 1000L + startDate.getTime() >= System.currentTimeMillis();
                        // Also skipped when its number equals the value
                        // AppPreferences.instance.getString returns for the
                        // EXTEND_DEFINE_DOCS_ANNOUNCE_NO key, which is called with an empty
                        // string as the default.
                        if (!enable || !isInTime || AppPreferences.instance.getString("EXTEND_DEFINE_DOCS_ANNOUNCE_NO", "").equals(no)) {
                            return;
                        }
                        // With a null callback the whole fetch and check still run, and only the
                        // report is dropped.
                        if (callback != null) {
                            callback.onAnnouncement(no, msg, url);
                        }
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                } catch (JSONException e4) {
                    e4.printStackTrace();
                }
                return;
            case 2:
                com.applovin.impl.a1_2.c((com.applovin.impl.a1_2) this.first, (com.applovin.impl.sdk.ad.b_2) this.second, (CustomTabsSession) this.third);
                return;
            case 3:
                com.applovin.impl.a1_2.a((com.applovin.impl.a1_2) this.first, (List) this.second, (CustomTabsSession) this.third);
                return;
            case 4:
                com.applovin.impl.adview.a_2.m((com.applovin.impl.adview.a_2) this.first, (String) this.third, (String) this.second);
                return;
            case 5:
                d5_2.e((d5_2) this.first, (r4) this.second, (q4_2.a_2) this.third);
                return;
            case 6:
                g4_2.a((g4_2) this.first, (Executor) this.second, (g4_2.b_2) this.third);
                return;
            case 7:
                l2_2.H((MaxAdReviewListener) this.first, (String) this.third, (MaxAd) this.second);
                return;
            case 8:
                MaxAdViewImpl.n((MaxAdViewImpl) this.first, (com.applovin.impl.mediation.ads.a_2.a_3) this.second, (com.applovin.impl.mediation.d.b_2) this.third);
                return;
            case 9:
                MaxFullscreenAdImpl.b_2.b((MaxFullscreenAdImpl.b_2) this.first, (String) this.third, (MaxError) this.second);
                return;
            case 10:
                s3_2.c((s3_2) this.first, (String) this.third, (Runnable) this.second);
                return;
            case 11:
                s3_2.b((s3_2) this.first, (View) this.second, (List) this.third);
                return;
            case 12:
                com.applovin.impl.sdk.network.b_2.a((com.applovin.impl.sdk.network.b_2) this.first, (com.applovin.impl.sdk.network.d) this.second, (AppLovinPostbackListener) this.third);
                return;
            case 13:
                ImageViewUtils.e((com.applovin.impl.sdk.j_2) this.first, (Bitmap) this.second, (ImageView) this.third);
                return;
            case 14:
                com.applovin.impl.u0_2.b((com.applovin.impl.u0_2) this.first, (com.applovin.impl.q0_2) this.second, (Activity) this.third);
                return;
            case 15:
                x7.c((x7) this.first, (com.applovin.impl.sdk.network.e_2) this.second, (AppLovinPostbackListener) this.third);
                return;
            case 16:
                z1_2.a((z1_2) this.first, (y1_2) this.second, (List) this.third);
                return;
            case 17:
                // The callable must return a Task, whose outcome is passed on to
                // taskCompletionSource through a ContinueCallback run on the given executor.
                Callable callable = (Callable) this.first;
                Executor executor = (Executor) this.second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.third;
                try {
                    ((Task) callable.call()).continueWith(executor, new ContinueCallback(1, taskCompletionSource));
                    return;
                } catch (Exception e5) {
                    taskCompletionSource.setException(e5);
                    return;
                }
            default:
                // Show the info window of the named place's marker and report whether it is shown
                MapFragment mapFragment = (MapFragment) this.first;
                text = (String) this.third;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.second;
                // A place with no item counts as not shown.
                MarkerItem markerItem = mapFragment.getPlace(text).marker;
                if (markerItem != null) {
                    // Markers are looked up in the cluster renderer's cache map, keyed by
                    // MarkerItem, and an item with no cached marker also counts as not shown.
                    Marker marker = mapFragment.clusterRenderer.markerCache.cache.get(markerItem);
                    if (marker != null) {
                        if (!marker.isInfoWindowShown()) {
                            // Records the item as selected and attaches the map to the view before
                            // opening the window, then reads back whether the window actually
                            // opened.
                            mapFragment.selectedMarker = markerItem;
                            mapFragment.map.setInfoWindowAdapter(mapFragment.infoWindowAdapter);
                            marker.showInfoWindow();
                            shown = marker.isInfoWindowShown();
                        }
                    } else {
                        shown = false;
                    }
                } else {
                    shown = false;
                }
                // The caller reads the outcome from the AtomicBoolean, because run cannot return a
                // value.
                atomicBoolean.set(shown);
                return;
        }
    }

    /**
     * Fills the same fields as the other constructor, but takes the text slot as any Object and
     * the kind last.
     */
    public MultiTaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
