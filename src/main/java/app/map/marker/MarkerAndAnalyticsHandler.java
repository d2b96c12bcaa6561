/*
 * Adapts one object to many callback interfaces, with `type` choosing the role an instance plays
 * and `target` holding the single object it forwards to. Each method casts `target` to the type
 * its role expects. The roles cover drawing and handling clicks on CCTV map markers, list and
 * panel callbacks, consent-source bookkeeping, analytics session start and timeout, copying
 * analytics events into crash breadcrumbs, building a send-scheduling policy, and raw Binder
 * calls. A method called on an instance whose `target` is of a different class fails with
 * ClassCastException. Each constructor fixes the role, and only `register` changes `target`
 * afterwards.
 */
package app.map.marker;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.PairHolder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import adremote.AdRemoteProxy;

import app.map.MapController;
import app.map.MarkerIconFactory;
import app.map.MarkerItem;
import app.map.PlaceItem;
import app.session.AnalyticsCore;
import app.session.AnalyticsLog;
import app.session.ConsentSource;
import app.session.ConsentType;
import app.session.EventInterceptor;
import app.session.EventRecorder;
import app.session.LogEventTask;
import app.session.MeasurementComponent;
import app.session.ServiceRuntime;
import app.session.SessionManager;
import app.session.SessionPrefs;
import app.ui.SaveLocationRunnable;
import app.ui.MapFragment2;
import app.ui.ResultHandler;
import app.ui.SlidingPanel;

import appset.AppSetResultCallback;
import appset.AppSetServiceClient;
import appset.AppSetServiceProxy;

import bridge.BridgeCallback;

import com.ant.cctv2022.Component.Setting.UIPinColor;
import com.ant.cctv2022.Component.Setting.UIThemeColor;
import com.ant.cctv2022.Data.CctvItem;
import com.ant.cctv2022.Data.CustomCctv;
import com.ant.cctv2022.Data.FreewaySync;
import com.ant.cctv2022.Pages.FragmentList;
import com.ant.cctv2022.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd;
import com.google.android.gms.appset.zza;
import com.google.android.gms.common.api.internal.k_2;
import com.google.android.gms.common.internal.g_2;
import com.google.android.gms.internal.ads.m81;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.maps.android.clustering.ClusterItem;

import common.Checks;
import common.ConsentState;
import common.EventHandler;
import common.SourceInstance;
import common.SourceSpec;

import config.ConfigSource;

import crash.BreadcrumbReceiver;
import crash.CrashController;
import crash.CrashCore;
import crash.WriteLogTask;

import dialogs.InputDialog;

import inject.InstanceSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import callbacks.ItemLongClickListener;
import callbacks.RowActionListener;

import listeners.PinColorListener;

import loader.MapsLoader;

import markers.MarkerStyler;

import network.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import pipeline.PipelineStage;

import scheduling.DelayConfig;
import scheduling.DelayConfigBuilder;
import scheduling.SchedulePolicy;
import scheduling.SchedulingFlag;

import startup.StartupHook;

import time.WallClock;

import timing.TimeSource;

import transport.SendPriority;

public final class MarkerAndAnalyticsHandler implements PinColorListener, RowActionListener, MapController, ItemLongClickListener, MediaViewListener, BridgeCallback, k_2, EventHandler, UserMessagingPlatform.OnConsentFormLoadSuccessListener, ConsentInformation.OnConsentInfoUpdateSuccessListener, EventInterceptor, MarkerStyler, StartupHook, ResponseListener, Continuation {
    // Selects which of the roles of this class an instance plays; target is cast accordingly.
    public int type;
    /**
     * The only state besides `type`. It is null for roles whose constructor does not set it, and
     * `register` overwrites it with a breadcrumb receiver.
     */
    public Object target;

    /**
     * Only types 15 (a HashMap) and 18 (an EnumMap keyed by ConsentType) get a target here. Any
     * other type leaves `target` null, so methods that dereference it throw NullPointerException
     * until `register` sets it.
     */
    public MarkerAndAnalyticsHandler(int type) {
        this.type = type;
        if (type != 15) {
            if (type != 18) {
                return;
            }
            this.target = new EnumMap(ConsentType.class);
        } else {
            this.target = new HashMap();
        }
    }

    /**
     * Uses role 24 and stores the toggle group as `target` through the general constructor.
     */
    public MarkerAndAnalyticsHandler(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(24, materialButtonToggleGroup);
    }

    /**
     * Produces {"name": str, "parameters": {...}}, putting each bundle value in as it is; for
     * example event "x" with key a=1 gives name "x" and parameters {"a":1}. A value JSONObject
     * rejects, such as a NaN double, throws JSONException to the caller.
     */
    public static String bundleToJson(Bundle bundle, String name) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    @Override
    public final void onResponse(String source, int status, Throwable error, byte[] body, Map headers) {
        // The Throwable is cast to Exception, so an Error passed here fails with
        // ClassCastException instead of reaching handleResponse.
        AnalyticsCore.handleResponse((AnalyticsCore) this.target, status, (Exception) error, body);
    }

    /**
     * Pin colour row (kind 2): the row's position, kept in its tag, and the new colour go to the
     * section's listener.
     */
    @Override
    public final void onPinColorChanged(UIPinColor row, int color) {
        UIThemeColor section = (UIThemeColor) this.target;
        if (section.listener != null) {
            section.listener.onThemeColorChanged((Integer) row.getTag(), color);
        }
    }

    @Override
    public final void onPlaceSelected(PlaceItem placeItem) {
        // Precondition: the place's tag must be a CctvItem.
        CctvItem cctvItem = (CctvItem) placeItem.tag;
        ((MapFragment2) this.target).handlePlayMessage(cctvItem);
    }

    @Override
    public final BitmapDescriptor getMarkerIcon(PlaceItem placeItem) {
        // Picks the marker art from `cctvItem.parser`. 14 gives a road marker labelled from `way`,
        // with an optional speed overlay. 301 gives the express icon. 17, 31 and 408 give the
        // water icon. Every other value gives the CCTV icon. In each case a non-favourite gets a
        // transparent heart, and a hidden item gets a semi-transparent dark tint where the branch
        // applies one.
        MapFragment2 mapFragment2 = (MapFragment2) this.target;
        CctvItem cctvItem = (CctvItem) placeItem.tag;
        // All five colour strings are parsed before branching. An unparseable value in any of them
        // makes Color.parseColor throw IllegalArgumentException for every marker, not just the
        // kind that uses it.
        int heartColor = Color.parseColor(mapFragment2.m_favoriteColor);
        int cctvTint = Color.parseColor(mapFragment2.m_cctvColor);
        int freewayTint = Color.parseColor(mapFragment2.m_freewayColor);
        int expresswayTint = Color.parseColor(mapFragment2.m_expressColor);
        int waterTint = Color.parseColor(mapFragment2.m_waterColor);
        int parser = cctvItem.parser;
        boolean visible = cctvItem.visible;
        // Trace for 408: it is not 14, not 17 or 31, and not 301. It then fails `parser != 408`,
        // leaves the inner block and reaches the water icon shared with 17 and 31.
        if (parser != 14) {
            if (parser != 17 && parser != 31) {
                if (parser == 301) {
                    MarkerIconFactory factory = new MarkerIconFactory(mapFragment2.getContext());
                    if (!visible) {
                        Color.argb(150, 0, 0, 0);
                    }
                    // The heart layer is always set, and a non-favourite just gets it transparent.
                    if (!cctvItem.favorite) {
                        heartColor = MarkerIconFactory.TRANSPARENT;
                    }
                    Context context = factory.context;
                    // Each icon is looked up as a mipmap first, and only if that lookup throws as
                    // a drawable. The same fallback repeats for every icon below.
                    try {
                        factory.icon = context.getDrawable(R.mipmap.map_marker_express_kor);
                    } catch (Exception e) {
                        factory.icon = context.getDrawable(R.drawable.map_marker_express_kor);
                    }
                    factory.circleColor = Color.WHITE;
                    factory.setHeartIcon(heartColor);
                    return factory.createIcon();
                }
                if (parser != 408) {
                    MarkerIconFactory factory = new MarkerIconFactory(mapFragment2.getContext());
                    if (!visible) {
                        // A hidden CCTV gets alpha-150 black in place of its configured tint.
                        cctvTint = Color.argb(150, 0, 0, 0);
                    }
                    if (!cctvItem.favorite) {
                        heartColor = MarkerIconFactory.TRANSPARENT;
                    }
                    Context context = factory.context;
                    try {
                        factory.icon = context.getDrawable(R.mipmap.map_marker_cctv);
                    } catch (Exception e) {
                        factory.icon = context.getDrawable(R.drawable.map_marker_cctv);
                    }
                    factory.iconTint = cctvTint;
                    factory.circleColor = Color.WHITE;
                    factory.setHeartIcon(heartColor);
                    return factory.createIcon();
                }
            }
            // Reached only for parser 17, 31 or 408.
            MarkerIconFactory factory = new MarkerIconFactory(mapFragment2.getContext());
            if (!visible) {
                waterTint = Color.argb(150, 0, 0, 0);
            }
            if (!cctvItem.favorite) {
                heartColor = MarkerIconFactory.TRANSPARENT;
            }
            Context context = factory.context;
            try {
                factory.icon = context.getDrawable(R.mipmap.map_marker_water);
            } catch (Exception e) {
                factory.icon = context.getDrawable(R.drawable.map_marker_water);
            }
            factory.iconTint = waterTint;
            factory.circleColor = Color.WHITE;
            factory.setHeartIcon(heartColor);
            return factory.createIcon();
        }
        // From here on only parser 14 applies.
        if (!cctvItem.favorite) {
            heartColor = MarkerIconFactory.TRANSPARENT;
        }
        // The first character of `way` selects the road kind and the rest becomes the label; "N1"
        // gives the freeway icon labelled "1". A null `way` throws NullPointerException and an
        // empty one throws StringIndexOutOfBoundsException.
        String way = cctvItem.way;
        String roadNumber = way.substring(1);
        MarkerIconFactory factory = new MarkerIconFactory(mapFragment2.getContext());
        factory.circleColor = Color.WHITE;
        factory.setHeartIcon(heartColor);
        Context context = factory.context;
        String avgSpeed = null;
        // A `way` starting with neither "N" nor "T" sets no icon, tint or label here, so only the
        // speed overlay below can supply them.
        if (way.startsWith("N")) {
            if (!visible) {
                freewayTint = Color.argb(150, 0, 0, 0);
            }
            try {
                factory.icon = context.getDrawable(R.mipmap.map_marker_freeway);
            } catch (Exception e) {
                factory.icon = context.getDrawable(R.drawable.map_marker_freeway);
            }
            factory.iconTint = freewayTint;
            factory.label = roadNumber;
            factory.textColor = Color.BLACK;
        } else if (way.startsWith("T")) {
            if (!visible) {
                expresswayTint = Color.argb(150, 0, 0, 0);
            }
            try {
                factory.icon = context.getDrawable(R.mipmap.map_marker_express);
            } catch (Exception e) {
                factory.icon = context.getDrawable(R.drawable.map_marker_express);
            }
            factory.iconTint = expresswayTint;
            factory.label = roadNumber;
            factory.textColor = Color.WHITE;
        }
        // With speeds shown and a speed found, the number marker replaces the road icon, tint and
        // label set above. The km value is truncated for the cache lookup, so 12.7 looks up 12.
        if (mapFragment2.m_showHighwaySpeed) {
            FreewaySync.SpeedNSWE speedNSWE = FreewaySync.getInstance().getSpeedNSWE((int) cctvItem.km, roadNumber);
            if (speedNSWE != null) {
                int directionCode = cctvItem.getDirectionCode();
                // Direction codes 1 and 2 follow `preferNwPrimary`, and 3 and 4 follow
                // `preferNwSecondary`. Any other code leaves `avgSpeed` null, so no overlay is
                // drawn.
                if (directionCode == 1 || directionCode == 2) {
                    avgSpeed = mapFragment2.m_directWest ? speedNSWE.avgSpeedNW : speedNSWE.avgSpeedSE;
                } else if (directionCode == 3 || directionCode == 4) {
                    avgSpeed = mapFragment2.m_directNorth ? speedNSWE.avgSpeedNW : speedNSWE.avgSpeedSE;
                }
            }
            if (avgSpeed != null) {
                // A non-numeric speed string throws NumberFormatException. The bands are up to 20,
                // 21–40, 41–60, 61–80 and above 80, so 45 takes the third colour. Every int lands
                // in exactly one band, so the initial -1 never survives.
                int speed = Integer.parseInt(avgSpeed);
                // Marker color by average speed band
                int speedColor = -1;
                if (speed <= 20) {
                    speedColor = -9623581;
                } else if (20 < speed && speed <= 40) {
                    speedColor = -2023642;
                } else if (40 < speed && speed <= 60) {
                    speedColor = -1606354;
                } else if (60 < speed && speed <= 80) {
                    speedColor = -1382084;
                } else if (80 < speed) {
                    speedColor = -11426268;
                }
                try {
                    factory.icon = context.getDrawable(R.mipmap.map_marker_number);
                } catch (Exception e) {
                    factory.icon = context.getDrawable(R.drawable.map_marker_number);
                }
                factory.iconTint = speedColor;
                factory.label = avgSpeed;
                factory.textColor = Color.BLACK;
            }
        }
        return factory.createIcon();
    }

    @Override
    public final void onInfoWindowClick(ClusterItem item) {
        // Precondition: the item must be a MarkerItem whose place tag is a CctvItem.
        CctvItem cctvItem = (CctvItem) ((MarkerItem) item).place.tag;
        ((MapFragment2) this.target).handlePlayMessage(cctvItem);
    }

    @Override
    public final void onRenameClicked(CctvItem cctvItem, int position, CustomCctv customCctv) {
        FragmentList fragmentList = (FragmentList) this.target;
        // The dialog opens with the item's current name as both its default and its editable text.
        // ResultHandler, built with mode 2, receives the item, its custom record and the list
        // position when the dialog completes.
        InputDialog inputDialog = new InputDialog(fragmentList.getContext());
        inputDialog.title = fragmentList.getString(R.string.lang_input_customize_name);
        String name = cctvItem.name;
        inputDialog.defaultText = name;
        inputDialog.text = name;
        inputDialog.listener = new ResultHandler(this, cctvItem, customCctv, position, 2);
        inputDialog.show();
    }

    @Override
    public final void f(com.google.android.gms.common.internal.k_2 client, Object obj) throws RemoteException {
        g_2 gmsClient = (AppSetServiceClient) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
        AppSetServiceProxy service = (AppSetServiceProxy) gmsClient.getService();
        zza request = new zza(null, null);
        AppSetResultCallback callback = new AppSetResultCallback(taskCompletionSource);
        // Acts only as a null check on the service proxy, throwing NullPointerException before any
        // parcel is obtained.
        service.getClass();
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
        // Writing 1 before the request marks a non-null parcelable in the layout the remote side
        // reads, followed by the callback binder.
        parcel.writeInt(1);
        request.writeToParcel(parcel, 0);
        parcel.writeStrongBinder(callback);
        Parcel reply = Parcel.obtain();
        try {
            // Transaction code 1 is sent with flags 0, so the call blocks until the remote
            // returns.
            service.remote.transact(1, parcel, reply, 0);
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        map.getSettings().setToolbarEnabled(false);
        ((MapFragment2) this.target).setupMap();
        FragmentActivity activity = ((MapFragment2) this.target).getActivity();
        // Loader initialisation runs under the loader's class lock, so concurrent map-ready
        // callbacks run it one at a time.
        synchronized (MapsLoader.class) {
            MapsLoader.initialize(activity);
        }
        MapFragment2 mapFragment2 = (MapFragment2) this.target;
        // The user-location icon is built once per map-ready call and kept on the fragment for
        // later use.
        MarkerIconFactory factory = new MarkerIconFactory(mapFragment2.getContext());
        int userColor = Color.parseColor("#BB57E8");
        Context context = factory.context;
        try {
            factory.icon = context.getDrawable(R.mipmap.map_marker_user);
        } catch (Exception e) {
            factory.icon = context.getDrawable(R.drawable.map_marker_user);
        }
        factory.iconTint = userColor;
        factory.circleColor = Color.WHITE;
        mapFragment2.searchMarkerIcon = factory.createIcon();
    }

    @Override
    public final Object get() {
        TimeSource clock = (TimeSource) ((InstanceSource) this.target).get();
        PairHolder configBuilder = new PairHolder(9);
        SendPriority defaultPriority = SendPriority.DEFAULT;
        DelayConfigBuilder defaultBuilder = new DelayConfigBuilder(0);
        Set defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        defaultBuilder.flags = defaultFlags;
        defaultBuilder.delta = 30000L;
        defaultBuilder.maxAllowedDelay = 86400000L;
        DelayConfig defaultConfig = defaultBuilder.build();
        ((Map) configBuilder.second).put(defaultPriority, defaultConfig);
        SendPriority highestPriority = SendPriority.HIGHEST;
        DelayConfigBuilder highestBuilder = new DelayConfigBuilder(0);
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        highestBuilder.flags = highestFlags;
        highestBuilder.delta = 1000L;
        highestBuilder.maxAllowedDelay = 86400000L;
        DelayConfig highestConfig = highestBuilder.build();
        ((Map) configBuilder.second).put(highestPriority, highestConfig);
        SendPriority veryLowPriority = SendPriority.VERY_LOW;
        DelayConfigBuilder veryLowBuilder = new DelayConfigBuilder(0);
        Set veryLowFlags = Collections.emptySet();
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowBuilder.flags = veryLowFlags;
        veryLowBuilder.delta = 86400000L;
        veryLowBuilder.maxAllowedDelay = 86400000L;
        // VERY_LOW first gets an empty flag set like the others, then has it replaced with the
        // one-element DEVICE_IDLE set.
        SchedulingFlag[] idleFlags = {SchedulingFlag.DEVICE_IDLE};
        Set idleFlagSet = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
        if (idleFlagSet == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowBuilder.flags = idleFlagSet;
        DelayConfig veryLowConfig = veryLowBuilder.build();
        ((Map) configBuilder.second).put(veryLowPriority, veryLowConfig);
        // The clock is stored before it is checked, so a null clock still ends in
        // NullPointerException before any policy is built.
        configBuilder.first = clock;
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // If SendPriority has any value besides the three configured above, building fails with
        // IllegalStateException.
        if (((Map) configBuilder.second).keySet().size() < SendPriority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        Map configs = (Map) configBuilder.second;
        // The finished map is handed to the policy and the builder gets a fresh map, so later use
        // of the builder cannot change this policy's configs.
        configBuilder.second = new HashMap<>();
        TimeSource builderClock = (TimeSource) configBuilder.first;
        return new SchedulePolicy(builderClock, configs);
    }

    @Override
    public final void onItemLongClick(int position, TextView textView, CustomCctv customCctv, CctvItem cctvItem) {
        // Forwards to the panel's current listener and silently drops the action when none is set.
        ItemLongClickListener headerListener = ((SlidingPanel) this.target).longClickListener;
        if (headerListener != null) {
            headerListener.onItemLongClick(position, textView, customCctv, cctvItem);
        }
    }

    @Override
    public final void register(BreadcrumbReceiver breadcrumbReceiver) {
        // Until this runs, a role relying on `register` has a null target, and `onEvent` drops
        // every event.
        this.target = breadcrumbReceiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public final void onFavoriteChanged(CctvItem cctvItem) {
        // Each call starts its own unpooled thread to load the item off the calling thread.
        new Thread(new androidx.constraintlayout.motion.widget.DeferredJob(this, 6, cctvItem)).start();
    }

    @Override
    public final void onMapMoved(double latitude, double longitude) {
        // Each location update starts its own thread, so rapid updates can overlap.
        new Thread(new SaveLocationRunnable(latitude, longitude)).start();
    }

    @Override
    public final void onMapUpdate() {
        MapFragment2 mapFragment2 = (MapFragment2) this.target;
        mapFragment2.reloadMarkers();
    }

    /**
     * Returns a new SourceInstance on every call, all sharing the spec's `source`.
     */
    @Override
    public final Object newInstance() {
        SourceSpec sourceSpec = (SourceSpec) this.target;
        return new SourceInstance(sourceSpec.source);
    }

    /**
     * Sends the flag as 1 or 0 in transaction code 2 of the remote proxy. A RemoteException is
     * rethrown wrapped in the unchecked m81.
     */
    public final void sendState(boolean enabled) {
        try {
            AdRemoteProxy adRemoteProxy = (AdRemoteProxy) this.target;
            Parcel parcel = adRemoteProxy.obtainData();
            parcel.writeInt(enabled ? 1 : 0);
            adRemoteProxy.call(2, parcel);
        } catch (RemoteException e) {
            throw new m81(e);
        }
    }

    /**
     * If the session has timed out at the current wall time, marks a start as pending. It starts a
     * session right away only when the process importance is 100, the foreground value. Otherwise
     * the pending flag stays set, and the next `updateSession` starts the session.
     */
    public final void checkForegroundSession() {
        SessionManager sessionManager = (SessionManager) this.target;
        sessionManager.checkOnWorkerThread();
        AnalyticsCore analyticsCore = (AnalyticsCore) sessionManager.core;
        SessionPrefs sessionPrefs = analyticsCore.prefs;
        AnalyticsCore.checkPrefs(sessionPrefs);
        WallClock wallClock = analyticsCore.clock;
        // Serves only as a null check on the clock; the time itself comes straight from
        // System.currentTimeMillis.
        wallClock.getClass();
        if (sessionPrefs.isSessionTimedOut(System.currentTimeMillis())) {
            SessionPrefs sessionPrefs2 = analyticsCore.prefs;
            AnalyticsCore.checkPrefs(sessionPrefs2);
            sessionPrefs2.startPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == 100) {
                AnalyticsLog analyticsLog = analyticsCore.log;
                AnalyticsCore.checkLog(analyticsLog);
                analyticsLog.debug.log("Detected application was in foreground");
                wallClock.getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    @Override
    public final void onComplete(MediaView mediaView) {
        // The video-complete event is passed on only when the ad's `d` listener is present. The
        // other MediaView callbacks below ignore their events.
        if (((FacebookRtbNativeAd) this.target).d != null) {
            ((FacebookRtbNativeAd) this.target).d.onVideoComplete();
        }
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        ((AtomicReference) this.target).set(consentForm);
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        ConsentState consentState = (ConsentState) this.target;
        // Clearing the flag under the same lock readers use keeps the update visible to them.
        synchronized (consentState.lock) {
            consentState.pending = false;
        }
    }

    @Override
    public final void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public final void onEvent(String name, Bundle bundle) {
        // Null until `register`, so events logged earlier never become breadcrumbs.
        BreadcrumbReceiver breadcrumbReceiver = (BreadcrumbReceiver) this.target;
        if (breadcrumbReceiver != null) {
            try {
                // The breadcrumb is "$A$:" plus the JSON from `bundleToJson`, stamped with
                // milliseconds since the crash core's start time. It is written on the
                // controller's executor, so this callback does not wait for the write.
                String breadcrumb = "$A$:" + bundleToJson(bundle, name);
                CrashCore crashCore = breadcrumbReceiver.core;
                long elapsed = System.currentTimeMillis() - crashCore.startTime;
                CrashController crashController = crashCore.controller;
                crashController.getClass();
                crashController.executor.submit(new WriteLogTask(crashController, elapsed, breadcrumb));
            } catch (JSONException e) {
                // A bundle that cannot be serialised is only logged, and that event's breadcrumb
                // is lost.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public final void onExitFullscreen(MediaView mediaView) {
    }

    @Override
    public final void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public final void onFullscreenForeground(MediaView mediaView) {
    }

    @Override
    public final void onPause(MediaView mediaView) {
    }

    @Override
    public final void onPlay(MediaView mediaView) {
    }

    @Override
    public final void onVolumeChange(MediaView mediaView, float volume) {
    }

    /**
     * Role 21 rejects any non-empty appId. With an empty appId it logs the bundle as an "_err"
     * event with origin "auto" at the current time. Every other role only warns when appId is
     * empty, provided analytics exists, and otherwise posts a LogEventTask to the runtime's
     * scheduler instead of logging inline.
     */
    public final void interceptEvent(String appId, Bundle bundle, String name) {
        switch (this.type) {
            case 21: {
                if (!TextUtils.isEmpty(appId)) {
                    ((EventRecorder) this.target).getClass();
                    throw new IllegalStateException("Unexpected call on client side");
                }
                EventRecorder eventRecorder = (EventRecorder) this.target;
                ((AnalyticsCore) eventRecorder.core).clock.getClass();
                eventRecorder.logEventInternal("auto", "_err", bundle, true, true, System.currentTimeMillis());
                return;
            }
            default:
                if (TextUtils.isEmpty(appId)) {
                    AnalyticsCore analyticsCore = ((ServiceRuntime) this.target).analytics;
                    if (analyticsCore != null) {
                        AnalyticsLog analyticsLog = analyticsCore.log;
                        AnalyticsCore.checkLog(analyticsLog);
                        analyticsLog.warning.logWith(name, "AppId not known when logging event");
                    }
                } else {
                    ((ServiceRuntime) this.target).getScheduler().post(new LogEventTask(this, appId, name, bundle));
                }
                return;
        }
    }

    /**
     * Must run on the worker thread after initialisation. If `time` is past the session timeout,
     * it marks a start pending and resets the identity. It then always records `time` as the last
     * activity. It starts a session whenever a start is pending, including one left pending by
     * `checkForegroundSession`.
     */
    public final void updateSession(long time, boolean flag) {
        SessionManager sessionManager = (SessionManager) this.target;
        sessionManager.checkOnWorkerThread();
        sessionManager.checkInitialized();
        AnalyticsCore analyticsCore = (AnalyticsCore) sessionManager.core;
        SessionPrefs sessionPrefs = analyticsCore.prefs;
        AnalyticsCore.checkPrefs(sessionPrefs);
        boolean timedOut = sessionPrefs.isSessionTimedOut(time);
        SessionPrefs sessionPrefs2 = analyticsCore.prefs;
        if (timedOut) {
            AnalyticsCore.checkPrefs(sessionPrefs2);
            sessionPrefs2.startPending.set(true);
            ((AnalyticsCore) sessionManager.core).getIdentity().reset();
        }
        AnalyticsCore.checkPrefs(sessionPrefs2);
        sessionPrefs2.lastActiveTime.set(time);
        if (sessionPrefs2.startPending.get()) {
            startSession(time);
        }
    }

    /**
     * Maps the code to a consent source and overwrites any earlier entry for that type. -30 gives
     * TCF, -20 and 0 give API, -10 gives MANIFEST and 30 gives INITIALIZATION. Anything else, for
     * example 5, stores UNSET.
     */
    public final void putSource(ConsentType consentType, int code) {
        ConsentSource consentSource = ConsentSource.UNSET;
        if (code != -30) {
            if (code != -20) {
                if (code == -10) {
                    consentSource = ConsentSource.MANIFEST;
                } else if (code != 0) {
                    if (code == 30) {
                        consentSource = ConsentSource.INITIALIZATION;
                    }
                } else {
                    consentSource = ConsentSource.API;
                }
            } else {
                consentSource = ConsentSource.API;
            }
        } else {
            consentSource = ConsentSource.TCF;
        }
        ((EnumMap) this.target).put(consentType, consentSource);
    }

    /**
     * Does nothing while analytics is disabled, leaving any pending start pending. The session id
     * is the start time in whole seconds, so 12 345 678 ms gives 12 345. The id is set as the
     * "_sid" user property and stored in prefs, and the pending flag is cleared. An "_s" event
     * carrying the id is then logged. A non-empty stored referrer adds an "_ssr" event with it
     * under "_ffr".
     */
    public final void startSession(long time) {
        SessionManager sessionManager = (SessionManager) this.target;
        sessionManager.checkOnWorkerThread();
        if (((AnalyticsCore) sessionManager.core).isEnabled()) {
            AnalyticsCore analyticsCore = (AnalyticsCore) sessionManager.core;
            SessionPrefs sessionPrefs = analyticsCore.prefs;
            AnalyticsCore.checkPrefs(sessionPrefs);
            sessionPrefs.lastActiveTime.set(time);
            analyticsCore.clock.getClass();
            // Elapsed realtime is used only in the debug log line. Session timing and the id use
            // the `time` argument.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            AnalyticsLog analyticsLog = analyticsCore.log;
            AnalyticsCore.checkLog(analyticsLog);
            analyticsLog.debug.logWith(Long.valueOf(elapsedRealtime), "Session started, time");
            long seconds = time / 1000;
            AnalyticsCore analyticsCore2 = (AnalyticsCore) sessionManager.core;
            Long sessionId = Long.valueOf(seconds);
            EventRecorder eventRecorder = analyticsCore2.recorder;
            AnalyticsCore.checkRecorder(eventRecorder);
            eventRecorder.setUserProperty(time, sessionId, "auto", "_sid");
            SessionPrefs sessionPrefs2 = analyticsCore.prefs;
            AnalyticsCore.checkPrefs(sessionPrefs2);
            sessionPrefs2.sessionId.set(sessionId.longValue());
            sessionPrefs2.startPending.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId.longValue());
            AnalyticsCore.checkRecorder(eventRecorder);
            eventRecorder.logEvent(time, bundle, "auto", "_s");
            String referrer = sessionPrefs2.referrer.get();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", referrer);
                AnalyticsCore.checkRecorder(eventRecorder);
                eventRecorder.logEvent(time, bundle2, "auto", "_ssr");
            }
        }
    }

    /**
     * Stores the source directly, with none of the code translation that `putSource` does.
     */
    public final void setSource(ConsentType consentType, ConsentSource consentSource) {
        ((EnumMap) this.target).put(consentType, consentSource);
    }

    @Override
    public final Object then(Task task) {
        return null;
    }

    @Override
    public final String toString() {
        // For role 18 the string is "1" followed by each ConsentType's source code in enum order,
        // with UNSET for types never set. Two types with only the first set to API give "1" +
        // API.code + UNSET.code. Other roles fall back to Object.toString.
        switch (this.type) {
            case 18:
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentSource consentSource = (ConsentSource) ((EnumMap) this.target).get(consentType);
                    if (consentSource == null) {
                        consentSource = ConsentSource.UNSET;
                    }
                    sb.append(consentSource.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * General constructor: stores the role and target without checks, so a null target is
     * accepted.
     */
    public MarkerAndAnalyticsHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Role 19. The component passes through Checks.notNull before being stored.
     */
    public MarkerAndAnalyticsHandler(MeasurementComponent measurementComponent) {
        this.type = 19;
        Checks.notNull(measurementComponent);
        this.target = measurementComponent;
    }

    /**
     * Role 16. The config source passes through Checks.notNull before being stored.
     */
    public MarkerAndAnalyticsHandler(ConfigSource configSource) {
        this.type = 16;
        Checks.notNull(configSource);
        this.target = configSource;
    }

    /**
     * Role 18 with a copy of the given map, so later changes to the argument do not reach this
     * instance. Keys that are not ConsentType make putAll throw ClassCastException.
     */
    public MarkerAndAnalyticsHandler(EnumMap enumMap) {
        this.type = 18;
        EnumMap copy = new EnumMap(ConsentType.class);
        this.target = copy;
        copy.putAll(enumMap);
    }

    /**
     * Role 27. The stage is stored unchecked.
     */
    public MarkerAndAnalyticsHandler(PipelineStage pipelineStage) {
        this.type = 27;
        this.target = pipelineStage;
    }
}
