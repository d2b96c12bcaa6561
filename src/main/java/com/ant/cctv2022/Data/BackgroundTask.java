/*
 * Runs one of several background jobs chosen by kind, reusing target, flag and arg as that job's
 * inputs and casting them in run. Kind 0 checks for an app update for an AppUpdateChecker, kind 1
 * applies a settings request named by arg to a MapFragment2 with flag as the new value, kinds 2
 * and 3 hand their values to c0_2.a and l2_2.L, and every other kind goes to l2_2.O. The
 * constructors differ only in argument order, and the WebBridge one fixes kind at 1. Objects that
 * do not match the kind fail with a ClassCastException in run.
 */
package com.ant.cctv2022.Data;

import android.os.Parcel;
import android.os.RemoteException;

import com.applovin.impl.c0_2;
import com.applovin.impl.l2_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.internal.ads.m81;
import com.google.android.gms.internal.ads.Downloader;
import com.google.android.gms.maps.GoogleMap;

import app.ui.MapFragment2;
import app.ui.TaskRunnable;
import app.ui.UiTaskRunner;
import app.ui.WebBridge;
import app.map.MapSettings;
import app.tasks.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import http.HttpRequest;

public final class BackgroundTask implements Runnable {

    public final Object target;
    public final boolean flag;
    public final Object arg;
    public final int kind;

    public BackgroundTask(Object target, boolean flag, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.arg = arg;
    }

    public BackgroundTask(WebBridge target, String arg, boolean flag) {
        this.kind = 1;
        this.target = target;
        this.arg = arg;
        this.flag = flag;
    }

    public BackgroundTask(boolean flag, Object target, Object arg, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch(this.kind)
        {
            case 0:
            {
                AppUpdateChecker update_checker = (AppUpdateChecker)this.target;
                boolean debug_mode = this.flag;
                String debugUrl = (String)this.arg;

                AppUpdateChecker self = update_checker.self;
                ResultCallback listener = update_checker.listener;

                String url_download = "";

                // The response must parse as JSON; if it does not, is missing (null), or a key is
                // missing, the listener gets result 2.
                String response = HttpRequest.get("https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec?n=CCTV2020");
                try {
                    JSONObject json = new JSONObject(response);
                    update_checker.version = json.getString("version");
                    update_checker.date = json.getString("date");
                    url_download = json.getString("url_release");
                    // url_debug and desp are read only to require them; a missing key throws and
                    // takes the result-2 path.
                    json.getString("url_debug");
                    json.getString("desp");

                    // In debug mode a non-empty debugUrl replaces the release download URL.
                    if(debug_mode && debugUrl.length()>0){
                        url_download = debugUrl;
                    }

                    // Outside debug mode an equal version means result 1 and no download;
                    // otherwise, including every debug run, Downloader is created with the download
                    // URL and the checker's handler.
                    if(update_checker.currentVersion.equals(update_checker.version) && !debug_mode) {
                        if (listener != null)
                            listener.onResult(self, 1, 0);
                    }
                    else{
                        new Downloader(url_download, update_checker.handler);
                    }
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                    if (listener != null)
                        listener.onResult(self, 2, 0);
                }
            }
            break;
            case 1:
            {
                WebBridge bridge = (WebBridge) this.target;
                String req = (String)this.arg;
                boolean flag = this.flag;
                MapFragment2 host = bridge.page;

                // Each request name changes one setting; an unknown name does nothing.
                if (req.equals("map_show_only_favorite")) {
                    host.m_showOnlyFavorite = flag;
                    // Querying the camera list again applies the new favourite filter.
                    host.queryCctvList();
                }
                else if (req.equals("map_gps_trace")) {
                    host.setAutoTracing(flag);
                }
                else if (req.equals("map_group")) {
                    MapSettings.INSTANCE.clusterEnabled = flag;
                }
                else if (req.equals("map_traffic")) {
                    // The layer is switched only when the value changes, so repeated requests make
                    // no remote call.
                    if (MapSettings.INSTANCE.showTraffic != flag) {
                        MapSettings.INSTANCE.showTraffic = flag;
                        GoogleMap map = host.map;
                        // switch the traffic layer through the map's remote delegate
                        try {
                            r0.a_2 handle = map.delegate;
                            Parcel parcel = handle.q0();
                            parcel.writeInt(flag ? 1 : 0);
                            // The parcel carries the flag as 1 or 0 and is sent with transaction
                            // code 18; a RemoteException is rethrown unchecked as m81.
                            handle.y2(18, parcel);
                        } catch (RemoteException e) {
                            throw new m81(e);
                        }
                    }
                }
                else if (req.equals("map_show_highway_speed")) {
                    host.m_showHighwaySpeed = flag;
                    // A loader thread is started only when turning on and none exists yet, while
                    // the UiTaskRunner thread starts in either case.
                    if(flag && host.m_speedThread==null){
                        TaskRunnable runnable = new TaskRunnable(host, 0);
                        host.m_speedThread = new Thread(runnable);
                        host.m_speedThread.start();
                    }
                    Runnable runnable2 = new UiTaskRunner(bridge, 5);
                    Thread thread2 = new Thread(runnable2);
                    thread2.start();
                }
                else if (req.equals("map_show_invisible_cctv")) {
                    AppConfig.INSTANCE.favoritesOnly = flag;

                    // The embedded list, when it exists, is reloaded before the camera list is
                    // queried again with the new visibility setting.
                    if (host.m_listFragment != null) host.m_listFragment.reloadPanels();

                    host.queryCctvList();
                }
                else if (req.equals("show_weather")) {
                    // Turning weather off loads nothing; turning it on still loads only if the
                    // stored show_weather preference is true, as WeatherCache.load checks.
                    if(flag){
                        WeatherCache.getInstance().load();
                    }
                }
            }
                break;
            case 2:
            {
                c0_2 listener = (c0_2)this.target;
                boolean result = this.flag;
                Runnable callbackRunnable = (Runnable) this.arg;

                c0_2.a(listener, result, callbackRunnable);
            }
                break;
            case 3:
            {
                boolean result = this.flag;
                MaxAdRevenueListener listener = (MaxAdRevenueListener)this.target;
                final MaxAd ad = (MaxAd) this.arg;

                l2_2.L(result, listener,  ad);
            }
                break;
            // Any kind other than 0 to 3 lands here, treating target as a request listener and arg
            // as an ad unit id.
            default: {
                boolean result = this.flag;
                String adUnitId = (String)this.arg;
                MaxAdRequestListener listener = (MaxAdRequestListener)this.target;

                l2_2.O(result, listener, adUnitId);
            }
        }
    }
}
