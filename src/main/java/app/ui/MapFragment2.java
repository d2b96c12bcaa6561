/*
 * Hosts the map page: it inflates a layout holding a Google map, a list view, a menu WebView that
 * loads a bundled HTML page and a play WebView inside a sliding layer, then copies stored options
 * into MapSettings.INSTANCE before asking for the map. A chosen camera reaches handlePlayMessage,
 * which fills a bundled template with the item's URL, slides the play layer up and passes the
 * item's JSON to the menu page. Every call into the menu page goes through runScript, which hands
 * the script to the UI thread, so callers may be on any thread. queryCctvList starts the database
 * read whose rows go to UpdateCallback.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import util.AppUtils;
import app.map.MapFragment;
import app.map.MapSettings;
import app.map.marker.MarkerAndAnalyticsHandler;
import app.tasks.AppConfig;
import v2.CookieParser;
import com.ant.cctv2022.Component.ExtendRotateLayout;
import com.ant.cctv2022.Data.CctvItem;
import com.ant.cctv2022.Data.WeatherCache;
import com.ant.cctv2022.Data.WeatherInfo;
import com.ant.cctv2022.Pages.FragmentList;
import com.ant.cctv2022.R;
import com.google.android.gms.internal.ads.AppPreferences;
import com.google.android.gms.internal.ads.TextCrypto;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import storage.db.DatabaseManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GMap包裝類
 */
public class MapFragment2 extends MapFragment {

    public static final int NO_FLAGS = 0;

    public WebView m_menuView = null;
    public WebView m_playView = null;
    /**
     * Height in pixels of the play layer; it stays 0 until the first parser-0 item is played, when
     * it is set to 45% of the map layout height and applied once.
     */
    public int m_playHeight = 0;
    /**
     * Display height read in onCreateView; it is the off-screen Y used as the start of the show
     * slide and the end of the hide slide.
     */
    public int m_screenHeight = 0;
    public ExtendRotateLayout m_playLayout = null;
    public boolean m_playing = false;
    public FrameLayout m_mapLayout = null;
    public View m_listView = null;
    public FragmentList m_listFragment = null;
    public boolean m_mapVisible = true;
    public boolean m_showHighwaySpeed = false;
    public boolean m_directWest = false;
    public boolean m_directNorth = false;
    public boolean m_showOnlyFavorite = false;
    public boolean m_fullScreen = false;

    /**
     * Defaults for the colour fields; the constructor replaces each one with what
     * AppPreferences.instance.getString returns for its key, passing the same default, so these
     * literals only matter before that runs.
     */
    public String m_themeColor = "#1bcdc3";
    public String m_favoriteColor = "#ff0000";
    public String m_cctvColor = "#64c1c8";
    public String m_freewayColor = "#007a37";
    public String m_expressColor = "#d15c5e";
    public String m_waterColor = "#0ba7ea";

    /**
     * Read from key launch_last_page in onCreateView; only the value "tagList" changes the
     * starting view.
     */
    public String m_lastPage = "";
    /**
     * Started at most once per fragment instance: onCreateView creates it only while this is null,
     * so recreating the view does not start a second one.
     */
    public Thread m_speedThread = null;

    public Marker searchMarker = null;
    public BitmapDescriptor searchMarkerIcon = null;
    /**
     * Built with type 5 and this fragment, and installed as the inherited listener in
     * onCreateView.
     */
    public final MarkerAndAnalyticsHandler mapController;

    /**
     * Colours are read once per instance here, so a later change to the stored values only shows
     * up in a new fragment.
     */
    public MapFragment2() {
        m_themeColor = AppPreferences.instance.getString("color_theme", "#1bcdc3");
        m_favoriteColor = AppPreferences.instance.getString("color_favorite", "#ff0000");
        m_cctvColor = AppPreferences.instance.getString("color_cctv", "#64c1c8");
        m_freewayColor = AppPreferences.instance.getString("color_freeway", "#007a37");
        m_expressColor = AppPreferences.instance.getString("color_express", "#d15c5e");
        m_waterColor = AppPreferences.instance.getString("color_water", "#0ba7ea");

        mapController = new MarkerAndAnalyticsHandler(5, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final double lastLat;
        final AppPreferences prefs;

        View v = inflater.inflate(R.layout.fragment_map, container, false);

        prefs = AppPreferences.instance;

        // Screen height is taken from the display rather than from a view, because no view has
        // been measured yet when this runs.
        Display display = AppUtils.getDefaultDisplay(getActivity());
        m_screenHeight = display.getHeight();

        m_playLayout = v.findViewById(R.id.viewPlay);
        m_mapLayout = v.findViewById(R.id.mapLayout);

        // Map and list both start invisible; only the list is made visible at the end, and only
        // when the last page was tagList.
        m_mapLayout.setVisibility(View.INVISIBLE);

        m_listView = v.findViewById(R.id.fragment_list);
        m_listView.setVisibility(View.INVISIBLE);

        m_playView = v.findViewById(R.id.webviewPlay);
        // Cache is cleared and caching turned off so each loaded page is fetched again instead of
        // being reused.
        m_playView.clearCache(true);
        m_playView.clearHistory();
        m_playView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        m_playView.getSettings().setAllowFileAccess(true);
        m_playView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        m_playView.getSettings().setJavaScriptEnabled(true);
        m_playView.getSettings().setDomStorageEnabled(true);
        m_playView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        m_playView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        m_playView.getSettings().setAllowContentAccess(true);
        m_playView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        m_playView.setWebViewClient(new MapWebViewClient(getContext(), 1));

        m_menuView = v.findViewById(R.id.webviewMenu);
        m_menuView.setVisibility(View.INVISIBLE);
        // A transparent background keeps whatever lies under the menu view visible where the
        // page draws nothing.
        m_menuView.setBackgroundColor(Color.TRANSPARENT);
        m_menuView.clearCache(true);
        m_menuView.clearHistory();
        m_menuView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        m_menuView.getSettings().setAllowFileAccess(true);
        m_menuView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        m_menuView.getSettings().setJavaScriptEnabled(true);
        m_menuView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        m_menuView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        m_menuView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        m_menuView.getSettings().setAllowContentAccess(true);
        m_menuView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        m_menuView.getSettings().setDomStorageEnabled(true);
        // The bridge is registered before loadUrl below, so index.html can reach
        // Android_JSInterface from its first script run.
        m_menuView.addJavascriptInterface(new WebBridge(this), "Android_JSInterface");

        m_menuView.setWebViewClient(new MapWebViewClient(getContext(), 0));
        m_menuView.setWebChromeClient(new MapChromeClient(0, this));
        m_menuView.loadUrl("file:///android_asset/index.html");

        m_menuView.setOnTouchListener(new TouchListener(0, this));

        m_directNorth = prefs.getBoolean("map_direct_north", false);
        m_directWest = prefs.getBoolean("map_direct_west", false);

        m_showHighwaySpeed = prefs.getBoolean("map_show_highway_speed", false);
        // The highway-speed thread starts only when that option is on and no thread exists yet;
        // turning the option off later does not stop a running thread.
        if (m_showHighwaySpeed && null == m_speedThread) {
            m_speedThread = new Thread(new TaskRunnable(this, 0));
            m_speedThread.start();
        }

        // With nothing stored, the camera starts at 25.0467682, 121.5119929.
        lastLat = prefs.getDouble("map_last_lat", 25.0467682);

        final double lastLng = prefs.getDouble("map_last_lng", 121.5119929);

        // This fragment is the map-ready callback; MapSettings.INSTANCE is filled further down in
        // the same call.
        SupportMapFragment mapFragment =
                (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        boolean showTraffic = prefs.getBoolean("map_traffic", true);
        boolean clusterEnabled = prefs.getBoolean("map_group", true);
        boolean autoTracing = prefs.getBoolean("map_gps_trace", false);

        // Traffic, clustering, auto tracing and the last position come from stored values; cluster
        // zoom 14, zoom 13, camera following and the compass are fixed here.
        MapSettings.INSTANCE.showTraffic = showTraffic;
        MapSettings.INSTANCE.clusterEnabled = clusterEnabled;
        MapSettings.INSTANCE.clusterZoom = 14F;
        MapSettings.INSTANCE.followCamera = true;
        setAutoTracing(autoTracing);
        MapSettings.INSTANCE.lastLatitude = lastLat;
        MapSettings.INSTANCE.lastLongitude = lastLng;
        MapSettings.INSTANCE.zoomLevel = 13F;
        MapSettings.INSTANCE.infoWindowLayout = R.layout.map_info_contents;
        MapSettings.INSTANCE.infoTitleId = R.id.map_info_title;
        MapSettings.INSTANCE.infoSnippetId = R.id.map_info_snippet;
        MapSettings.INSTANCE.compassEnabled = true;
        listener = mapController;

        m_lastPage = prefs.getString("launch_last_page", "tagMap");
        // Any value other than "tagList", including the default "tagMap", leaves both the map and
        // list hidden at this point.
        switch (m_lastPage) {
            case "tagList":
                m_listView.setVisibility(View.VISIBLE);
                break;
        }
        return v;
    }

    public final void showToast(String tag, String message, long duration) {
        // Both strings are escaped for single quotes and duration is formatted with %d, so
        // showToast("a", "it's", 3000) runs javascript:showToast('a','it\'s',3000).
        String script = String.format("javascript:showToast('%s','%s',%d)", escapeJs(tag), escapeJs(message), duration);
        runScript(script);
    }

    // Escapes a value for use inside a single-quoted JavaScript string.
    private static String escapeJs(String value) {
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; String.valueOf turns a null value into the text null.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    public final void showListLoading(boolean show) {
        // The page receives 1 or 0 rather than true or false.
        String script = String.format("javascript:gPageList.showLoading(%d)", show ? 1 : 0);
        runScript(script);
    }

    public final void hidePlayLayer() {
        // Returns at once when the layer is already hidden; visibility is not changed in this
        // method, any change is left to the PageAnimationListener created with type 1.
        if (m_playLayout.getVisibility() == View.INVISIBLE) {
            return;
        }
        // Slides the layer from its place down to the screen height over 500 ms.
        Animation animation = new TranslateAnimation(0, 0, 0, m_screenHeight);
        animation.setDuration(500);
        animation.setAnimationListener(new PageAnimationListener(this, 1));
        m_playLayout.startAnimation(animation);
    }

    /** A script that waits for the menu page's onReady (UiTaskRunner kind 3), which shows the page. */
    public String m_pendingScript = null;

    public final void runScriptWhenReady(String script) {
        if (m_menuView.getVisibility() == View.VISIBLE) runScript(script);
        else m_pendingScript = script;
    }

    public final void runScript(String script) {
        // Callers can be on worker threads, such as database callbacks; the script is handed to
        // CookieParser.runOnUiThread together with this fragment.
        CookieParser.runOnUiThread(getContext(), new androidx.constraintlayout.motion.widget.DeferredJob(this, 8, script));
    }

    /**
     * Shows the selected camera in the play layer and passes its data to the menu page.
     */
    public final void handlePlayMessage(CctvItem cctv) {
        // Only parser 0 items are played in the built-in layer; any other parser hides the layer,
        // and both paths still send the item to the menu page below.
        if (cctv.parser == 0) {
            int len, index, ver, _index;
            String key;
            if (m_playHeight == 0) {
                // Fixed on first use: a map layout 1600 px tall gives a 720 px layer, kept for all
                // later calls.
                m_playHeight = (int) (m_mapLayout.getHeight() * 0.45);
                ViewGroup.LayoutParams lParam = m_playLayout.getLayoutParams();
                lParam.height = m_playHeight;
                m_playLayout.setLayoutParams(lParam);
            }
            String txt = "Please connect to the internet at first.";
            // 16-character key taken cyclically from the text at an offset derived from the version
            len = 16;
            ver = cctv.ver;
            // Start offset is 2 plus 3 times the last decimal digit of ver, so 2 to 29 for
            // non-negative ver; ver 17 gives 23 and characters 23 to 38 of the 40-character text.
            index = 2 + (ver % 10 * 3);
            // When 16 characters would pass the end, the key wraps to the start: ver 9 gives index
            // 29, so 11 characters from the end plus the first 5 (_index 5).
            if (index + len > txt.length()) {
                StringBuilder builder = new StringBuilder();
                builder.append(txt.substring(index, txt.length()));
                _index = len - (txt.length() - index);
                builder.append(txt.substring(0, _index));
                key = builder.toString();
            } else key = txt.substring(index, index + len);

            String content = cctv.url;
            // The trimmed result becomes the value written over the template's [url] placeholder.
            String playUrl = TextCrypto.decrypt(content, key).trim();

            String htmlStr, url;

            // load template file
            StringBuffer buff = new StringBuffer();
            InputStream is = null;
            try {
                is = getContext().getAssets().open("taipei.dat");
                try {
                    byte[] iv = new byte[16];
                    Arrays.fill(iv, (byte) 0);
                    byte[] b = TextCrypto.readAll(is);

                    // 取得真正的位置
                    int pos1 = b[1] < 0? b[1] + 256 : b[1];
                    // Byte 1 of the asset gives the index of the byte holding the payload start;
                    // both are read as unsigned 0 to 255, so b[1] of -3 means index 253.
                    int l1 = b[pos1];
                    int last_pos = l1 < 0? l1 + 256 : l1;
                    // Everything from that start to the end of the file is passed on; an index
                    // past the file length raises ArrayIndexOutOfBoundsException, caught below.
                    byte[] payload = Arrays.copyOfRange(b, last_pos, b.length);
                    byte[] bytes = TextCrypto.decryptTemplate(payload, iv);
                    // A null result is logged and leaves the page empty.
                    if (bytes == null) {
                        Log.e("ExtendAssetsTxt", "load file error:" + "taipei.dat" + " 解密失敗");
                        htmlStr = buff.toString();
                    } else {
                        String line = new String(bytes);
                        buff.append(line);
                        htmlStr = buff.toString();
                    }
                } catch (IOException | ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    Log.e("ExtendAssetsTxt", "load file error:" + "taipei.dat" + " " + e.getMessage());
                    htmlStr = buff.toString();
                }
            } catch (IOException e) {
                Log.e("ExtendAssetsTxt", "load file error:" + "taipei.dat" + " " + e.getMessage());
                htmlStr = buff.toString();
            }
            // set url
            url = playUrl;
            // String.replace swaps every [url] in the template, not just the first.
            htmlStr = htmlStr.replace("[url]", url);
            m_playView.loadData(htmlStr, "text/html", "utf-8");

            // The slide-in runs only while the layer is not visible, so playing another camera
            // with the layer already up just reloads its page.
            if (m_playLayout.getVisibility() != View.VISIBLE) {
                Animation animation = new TranslateAnimation(0, 0, m_screenHeight, 0);
                animation.setDuration(500);
                animation.setAnimationListener(new PageAnimationListener(this, 0));
                m_playLayout.startAnimation(animation);
            }
        } else {
            hidePlayLayer();
        }

        // The JSON is inserted unquoted, so the page gets an object literal; after a JSONException
        // json stays empty and gTabBar.play() is called with no argument.
        String formatting = "javascript:gTabBar.play(%s)";

        JSONObject js = cctv.json;
        String json = "";
        try {
            int ver = js.getInt("ver");

            String paramsString = js.getString("params");
            JSONObject params = new JSONObject(paramsString);
            String url = params.getString("url");

            // A url starting with [{ is a JSON array whose objects each carry an s field; anything
            // else is one string.
            if (url.startsWith("[{")) { // 多張圖片
                JSONArray array = new JSONArray(url);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    String s = obj.getString("s");
                    if (!s.startsWith("http")) {
                        // Same key rule as in the play branch; the extra % 40 never changes a
                        // start of 2 to 29, and a keyEnd past 40 wraps to the start of the text.
                        int keyStart = (ver % 10 * 3 + 2) % 40;
                        int keyEnd = keyStart + 16;
                        String key;
                        if (keyEnd <= 40) {
                            key = "Please connect to the internet at first.".substring(keyStart, keyEnd);
                        } else {
                            key = "Please connect to the internet at first.".substring(keyStart, 40)
                                    + "Please connect to the internet at first.".substring(0, keyEnd - 40);
                        }
                        s = TextCrypto.decrypt(s, key).trim();
                        // Objects are changed in place, so the array put back under url holds the
                        // updated values; s values already starting with http are kept as they
                        // are.
                        obj.put("s", s);
                    }
                }
                params.put("url", array);
            } else { // 只有一張圖片
                if (!url.startsWith("http")) {
                    int keyStart = (ver % 10 * 3 + 2) % 40;
                    int keyEnd = keyStart + 16;
                    String key;
                    if (keyEnd <= 40) {
                        key = "Please connect to the internet at first.".substring(keyStart, keyEnd);
                    } else {
                        key = "Please connect to the internet at first.".substring(keyStart, 40)
                                + "Please connect to the internet at first.".substring(0, keyEnd - 40);
                    }
                    url = TextCrypto.decrypt(url, key).trim();
                    params.put("url", url);
                }
            }

            // url_out is optional and gets the same treatment as a single url.
            if (params.has("url_out")) {
                String url_Out = params.getString("url_out");

                // 非http的圖片都需要解碼
                if (!url_Out.startsWith("http")) {
                    int keyStart = (ver % 10 * 3 + 2) % 40;
                    int keyEnd = keyStart + 16;
                    String key;
                    if (keyEnd <= 40) {
                        key = "Please connect to the internet at first.".substring(keyStart, keyEnd);
                    } else {
                        key = "Please connect to the internet at first.".substring(keyStart, 40)
                                + "Please connect to the internet at first.".substring(0, keyEnd - 40);
                    }
                    url_Out = TextCrypto.decrypt(url_Out, key).trim();
                    params.put("url_out", url_Out);
                }
            }
            // params is written back as a string, matching how it was read with getString; this
            // changes cctv.json itself.
            js.put("params", params.toString());
            // city and district are required: a missing one throws, skipping the weather fields,
            // and json stays empty even though params was already rewritten.
            String cityName = js.getString("city");
            String districtName = js.getString("district");
            WeatherInfo weather = WeatherCache.getInstance().get(cityName, districtName);
            if (weather != null) {
                js.put("weatherIdx", weather.weatherValue);
                js.put("temperature", weather.formatText());
            } else {
                // With no cached weather the page gets weatherIdx -1 and an empty temperature.
                js.put("weatherIdx", -1);
                js.put("temperature", "");
            }
            json = js.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String script = String.format(formatting, json);
        runScript(script);

    }

    // The speed direction changed: redraw the pins with the chosen direction's speeds.
    public final void applySpeedDirection() {
        resetSelection();
    }

    // The page closed its player.
    public final void onPlayerClosed() {
        hidePlayLayer();
    }

    // Highway speeds were switched from the page: re-query the pins once the switch settled.
    public final void onDelayedStart() {
        queryCctvList();
    }

    // The map is ready: ask the controller for the first pins.
    public final void setupMap() {
        listener.onMapUpdate();
    }

    public final void reloadMarkers() {
        queryCctvList();
    }

    public final void queryCctvList() {
        // m_showOnlyFavorite comes from map_show_only_favorite, while
        // AppConfig.INSTANCE.favoritesOnly comes from the separate key map_show_invisible_cctv.
        m_showOnlyFavorite = AppPreferences.instance.getBoolean("map_show_only_favorite", false);
        AppConfig.INSTANCE.favoritesOnly = AppPreferences.instance.getBoolean("map_show_invisible_cctv", false);
        // LEFT OUTER JOINs keep every info row; IFNULL turns a missing favorite into 0 and a
        // missing custom name stays null.
        final String sql = "SELECT c.*, d.cus_name FROM (SELECT a.*, IFNULL(b.favorite,0) as favorite FROM (SELECT * FROM info) a LEFT OUTER JOIN favorite b ON a.id = b.id) c LEFT OUTER JOIN customize_name d ON c.id = d.id";
        DatabaseManager.INSTANCE.cctvDb.query(sql, new UpdateCallback(this));
    }
}
