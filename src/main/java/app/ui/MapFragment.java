/*
 * Builds the map screen for traffic cameras and plays a selected camera's stream in a WebView that
 * slides up over the map. onCreateView reads preferences for colors, direction toggles, weather
 * and highway speed, seeds the shared MapSettings with a start position and zoom, and asks the
 * SupportMapFragment for the async map-ready callback. setupMap later hands control to the
 * listener assigned in onCreateView. Choosing a camera goes through showCctv, which slides the
 * WebView in, turns the camera's JSON into playInfo through buildPlayInfo, and loads a local HTML
 * page. Background threads are started for the highway speed task, a task for an initial camera
 * and a network task.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ant.cctv2022.Component.Button.UIActionButtons;
import com.ant.cctv2022.Data.CctvItem;
import com.ant.cctv2022.Data.WeatherCache;
import com.ant.cctv2022.Data.WeatherInfo;
import com.ant.cctv2022.MainActivity2;
import com.ant.cctv2022.R;
import com.google.android.gms.internal.ads.AppPreferences;
import com.google.android.gms.internal.ads.m81;
import com.google.android.gms.internal.ads.TextCrypto;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cctv.map.ActionDispatcher;
import util.AppUtils;
import app.map.MapSettings;
import app.tasks.AppConfig;
import app.util.NetworkTask;

public class MapFragment extends app.map.MapFragment {
    public static final int NO_FLAG = 0;

    public float touchX = 0;

    /**
     * Index 0 shows N or S from directNorth, index 1 shows W or E from directWest; both share
     * directionClickListener.
     */
    public final TextView[] directButtons = new TextView[2];

    public UIActionButtons actionButtons = null;
    public WebView webView = null;
    public WebAppBridge jsInterface = null;
    /**
     * Screen height in pixels, used as the slide distance for the WebView animations.
     */
    public int screenHeight = 0;
    public int waterColor;

    public int travelColor;
    public int expressColor;
    public int freewayColor;
    /**
     * JSON text from buildPlayInfo for the camera now shown; empty until a camera is chosen, and
     * also empty when building failed.
     */
    public String playInfo = "";
    /**
     * Compared in showCctv so that picking the camera already shown in an open panel does not
     * reload the page.
     */
    public String currentCctvId = "";
    public boolean showSpeed = false;
    public boolean directWest = false;
    public boolean directNorth = false;
    public int favoriteColor;
    public boolean showOnlyFavorite = false;
    public boolean showWeather = false;
    /**
     * Non-null once the highway speed thread has been started here; onCreateView checks it so it
     * never starts a second thread.
     */
    public Thread speedThread = null;
    public int cctvColor;
    public Marker searchMarker = null;

    public BitmapDescriptor searchMarkerIcon = null;
    public String publicIp = "";

    /**
     * Color.parseColor throws IllegalArgumentException when the stored text is not a valid color.
     * This reads AppPreferences.instance, so onCreateView calls getInstance before the first use.
     */
    public static int parseColorSetting(String key, String defaultValue) {
        return Color.parseColor(AppPreferences.instance.getString(key, defaultValue));
    }

    /**
     * Flag NO_FLAG (0) is used for the direction buttons, while the search button gets its own
     * listener of the same class with flag 1.
     */
    public final MapControlClickListener directionClickListener = new MapControlClickListener(this, NO_FLAG);
    public final MapEventHandler mapEventHandler = new MapEventHandler(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays null without arguments; a camera passed as JSON under "param1" is shown at once
        // and the map is centered on it.
        CctvItem initialCctv = null;
        if (getArguments() != null) {
            String dataJson = getArguments().getString("param1");
            try {
                initialCctv = new CctvItem(new JSONObject(dataJson));
            } catch (JSONException ex) {
                // Malformed argument JSON is rethrown unchecked, so the view is never created in
                // that case.
                throw new RuntimeException(ex);
            }
        }

        View view = inflater.inflate(R.layout.fragment_map2, container, false);

        ImageView searchButton = view.findViewById(R.id.btnSearch);
        searchButton.setOnClickListener(new MapControlClickListener(this, 1));

        actionButtons = view.findViewById(R.id.actionButtons);
        actionButtons.setListener(actionListener);

        // getInstance runs before the static AppPreferences.instance reads below, which depend on
        // it.
        AppPreferences prefs = AppPreferences.getInstance(requireContext());

        boolean showHighwaySpeed = prefs.getBoolean("map_show_highway_speed", false);
        directNorth = AppPreferences.instance.getBoolean("map_direct_north", false);
        directWest = AppPreferences.instance.getBoolean("map_direct_west", false);

        directButtons[0] = view.findViewById(R.id.btnDirect0);
        directButtons[1] = view.findViewById(R.id.btnDirect1);

        directButtons[0].setOnClickListener(directionClickListener);
        directButtons[1].setOnClickListener(directionClickListener);

        // Both direction toggles appear only when highway speed display is enabled.
        directButtons[0].setVisibility(showHighwaySpeed ? View.VISIBLE : View.GONE);
        directButtons[1].setVisibility(showHighwaySpeed ? View.VISIBLE : View.GONE);
        directButtons[0].setText(directNorth ? "N" : "S");
        directButtons[1].setText(directWest ? "W" : "E");

        showWeather = AppPreferences.instance.getBoolean("show_weather", false);
        screenHeight = AppUtils.getScreenSize(requireActivity()).getHeight();
        jsInterface = new WebAppBridge(this);
        webView = view.findViewById(R.id.webviewPlay);
        // The cache is cleared here and LOAD_NO_CACHE is set below, so each load of the player
        // page is fetched fresh.
        webView.clearCache(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.clearHistory();
        // The page is loaded from a file URL, so file access is turned on while universal access
        // from file URLs stays off.
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(true);
        // Lets the stream page start playback without a tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new MapWebViewClient(requireContext(), 1));
        webView.setWebChromeClient(new MapChromeClient(1, this));
        // Exposes jsInterface to the page's scripts under the name Android_JSInterface.
        webView.addJavascriptInterface(jsInterface, "Android_JSInterface");
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Starts INVISIBLE because slideWebView(true) animates in only from exactly this state.
        webView.setVisibility(View.INVISIBLE);

        favoriteColor = parseColorSetting("color_favorite", "#ff0000");
        cctvColor = parseColorSetting("color_cctv", "#64c1c8");
        freewayColor = parseColorSetting("color_freeway", "#007a37");
        expressColor = parseColorSetting("color_express", "#d15c5e");
        waterColor = parseColorSetting("color_water", "#0ba7ea");
        travelColor = parseColorSetting("color_travel", "#00d15e");

        directNorth = AppPreferences.instance.getBoolean("map_direct_north", false);
        directWest = AppPreferences.instance.getBoolean("map_direct_west", false);
        showSpeed = AppPreferences.instance.getBoolean("map_show_highway_speed", false);
        // The speedThread check keeps a recreated view from starting a second thread when one was
        // already started.
        if (showSpeed && this.speedThread == null) {
            this.speedThread = new Thread(new androidx.constraintlayout.helper.widget.a_2(7, this));
            this.speedThread.start();
        }

        view.findViewById(R.id.speed_hint).setVisibility(showSpeed ? View.VISIBLE : View.GONE);
        showOnlyFavorite = AppPreferences.instance.getBoolean("map_show_only_favorite", false);
        AppConfig.INSTANCE.favoritesOnly = AppPreferences.instance.getBoolean("map_show_invisible_cctv", false);
        double fallbackLat;
        double fallbackLon;
        // The language-area resource picks a fallback center used only when no last position is
        // saved; any code not listed falls to the default pair.
        String countryCode = getString(R.string.lang_area);
        switch (countryCode) {
            case "DA":
                fallbackLat = 55.6760968;
                fallbackLon = 12.5683371;
                break;
            case "DE":
                fallbackLat = 52.5146793;
                fallbackLon = 13.3714008;
                break;
            case "ES":
                fallbackLat = 40.4167047;
                fallbackLon = -3.7035825;
                break;
            case "FR":
                fallbackLat = 48.8601406;
                fallbackLon = 2.3032377;
                break;
            case "IT":
                fallbackLat = 41.8902102;
                fallbackLon = 12.4922309;
                break;
            case "JP":
                fallbackLat = 35.667192;
                fallbackLon = 139.116955;
                break;
            case "KR":
                fallbackLat = 37.563779;
                fallbackLon = 126.350238;
                break;
            case "MY":
                fallbackLat = 3.139003;
                fallbackLon = 101.686855;
                break;
            case "PL":
                fallbackLat = 52.2296756;
                fallbackLon = 21.0122287;
                break;
            case "PT":
                fallbackLat = 38.7077507;
                fallbackLon = -9.1365919;
                break;
            case "RU":
                fallbackLat = 55.7564852;
                fallbackLon = 37.6189331;
                break;
            case "SG":
                fallbackLat = 1.2918309;
                fallbackLon = 103.8115364;
                break;
            case "TH":
                fallbackLat = 13.7563309;
                fallbackLon = 100.5017651;
                break;
            case "UK":
                fallbackLat = 51.5073219;
                fallbackLon = -0.1276474;
                break;
            case "US":
                fallbackLat = 40.7253555;
                fallbackLon = -74.0896486;
                break;
            case "VI":
                fallbackLat = 10.7965861;
                fallbackLon = 106.6292103;
                break;
            default:
                fallbackLat = 25.0467682;
                fallbackLon = 121.5119929;
                break;
        }

        // A saved position wins over the fallback; for example with no "map_last_lat" saved and
        // area "DE", lat becomes 52.5146793.
        double lat = AppPreferences.instance.getDouble("map_last_lat", fallbackLat);
        double lng = AppPreferences.instance.getDouble("map_last_lng", fallbackLon);
        // Zoom 14 by default, 10 when opening on a given camera; it goes only into clusterZoom,
        // while zoomLevel is set to 13 below.
        float zoom = 14;
        if (initialCctv != null) {
            // Must come after webView and actionButtons are assigned above, since showCctv uses
            // both before the map exists.
            showCctv(initialCctv);
            new Thread(new androidx.profileinstaller.a_2(this, 3000, initialCctv.id, 5)).start();
            // The camera's own position replaces the saved or fallback one.
            lat = initialCctv.lat;
            lng = initialCctv.lng;
            zoom = 10;
        }

        // The cast assumes the R.id.map child is a SupportMapFragment present in the inflated
        // layout.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // Registers this fragment for the map-ready callback, queued until the map exists
        supportMapFragment.getMapAsync(this);

        boolean trafficEnabled = AppPreferences.instance.getBoolean("map_traffic", true);
        boolean clusterEnabled = AppPreferences.instance.getBoolean("map_group", true);
        boolean traceEnabled = AppPreferences.instance.getBoolean("map_gps_trace", false);

        MapSettings settings = MapSettings.INSTANCE;
        settings.showTraffic = trafficEnabled;
        settings.clusterEnabled = clusterEnabled;
        settings.clusterZoom = zoom;


        settings.followCamera = true;
        setAutoTracing(traceEnabled);

        // Start position in the shared settings, read from lat and lng as chosen above.
        settings.lastLatitude = lat;
        settings.lastLongitude = lng;
        settings.zoomLevel =13;

        // Layout and view ids for marker info windows.
        settings.infoWindowLayout = R.layout.map_info_contents;
        settings.infoTitleId = R.id.map_info_title;
        settings.infoSnippetId = R.id.map_info_snippet;
        settings.compassEnabled = true;

        // setupMap calls onMapUpdate on this inherited field, so it must hold mapReadyListener
        // before setupMap runs.
        listener = mapReadyListener;

        // The cast assumes the hosting activity is MainActivity2; the notice stays for 5000 ms.
        if (showOnlyFavorite) {
            ((MainActivity2) requireActivity()).toastList.show(4, getString(R.string.lang_notice_only_show_favorite_cctv), 5000L);
        }



        // A separate handler instance from mapEventHandler and actionListener is given to the
        // network task.
        MapEventHandler ipHandler = new MapEventHandler(this);
        new Thread(new NetworkTask(1, ipHandler)).start();
        return view;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
    }

    // Only the inherited bookkeeping runs
    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Called by the map-ready listener: loads the cameras into markers.
     */
    public final void setupMap() {
        // Runs whatever listener holds, which onCreateView sets to mapReadyListener.
        listener.onMapUpdate();
    }

    /**
     * Field initializers run when the fragment is constructed, so this is already non-null when
     * onCreateView passes it to setListener.
     */
    public final MapEventHandler actionListener = new MapEventHandler(this);

    // Decoding key: a 16-character slice of the hint text chosen by the version, wrapping around its end
    private static String streamKey(int version) {
        String hint = "Please connect to the internet at first.";
        // The hint is 0x28 (40) characters long and the slice is 0x10 (16). Starts run from 2 to
        // 29 in steps of 3. Version 3 gives start 11 and end 27, a single slice. Version 9 gives
        // start 29 and end 45, which passes 40, so characters 29 to 39 are joined with characters
        // 0 to 4.
        int keyStart = ((version % 0x0a) * 0x03 + 0x02) % 0x28;
        int keyEnd = keyStart + 0x10;
        if (keyEnd <= 0x28) {
            return hint.substring(keyStart, keyEnd);
        }
        return hint.substring(keyStart, 0x28) + hint.substring(0, keyEnd - 0x28);
    }

    /**
     * Rewrites the camera JSON in place, so the caller's object changes too. Each url, card "s"
     * and url_out value not starting with "http" is decrypted with the version key and trimmed.
     * Weather fields are added, and the whole object comes back as text, or "" on any JSON error.
     */
    public final String buildPlayInfo(JSONObject json) {
        try {
            int version = json.getInt("ver");
            JSONObject param = new JSONObject(json.getString("params"));
            String url = param.getString("url");
            // A url that is itself JSON array text holds cards with the stream in "s"; each card
            // is decrypted on its own.
            if (url.startsWith("[{")) {
                JSONArray arr = new JSONArray(url);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject card = arr.getJSONObject(i);
                    String rawUrl = card.getString("s");
                    if (!rawUrl.startsWith("http")) {card.put("s", TextCrypto.decrypt(rawUrl,streamKey(version)).trim());
                    }
                }
                // "url" now holds a JSONArray instead of the string it was read as.
                param.put("url", arr);
            } else if (!url.startsWith("http")) {
                param.put("url",TextCrypto.decrypt(url,streamKey(version)).trim());
            }
            // url_out is optional and handled only when present.
            if (param.has("url_out")) {
                String rawUrl = param.getString("url_out");
                if (!rawUrl.startsWith("http")) {
                    param.put("url_out",TextCrypto.decrypt(rawUrl,streamKey(version)).trim());
                }
            }
            // params goes back as a string, matching how it was read with getString.
            json.put("params", param.toString());

            // optString returns "" for a missing key, so the cache lookup still runs.
            String city = json.optString("city");

            String district = json.optString("district");
            WeatherInfo weather = WeatherCache.getInstance().get(city, district);
            // Weather is added only when enabled and cached for the city and district pair;
            // otherwise -1 and an empty temperature are written.
            if (showWeather && weather != null) {
                json.put("weatherIdx", weather.weatherValue);
                json.put("temperature", weather.formatText());
            } else {
                json.put("weatherIdx", -1);
                json.put("temperature", "");
            }
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public final int getOverlayColor() {
        // Alpha 0x96 is 150 of 255, about 59 percent opaque black.
        return Color.argb(0x96, 0x00, 0x00, 0x00);
    }

    /**
     * Returns true only when an animation was started: opening from INVISIBLE or closing from
     * VISIBLE. Any other state returns false with nothing done. Visibility is not changed here;
     * the WebAnimationListener set on each animation, with flag 0 or 1, is what runs when it ends.
     */
    public final boolean slideWebView(boolean open) {
        if (open) {
            if (webView.getVisibility() == View.INVISIBLE) {
                // Moves from screenHeight pixels below to its resting place over 500 ms; slideOut
                // below reverses this.
                TranslateAnimation slideIn = new TranslateAnimation(0, 0, screenHeight, 0);
                slideIn.setDuration(500);
                slideIn.setAnimationListener(new WebAnimationListener(this, NO_FLAG));
                webView.startAnimation(slideIn);
                return true;
            }
        } else {
            if (webView.getVisibility() == View.VISIBLE) {
                TranslateAnimation slideOut = new TranslateAnimation(0, 0, 0, screenHeight);
                slideOut.setDuration(500);
                slideOut.setAnimationListener(new WebAnimationListener(this, 1));
                webView.startAnimation(slideOut);
                return true;
            }
        }
        return false;
    }

    /**
     * Opening a hidden panel loads the camera and slides the buttons in. With the panel open, a
     * different camera reloads the page and replays the slide by resetting it in 0 ms and then
     * sliding over 500 ms. The same camera with the panel open does nothing.
     */
    public final void showCctv(CctvItem item) {
        if (slideWebView(true)) {
            currentCctvId = item.id;
            playInfo = buildPlayInfo(item.json);
            webView.loadUrl("file:///android_asset/v2/taipei.html");
            actionButtons.animateSlide(500L, true);
            actionButtons.setHeartIcon(item.favorite ? R.drawable.btn_heart_on : R.drawable.btn_heart_off);
            // The full button is shown only when the camera's url contains a comma.
            actionButtons.setFullButtonVisible(item.url.contains(","));
        } else if (!currentCctvId.equals(item.id)) {
            currentCctvId = item.id;
            playInfo = buildPlayInfo(item.json);
            webView.loadUrl("file:///android_asset/v2/taipei.html");
            actionButtons.animateSlide(0L, false);
            actionButtons.animateSlide(500L, true);
            actionButtons.setHeartIcon(item.favorite ? R.drawable.btn_heart_on : R.drawable.btn_heart_off);
            actionButtons.setFullButtonVisible(item.url.contains(","));
        }
    }

    public final ActionDispatcher mapReadyListener = new ActionDispatcher(5, this);

}
