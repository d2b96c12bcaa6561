/*
 * Packs many unrelated background jobs into one Runnable that holds an integer kind and two
 * untyped slots, target and argument; run() switches on kind and casts each slot to the type that
 * branch expects. Callers must therefore put the right objects in the right slots, because a
 * mismatch only fails at run time with a ClassCastException. The branches cover app set ID
 * storage, JavaScript evaluation on a WebView, startup of the measurement runtime and of the
 * upload controller, consent, session-ID and trigger-URI handling, service reconnects and a worker
 * loop that drains a LimitedDispatcher. Most measurement branches first call checkThread,
 * checkComponent or checkStore on the component they touch, and some startup steps throw if they
 * run twice.
 */
package android.support.v4.media;

import measurement.AppContext;
import measurement.AppLogger;
import measurement.AppMeasurementCore;
import measurement.AppRecord;
import measurement.AppSessionHelper;
import measurement.BaseComponent;
import measurement.ConsentEvent;
import measurement.ConsentListener;
import measurement.ConsentSettings;
import measurement.ConsentState;
import measurement.ConsentType;
import measurement.ConsentUpdate;
import measurement.DatabaseHelper;
import measurement.DelayedTask;
import measurement.EventHandler;
import measurement.EventManager;
import measurement.FlagKey;
import app.session.FlagRegistry;
import measurement.JobServiceHelper;
import measurement.LocalDatabase;
import measurement.LogWriter;
import measurement.MeasurementRuntime;
import measurement.MeasurementService;
import measurement.PendingEvent;
import measurement.RemoteConfigState;
import measurement.ScreenEvent;
import measurement.ServiceCall;
import measurement.ServiceConnectionHolder;
import measurement.SessionConfig;
import measurement.SessionController;
import measurement.SessionDataStore;
import measurement.SessionDelegate;
import measurement.SessionManager;
import measurement.SessionPrefs;
import measurement.SessionStartTask;
import measurement.SessionStore;
import measurement.SessionTracker;
import measurement.SessionUploader;
import measurement.SessionWriter;
import measurement.StringPrefs;
import measurement.Timer;
import measurement.TimestampStore;
import measurement.TriggerUri;
import measurement.UploadContext;
import measurement.UploadHandler;
import measurement.UploadQueue;
import measurement.WorkerTask;

import appset.AppSetIdStore;
import appset.AppSetStorageException;
import callbacks.ValueCallback;
import common.Checks;
import common.JsWebView;
import common.ResultHolder;
import common.ResultSource;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import dispatchers.LimitedDispatcher;
import errors.ProcessingException;
import futures.FutureResults;
import handlers.IndexedHandler;
import items.WorkItem;
import jobs.JobCallbackHolder;
import pool.PooledExecutor;
import runners.WorkRunner;
import strings.ValueHolder;
import threads.ThreadChecks;
import wrappers.AppWrapper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.internal.ads.be;
import com.google.android.gms.internal.ads.w0_2;
import com.google.android.gms.internal.measurement.a5_2;
import com.google.android.gms.internal.measurement.h9;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.o0_2;
import com.google.android.gms.internal.measurement.t0_2;
import com.google.android.gms.internal.measurement.y4;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runnable whose behaviour is selected by {@link #kind}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run(). Values 0 to 22 have their own cases; any other value falls to
     * the default branch, which reads argument as a PooledExecutor and target as its input.
     */
    public final int kind;
    /**
     * Not final because runWorkerLoop (kind 22) stores each next task from the dispatcher here, so
     * that a re-dispatched runnable resumes with the task it has not run yet.
     */
    public Object target;
    /**
     * Second payload; its type depends entirely on kind, for example a TaskCompletionSource for
     * kind 1 or a LimitedDispatcher for kind 22.
     */
    public final Object argument;

    /**
     * Stores function as target and callback as argument. It writes the same fields as the next
     * constructor in the opposite parameter order, so a caller must match the slot each branch
     * reads; kind 1, for instance, needs the AppSetIdStore in target.
     */
    public DispatchRunnable(Object function, Object callback, int position) {
        this.kind = position;
        this.target = function;
        this.argument = callback;
    }

    /**
     * Same three fields as the constructor above, but argument comes first and target last.
     */
    public DispatchRunnable(Object callback, int position, Object function) {
        this.kind = position;
        this.argument = callback;
        this.target = function;
    }

    /**
     * Fixes kind to 18, whose branch appends r to the pending task list of core m and then runs
     * that list.
     */
    public DispatchRunnable(AppMeasurementCore m, Runnable r) {
        this.kind = 18;
        this.target = m;
        this.argument = r;
    }

    @Override
    public final String toString() {
        // Only kind 20, the future-callback branch, has a custom description; every other kind
        // keeps Object's default class-name-and-hash form.
        if (kind != 20) {
            return super.toString();
        }
        final int t = 0;
        final y4 helper = new y4(DispatchRunnable.class.getSimpleName(), t);
        AppMeasurementCallback callback = (AppMeasurementCallback) this.argument;
        ValueHolder holder = new ValueHolder();
        ((ValueHolder) helper.f).next = holder;
        helper.f = holder;
        holder.value = callback;
        return helper.toString();
    }

    /**
     * Handles kind 20, where target is a Future and argument an AppMeasurementCallback. An
     * ExecutionException is unwrapped to its cause before onFailure, while runtime exceptions and
     * errors are passed on unchanged. Both failure paths return before any controller state is
     * touched, so registeringTrigger and triggerRetryCount only change on success.
     */
    private void handleFutureResult() {
        Object callbackObject = this.argument;
        Object future = target;
        try {
            FutureResults.getDone((Future) future);
        } catch (ExecutionException e) {
            ((AppMeasurementCallback) callbackObject).onFailure(e.getCause());
            return;
        } catch (RuntimeException | Error e) {
            ((AppMeasurementCallback) callbackObject).onFailure(e);
            return;
        }
        // Success path for a trigger URI registration. registeringTrigger is cleared and the retry
        // count is reset to 1 before processTriggerQueue runs, so the queue is processed again
        // with the flag already false and the count back at its starting value.
        AppMeasurementCallback callback = (AppMeasurementCallback) callbackObject;
        SessionController controller = (SessionController) callback.controller;
        controller.checkThread();
        callback.prepareForSuccess();
        controller.registeringTrigger = false;
        controller.triggerRetryCount = 1;
        AppLogger logger = ((MeasurementRuntime) controller.runtime).logger;
        MeasurementRuntime.checkComponent(logger);
        String uri = ((TriggerUri) callback.triggerUri).uri;
        logger.debug.log(uri, "Successfully registered trigger URI");
        controller.processTriggerQueue();
    }

    /**
     * Handles kind 22: target holds the first task and argument the LimitedDispatcher. A Throwable
     * from one task is handed to handleCoroutineException and the loop goes on, so one failing
     * task does not stop the worker. A null from nextTask ends the loop and the method returns
     * without re-dispatching.
     */
    private void runWorkerLoop() {
        int iterations = 0;
        Object dispatcherObject;
        do {
            try {
                ((Runnable) target).run();
            } catch (Throwable e) {
                CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, e);
            }
            dispatcherObject = this.argument;
            LimitedDispatcher limitedDispatcher = (LimitedDispatcher) dispatcherObject;
            Runnable runnable = limitedDispatcher.nextTask();
            if (runnable == null) {
                return;
            }
            // Storing the next task before the loop test matters, because when the loop exits this
            // same object is dispatched again and its next run starts with this task.
            target = runnable;
            // After 16 tasks the worker hands itself back to the dispatcher if it asks for that.
        } while (++iterations < 16
                || !((LimitedDispatcher) dispatcherObject).dispatcher.isDispatchNeeded((LimitedDispatcher) dispatcherObject));
        ((LimitedDispatcher) dispatcherObject).dispatcher.dispatch((LimitedDispatcher) dispatcherObject, this);
    }

    /**
     * Each case ends with a return or a throw, so exactly one branch runs per call. There is no
     * fall-through between cases.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            // Target is a ComponentName and argument a connection object. Both paths end by
            // calling StringHelpers.checkNotNull on the connection, and the throw null that
            // follows raises a NullPointerException if checkNotNull returns. This branch therefore
            // never completes normally.
            case 0: {
                boolean debug = MediaDebug.enabled;
                Object connection = this.argument;
                if (!debug) {
                    StringHelpers.checkNotNull(connection);
                    throw null;
                }
                Objects.toString((ComponentName) target);
                toString();
                StringHelpers.checkNotNull(connection);
                throw null;
            }
            // Completes the TaskCompletionSource in argument with an AppSetIdInfo. A stored ID is
            // reused while it is unexpired; otherwise a new random UUID is created and saved.
            // Storage failures complete the task with AppSetStorageException instead of a result.
            case 1: {
                AppSetIdStore store = (AppSetIdStore) target;
                TaskCompletionSource source = (TaskCompletionSource) this.argument;
                Context context = store.context;
                String appSetId = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).getString("app_set_id", null);
                long lastUsedTime = store.context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE)
                        .getLong("app_set_id_last_used_time", -1L);
                // A stored ID expires 390 days after it was last used.
                long expiry = lastUsedTime != -1L ? 33696000000L + lastUsedTime : -1L;
                // Reuse needs both a stored ID and an unexpired timestamp. Reusing refreshes the
                // last-used time, so the expiry window restarts from every use.
                if (appSetId != null && System.currentTimeMillis() <= expiry) {
                    try {
                        // Lets the checked exception be caught below.
                        if (false) {
                            throw (AppSetStorageException) null;
                        }
                        AppSetIdStore.updateLastUsedTime(context);
                    } catch (AppSetStorageException e) {
                        source.setException(e);
                        return;
                    }
                } else {
                    // commit() writes synchronously and returns false on failure, which lets each
                    // write be checked. A failure logs the package name and throws, and the catch
                    // below fails the task.
                    appSetId = UUID.randomUUID().toString();
                    try {
                        if (!AppSetIdStore.getPreferences(context).edit().putString("app_set_id", appSetId).commit()) {
                            String packageName = String.valueOf(context.getPackageName());
                            Log.e("AppSet",
                                    packageName.length() != 0
                                    ? "Failed to store app set ID generated for App ".concat(packageName)
                                    : new String("Failed to store app set ID generated for App "));
                            throw new AppSetStorageException("Failed to store the app set ID.");
                        }
                        // The last-used time is written before the creation time. If the
                        // creation-time commit fails, the new ID and its last-used time stay
                        // stored, but the task still fails with the exception.
                        AppSetIdStore.updateLastUsedTime(context);
                        SharedPreferences preferences = AppSetIdStore.getPreferences(context);
                        long currentTimeMillis = System.currentTimeMillis();
                        if (!preferences.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                            String packageName = String.valueOf(context.getPackageName());
                            Log.e("AppSet",
                                    packageName.length() != 0
                                    ? "Failed to store app set ID creation time for App ".concat(packageName)
                                    : new String("Failed to store app set ID creation time for App "));
                            throw new AppSetStorageException("Failed to store the app set ID creation time.");
                        }
                    } catch (AppSetStorageException e) {
                        source.setException(e);
                        return;
                    }
                }
                // The same AppSetIdInfo form, with the constant 1, is returned whether the ID was
                // reused or newly created.
                source.setResult(new AppSetIdInfo(appSetId, 1));
                return;
            }
            // Target is a ResultHolder and argument a ResultSource. requireNonNull throws before
            // subscribing if the holder has no reference, so the subscription never starts with a
            // null destination.
            case 2: {
                ResultHolder holder = (ResultHolder) target;
                ResultSource resultSource = (ResultSource) this.argument;
                AtomicReference resultRef = holder.resultRef;
                Objects.requireNonNull(resultRef);
                resultSource.subscribe(new callbacks.RefCallback(13, resultRef), new IndexedHandler(12));
                return;
            }
            // Target is a JsWebView and argument the script. Whether evaluateJavascript works is
            // probed once per process with an empty function and cached in
            // Checks.evaluateJavascriptSupported, and every WebView shares that cache. The lock on
            // Checks.class keeps two first calls from probing at once.
            case 3: {
                WebView webView = (JsWebView) target;
                String script = (String) this.argument;
                boolean supported;
                synchronized (Checks.class) {
                    if (Checks.evaluateJavascriptSupported == null) {
                        try {
                            webView.evaluateJavascript("(function(){})()", null);
                            Checks.evaluateJavascriptSupported = Boolean.TRUE;
                        } catch (IllegalStateException e) {
                            Checks.evaluateJavascriptSupported = Boolean.FALSE;
                        }
                    }
                    supported = Checks.evaluateJavascriptSupported;
                }
                // Neither path returns the script's result: evaluateJavascript gets a null
                // callback. In the fallback the script "f()" becomes the URL "javascript:f()".
                if (supported) {
                    webView.evaluateJavascript(script, null);
                } else {
                    webView.loadUrl("javascript:".concat(script));
                }
                return;
            }
            // Target is a Timer and argument a DelayedTask. When run on the main thread, the
            // branch only posts this same runnable to the timer's scheduler; the task itself is
            // handled when the runnable runs on a non-main thread.
            case 4: {
                Timer timer = (Timer) target;
                timer.verify();
                if (ThreadChecks.isMainThread()) {
                    timer.getScheduler().post(this);
                } else {
                    DelayedTask task = (DelayedTask) this.argument;
                    // scheduledTime is read and zeroed before onDelayElapsed is called. A task
                    // whose scheduledTime is already 0 is skipped, so a repeated run fires it at
                    // most once for each time it is scheduled.
                    boolean wasScheduled = task.scheduledTime != 0L;
                    task.scheduledTime = 0L;
                    if (wasScheduled) {
                        task.onDelayElapsed();
                    }
                }
                return;
            }
            // Target is the AppMeasurementDynamiteService, and argument is passed to its static
            // helper unchanged.
            case 5:
                AppMeasurementDynamiteService.$r8$lambda$W3cgi1t5N0SU6fYxM9Fsh5qQfPc(
                        (AppMeasurementDynamiteService) target, (o0_2) this.argument);
                return;
            // Starts the MeasurementRuntime in argument using the SessionConfig in target. It
            // builds and registers the SessionWriter, SessionTracker, WorkerTask and EventHandler,
            // then initializes each component once, loads consent, app ID and collection state,
            // and schedules trigger work. It must run on the database helper's thread, which
            // checkThread verifies first.
            case 6: {
                MeasurementRuntime runtime = (MeasurementRuntime) this.argument;
                SessionConfig sessionConfig = (SessionConfig) target;
                DatabaseHelper databaseHelper = runtime.databaseHelper;
                MeasurementRuntime.checkComponent(databaseHelper);
                databaseHelper.checkThread();
                AppContext appContext = runtime.appContext;
                ((MeasurementRuntime) appContext.runtime).getClass();
                SessionWriter sessionWriter = new SessionWriter(runtime);
                sessionWriter.attach();
                runtime.sessionWriter = sessionWriter;
                t0_2 initParams = sessionConfig.initParams;
                // Without initParams the tracker receives 0 as its initial time; otherwise it
                // receives initParams.a.
                long initTime = initParams == null ? 0L : initParams.a;
                SessionTracker sessionTracker = new SessionTracker(runtime, sessionConfig.options, initTime);
                sessionTracker.register();
                SessionTracker tracker = runtime.sessionTracker = sessionTracker;
                WorkerTask workerTask = new WorkerTask(runtime);
                workerTask.register();
                runtime.workerTask = workerTask;
                EventHandler eventHandler = new EventHandler(runtime);
                eventHandler.register();
                runtime.eventHandler = eventHandler;
                EventManager eventManager = runtime.eventManager;
                // The same pattern repeats for each component: reject a second initialization,
                // call onInitialize, increment the shared initializedCount, and only then set the
                // flag. If onInitialize throws, the flag stays false and the count is not
                // incremented.
                if (eventManager.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                eventManager.onInitialize();
                ((MeasurementRuntime) eventManager.runtime).initializedCount.incrementAndGet();
                eventManager.initialized = true;
                SessionPrefs prefs = runtime.prefs;
                if (prefs.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                prefs.onInitialize();
                ((MeasurementRuntime) prefs.runtime).initializedCount.incrementAndGet();
                prefs.initialized = true;
                SessionTracker registeredTracker = runtime.sessionTracker;
                if (registeredTracker.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                registeredTracker.onInitialize();
                ((MeasurementRuntime) registeredTracker.runtime).initializedCount.incrementAndGet();
                registeredTracker.initialized = true;
                // The SessionStartTask is created only after the tracker is initialized, and it
                // follows the same guarded initialization pattern.
                SessionStartTask sessionStartTask = new SessionStartTask(runtime);
                sessionStartTask.register();
                runtime.sessionStartTask = sessionStartTask;
                if (sessionStartTask.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                sessionStartTask.onInitialize();
                ((MeasurementRuntime) sessionStartTask.runtime).initializedCount.incrementAndGet();
                sessionStartTask.initialized = true;
                AppLogger logger = runtime.logger;
                MeasurementRuntime.checkComponent(logger);
                appContext.loadVersion();
                Long version = 119002L;
                LogWriter infoLog = logger.info;
                infoLog.log(version, "App measurement initialized, version");
                MeasurementRuntime.checkComponent(logger);
                infoLog.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String packageName = tracker.getPackageName();
                // The debug hints are logged only when no appIdOverride is set. isDebugPackage
                // compares the tracker's package name with appContext.debugPackage to choose which
                // hint appears.
                if (TextUtils.isEmpty(runtime.appIdOverride)) {
                    if (eventManager.isDebugPackage(packageName, appContext.debugPackage)) {
                        MeasurementRuntime.checkComponent(logger);
                        infoLog.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        MeasurementRuntime.checkComponent(logger);
                        infoLog.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                .concat(String.valueOf(packageName)));
                    }
                }
                MeasurementRuntime.checkComponent(logger);
                logger.debug.log("Debug-level message logging enabled");
                // A gap between the expected and actual component counts is only logged. Startup
                // continues and runtime.initialized is set to true either way.
                int expectedCount = runtime.expectedComponentCount;
                AtomicInteger initializedCount = runtime.initializedCount;
                if (expectedCount != initializedCount.get()) {
                    MeasurementRuntime.checkComponent(logger);
                    Integer expected = runtime.expectedComponentCount;
                    Integer actual = initializedCount.get();
                    logger.error.log(expected, actual, "Not all components initialized");
                }
                runtime.initialized = true;
                DatabaseHelper workerHelper = runtime.databaseHelper;
                MeasurementRuntime.checkComponent(workerHelper);
                workerHelper.checkThread();
                // awaitBatches is true only when the batches flag is on and
                // sessionStartTask.getMode() returns 2.
                FlagKey batchesFlag = FlagRegistry.BATCHES_FLAG;
                AppContext config = runtime.appContext;
                boolean awaitBatches;
                if (config.isEnabled(null, batchesFlag)) {
                    MeasurementRuntime.checkPresent(runtime.sessionStartTask);
                    awaitBatches = runtime.sessionStartTask.getMode() == 2;
                } else {
                    awaitBatches = false;
                }
                h9.b();
                // A receiver is registered when trigger URIs are enabled and supported, or when
                // awaitBatches is true. Its filter always includes the triggers action, even when
                // only awaitBatches caused the registration, and adds the batches action only
                // under the batches flag.
                boolean triggersEnabled = config.isEnabled(null, FlagRegistry.TRIGGER_URIS);
                EventManager eventUtils = runtime.eventManager;
                boolean registerReceiver = false;
                if (triggersEnabled) {
                    MeasurementRuntime.checkStore(eventUtils);
                    registerReceiver = eventUtils.supportsTriggerUris();
                }
                if (registerReceiver || awaitBatches) {
                    MeasurementRuntime.checkStore(eventUtils);
                    eventUtils.checkThread();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    MeasurementRuntime utilsRuntime = (MeasurementRuntime) eventUtils.runtime;
                    if (utilsRuntime.appContext.isEnabled(null, batchesFlag)) {
                        filter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
                    }
                    be receiver = new be((MeasurementRuntime) eventUtils.runtime);
                    utilsRuntime.context.registerReceiver(receiver, filter);
                    AppLogger receiverLogger = utilsRuntime.logger;
                    MeasurementRuntime.checkComponent(receiverLogger);
                    receiverLogger.debug.log("Registered app receiver");
                    // An upload is scheduled, using the UPLOAD_DELAY flag value, only in the
                    // awaitBatches case. Registering for trigger URIs alone schedules nothing
                    // here.
                    if (awaitBatches) {
                        MeasurementRuntime.checkPresent(runtime.sessionStartTask);
                        runtime.sessionStartTask.schedule((Long) FlagRegistry.UPLOAD_DELAY.get(null));
                    }
                }
                SessionPrefs sessionPrefs = runtime.prefs;
                MeasurementRuntime.checkStore(sessionPrefs);
                ConsentSettings storedConsent = sessionPrefs.getConsentSettings();
                // Manifest defaults for ad and analytics storage are read with false as their
                // fallback argument. UNINITIALIZED means the manifest did not set the value.
                ConsentState adStorage = config.getConsentDefault("google_analytics_default_allow_ad_storage", false);
                ConsentState analyticsStorage = config.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
                ConsentState uninitialized = ConsentState.UNINITIALIZED;
                ConsentType analyticsType = ConsentType.ANALYTICS_STORAGE;
                t0_2 params = sessionConfig.initParams;
                SessionController controller = runtime.controller;
                ConsentSettings manifestConsent = null;
                // Manifest defaults are skipped when neither is set or when prefs.canOverride(-10)
                // refuses. In that case, if getGmpAppId is non-empty and the stored source is 0,
                // 10, 30 or 40, an empty ConsentSettings with source -10 is applied. Otherwise,
                // with GMP_ID_ONLY off, no app ID and an initParams bundle allowed at source 30,
                // consent read from that bundle is used if it has values.
                if (adStorage == uninitialized && analyticsStorage == uninitialized || !sessionPrefs.canOverride(-10)) {
                    Bundle bundle;
                    if (!TextUtils.isEmpty(runtime.getSessionTracker().getGmpAppId())
                            && (storedConsent.source == 0 || storedConsent.source == 30 || storedConsent.source == 10
                            || storedConsent.source == 30 || storedConsent.source == 30 || storedConsent.source == 40)) {
                        MeasurementRuntime.checkController(controller);
                        controller.applyConsent(new ConsentSettings(-10), false);
                    } else if (!config.isEnabled(null, FlagRegistry.GMP_ID_ONLY)
                            && TextUtils.isEmpty(runtime.getSessionTracker().getGmpAppId())
                            && params != null && (bundle = params.g) != null && sessionPrefs.canOverride(30)) {
                        ConsentSettings bundleConsent = ConsentSettings.fromBundle(30, bundle);
                        if (bundleConsent.hasValues()) {
                            manifestConsent = bundleConsent;
                        }
                    }
                } else {
                    // Both types are always put in the map, so setting only ad storage still
                    // records analytics storage as UNINITIALIZED under source -10.
                    EnumMap<ConsentType, ConsentState> map = new EnumMap<>(ConsentType.class);
                    map.put(ConsentType.AD_STORAGE, adStorage);
                    map.put(analyticsType, analyticsStorage);
                    manifestConsent = new ConsentSettings(map, -10);
                }
                // Applied manifest or bundle consent replaces storedConsent, so setInitialConsent
                // receives it. Otherwise the consent read from prefs passes through unchanged.
                if (manifestConsent != null) {
                    MeasurementRuntime.checkController(controller);
                    controller.applyConsent(manifestConsent, true);
                    storedConsent = manifestConsent;
                }
                MeasurementRuntime.checkController(controller);
                controller.setInitialConsent(storedConsent);
                // DMA consent follows three ordered cases. First, a manifest ad-user-data default
                // that outranks the stored source is applied under -10. Next, with an app ID and a
                // stored source of 0 or 30, an empty -10 update is applied. Otherwise, without an
                // app ID, the init bundle may supply a source-30 update and the
                // allow_personalized_ads user property.
                int dmaSource = sessionPrefs.getDmaConsent().source;
                ConsentState adPersonalization = config.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
                AppLogger runtimeLogger = runtime.logger;
                // The ad personalization default is only logged here; this branch does not apply
                // it as consent.
                if (adPersonalization != uninitialized) {
                    MeasurementRuntime.checkComponent(runtimeLogger);
                    runtimeLogger.verbose.log(adPersonalization, "Default ad personalization consent from Manifest");
                }
                ConsentState adUserData = config.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
                if (adUserData != uninitialized && ConsentSettings.hasPrecedence(-10, dmaSource)) {
                    MeasurementRuntime.checkController(controller);
                    EnumMap<ConsentType, ConsentState> map = new EnumMap<>(ConsentType.class);
                    map.put(ConsentType.AD_USER_DATA, adUserData);
                    controller.applyDmaConsent(new ConsentUpdate(map, -10, null, null), true);
                } else if (!TextUtils.isEmpty(runtime.getSessionTracker().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                    MeasurementRuntime.checkController(controller);
                    controller.applyDmaConsent(new ConsentUpdate(-10, null, null, null), true);
                } else {
                    if (TextUtils.isEmpty(runtime.getSessionTracker().getGmpAppId()) && params != null) {
                        Bundle bundle = params.g;
                        if (bundle != null && ConsentSettings.hasPrecedence(30, dmaSource)) {
                            ConsentUpdate update = ConsentUpdate.fromBundle(30, bundle);
                            if (update.hasValues()) {
                                MeasurementRuntime.checkController(controller);
                                controller.applyDmaConsent(update, true);
                            }
                        }
                    }
                    if (TextUtils.isEmpty(runtime.getSessionTracker().getGmpAppId()) && params != null) {
                        Bundle bundle = params.g;
                        // The user property is set only when adPersonalizationPref has no stored
                        // value, so an earlier preference is never overwritten at startup.
                        if (bundle != null && sessionPrefs.adPersonalizationPref.get() == null) {
                            Boolean allowAds = ConsentUpdate.readAdPersonalization(bundle);
                            if (allowAds != null) {
                                MeasurementRuntime.checkController(controller);
                                String value = allowAds.toString();
                                controller.setUserProperty(params.e, "allow_personalized_ads", value, false);
                            }
                        }
                    }
                }
                // A missing manifest value counts as enabled; only an explicit false skips the TCF
                // setup.
                Boolean tcfEnabled = config.getManifestBoolean("google_analytics_tcf_data_enabled");
                if (tcfEnabled == null || tcfEnabled) {
                    MeasurementRuntime.checkComponent(runtimeLogger);
                    runtimeLogger.debug.log("TCF client enabled.");
                    MeasurementRuntime.checkController(controller);
                    controller.checkThread();
                    MeasurementRuntime controllerRuntime = (MeasurementRuntime) controller.runtime;
                    AppLogger controllerLogger = controllerRuntime.logger;
                    MeasurementRuntime.checkComponent(controllerLogger);
                    controllerLogger.debug.log("Register tcfPrefChangeListener.");
                    // The listener objects are created only once, so a later registration reuses
                    // the same instances. refreshTcfData then reads the current data right away
                    // instead of waiting for the first preference change.
                    if (controller.tcfListener == null) {
                        MeasurementRuntime listenerRuntime = (MeasurementRuntime) controller.runtime;
                        controller.tcfTask = new ConsentListener(controller, listenerRuntime, 2);
                        controller.tcfListener = new a5_2(1, controller);
                    }
                    SessionPrefs controllerPrefs = controllerRuntime.prefs;
                    MeasurementRuntime.checkStore(controllerPrefs);
                    controllerPrefs.getTcfPreferences().registerOnSharedPreferenceChangeListener(controller.tcfListener);
                    MeasurementRuntime.checkController(controller);
                    controller.refreshTcfData();
                }
                TimestampStore firstOpenPref = sessionPrefs.firstOpenTimePref;
                long storedFirstOpen = firstOpenPref.get();
                long firstOpenTime = runtime.firstOpenTime;
                // The first open time is written only while the stored value is 0, so later
                // startups keep the time from the first run.
                if (storedFirstOpen == 0L) {
                    MeasurementRuntime.checkComponent(runtimeLogger);
                    Long firstOpen = firstOpenTime;
                    runtimeLogger.verbose.log(firstOpen, "Persisting first open");
                    firstOpenPref.set(firstOpenTime);
                }
                MeasurementRuntime.checkController(controller);
                RemoteConfigState remoteState = controller.remoteState;
                // The pending consent preference is cleared only when the remote state is both
                // active and expired.
                if (remoteState.isActive() && remoteState.isExpired()) {
                    SessionPrefs statePrefs = remoteState.runtime.prefs;
                    MeasurementRuntime.checkStore(statePrefs);
                    statePrefs.pendingConsentPref.set(null);
                }
                // When the runtime is not ready but is enabled, missing permissions are logged,
                // receiver and service checks are logged unless the app is exempt or service-side,
                // and the upload error is always logged. When it is not enabled, this branch logs
                // nothing.
                if (!runtime.isReady()) {
                    if (runtime.isEnabled()) {
                        MeasurementRuntime.checkStore(eventUtils);
                        if (!eventUtils.hasPermission("android.permission.INTERNET")) {
                            MeasurementRuntime.checkComponent(runtimeLogger);
                            runtimeLogger.error.log("App is missing INTERNET permission");
                        }
                        if (!eventUtils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                            MeasurementRuntime.checkComponent(runtimeLogger);
                            runtimeLogger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        Context context = runtime.context;
                        if (!AppWrapper.of(context).isExempt() && !config.isServiceSide()) {
                            if (!EventManager.isReceiverEnabled(context)) {
                                MeasurementRuntime.checkComponent(runtimeLogger);
                                runtimeLogger.error.log("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!EventManager.isServiceEnabled(context)) {
                                MeasurementRuntime.checkComponent(runtimeLogger);
                                runtimeLogger.error.log("AppMeasurementService not registered/enabled");
                            }
                        }
                        MeasurementRuntime.checkComponent(runtimeLogger);
                        runtimeLogger.error.log("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    boolean noGmpAppId = TextUtils.isEmpty(runtime.getSessionTracker().getGmpAppId());
                    StringPrefs instanceIdPref = sessionPrefs.instanceIdPref;
                    // App IDs are compared only when getGmpAppId is non-empty, or when GMP_ID_ONLY
                    // is off and getAdMobAppId is non-empty.
                    if (!noGmpAppId || !config.isEnabled(null, FlagRegistry.GMP_ID_ONLY)
                            && !TextUtils.isEmpty(runtime.getSessionTracker().getAdMobAppId())) {
                        FlagKey gmpOnlyFlag = FlagRegistry.GMP_ID_ONLY;
                        boolean appIdChanged;
                        // With GMP_ID_ONLY on, a change needs both the current and the stored ID
                        // to be non-empty and different. For example, stored "x" and current "y"
                        // count as changed, while a missing stored ID on the first run does not.
                        // With the flag off, eventUtils.appIdChanged compares both ID pairs.
                        if (config.isEnabled(null, gmpOnlyFlag)) {
                            MeasurementRuntime.checkStore(eventUtils);
                            String gmpAppId = runtime.getSessionTracker().getGmpAppId();
                            sessionPrefs.checkThread();
                            String storedGmpAppId = sessionPrefs.getPreferences().getString("gmp_app_id", null);
                            eventUtils.getClass();
                            boolean gmpEmpty = TextUtils.isEmpty(gmpAppId);
                            boolean storedEmpty = TextUtils.isEmpty(storedGmpAppId);
                            if (!gmpEmpty && !storedEmpty) {
                                Checks.checkNotNull(gmpAppId);
                                appIdChanged = !gmpAppId.equals(storedGmpAppId);
                            } else {
                                appIdChanged = false;
                            }
                        } else {
                            MeasurementRuntime.checkStore(eventUtils);
                            String gmpAppId = runtime.getSessionTracker().getGmpAppId();
                            sessionPrefs.checkThread();
                            String storedGmpAppId = sessionPrefs.getPreferences().getString("gmp_app_id", null);
                            String adMobAppId = runtime.getSessionTracker().getAdMobAppId();
                            sessionPrefs.checkThread();
                            appIdChanged = eventUtils.appIdChanged(gmpAppId, storedGmpAppId, adMobAppId,
                                    sessionPrefs.getPreferences().getString("admob_app_id", null));
                        }
                        // The collection flag is read before the preferences are cleared and
                        // restored afterwards, so it survives the reset. The local store is reset,
                        // the event handler reconnects, the first open time is written again and
                        // the instance ID is cleared.
                        if (appIdChanged) {
                            MeasurementRuntime.checkComponent(runtimeLogger);
                            runtimeLogger.info.log("Rechecking which service to use due to a GMP App Id change");
                            sessionPrefs.checkThread();
                            Boolean collectionFlag = sessionPrefs.getCollectionFlag();
                            SharedPreferences.Editor editor = sessionPrefs.getPreferences().edit();
                            editor.clear();
                            editor.apply();
                            if (collectionFlag != null) {
                                sessionPrefs.setCollectionFlag(collectionFlag);
                            }
                            runtime.getLocalStore().resetData();
                            runtime.eventHandler.disconnect();
                            runtime.eventHandler.connect();
                            firstOpenPref.set(firstOpenTime);
                            instanceIdPref.set(null);
                        }
                        // The current IDs are saved after the comparison, so the next startup
                        // compares against them. Under GMP_ID_ONLY the second stored ID is set to
                        // null instead.
                        String gmpAppId = runtime.getSessionTracker().getGmpAppId();
                        sessionPrefs.checkThread();
                        SharedPreferences.Editor editor = sessionPrefs.getPreferences().edit();
                        editor.putString("gmp_app_id", gmpAppId);
                        editor.apply();
                        if (config.isEnabled(null, gmpOnlyFlag)) {
                            sessionPrefs.checkThread();
                            SharedPreferences.Editor editor2 = sessionPrefs.getPreferences().edit();
                            editor2.putString("admob_app_id", null);
                            editor2.apply();
                        } else {
                            String adMobAppId = runtime.getSessionTracker().getAdMobAppId();
                            sessionPrefs.checkThread();
                            SharedPreferences.Editor editor2 = sessionPrefs.getPreferences().edit();
                            editor2.putString("admob_app_id", adMobAppId);
                            editor2.apply();
                        }
                    }
                    // Without analytics storage consent the stored instance ID is cleared, so the
                    // controller's cachedInstanceId is set to null.
                    if (!sessionPrefs.getConsentSettings().isGranted(analyticsType)) {
                        instanceIdPref.set(null);
                    }
                    MeasurementRuntime.checkController(controller);
                    String instanceId = instanceIdPref.get();
                    controller.cachedInstanceId.set(instanceId);
                    MeasurementRuntime.checkStore(eventUtils);
                    // The class is only probed. When it cannot be loaded, any stored feature
                    // rollouts are warned about and then cleared.
                    try {
                        ((MeasurementRuntime) eventUtils.runtime).context.getClassLoader()
                                .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                    } catch (ClassNotFoundException e) {
                        StringPrefs rolloutsPref = sessionPrefs.featureRolloutsPref;
                        if (!TextUtils.isEmpty(rolloutsPref.get())) {
                            MeasurementRuntime.checkComponent(runtimeLogger);
                            runtimeLogger.warning.log("Remote config removed with active feature rollouts");
                            rolloutsPref.set(null);
                        }
                    }
                    if (!TextUtils.isEmpty(runtime.getSessionTracker().getGmpAppId()) || !config.isEnabled(null, FlagRegistry.GMP_ID_ONLY)
                            && !TextUtils.isEmpty(runtime.getSessionTracker().getAdMobAppId())) {
                        boolean collectionEnabled = runtime.isEnabled();
                        SharedPreferences preferencesFile = sessionPrefs.cachedPreferences;
                        // deferred_analytics_collection is written only when the preferences lack
                        // it and there is no collection override, and it stores the opposite of
                        // isEnabled. With collection disabled, true is written.
                        if ((preferencesFile == null ? true : !preferencesFile.contains("deferred_analytics_collection"))
                                && !config.hasCollectionOverride()) {
                            sessionPrefs.setDeferredCollection(!collectionEnabled);
                        }
                        if (collectionEnabled) {
                            MeasurementRuntime.checkController(controller);
                            controller.startCollection();
                        }
                        SessionStore sessionStore = runtime.sessionStore;
                        MeasurementRuntime.checkController(sessionStore);
                        sessionStore.lifecycle.checkThread();
                        runtime.getEventHandler().loadInto(new AtomicReference<>());
                        runtime.getEventHandler().sendValue(sessionPrefs.dataPref.read());
                    }
                }
                // Trace: a boot delay of 90 s, a jitter of 1,200 and an uptime of 30,000 ms give
                // 90,000 + 1,200 − 30,000 = 61,200 ms. With an uptime of 200,000 ms the sum is
                // negative and is clamped to 500. Only delays above 500 are logged.
                h9.b();
                if (config.isEnabled(null, FlagRegistry.TRIGGER_URIS)) {
                    MeasurementRuntime.checkStore(eventUtils);
                    if (eventUtils.supportsTriggerUris()) {
                        long bootDelaySeconds = ((Integer) FlagRegistry.TRIGGER_BOOT_DELAY_SECONDS.get(null)).intValue();
                        int jitter = new Random().nextInt(5000);
                        runtime.clock.getClass();
                        long delay = Math.max(500L, bootDelaySeconds * 1000L + jitter - SystemClock.elapsedRealtime());
                        if (delay > 500L) {
                            MeasurementRuntime.checkComponent(runtimeLogger);
                            Long delayMillis = delay;
                            runtimeLogger.verbose.log(delayMillis, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                        }
                        MeasurementRuntime.checkController(controller);
                        controller.checkThread();
                        // The trigger task is created once and reused, and each startup only
                        // reschedules it with the new delay.
                        if (controller.triggerTask == null) {
                            MeasurementRuntime taskRuntime = (MeasurementRuntime) controller.runtime;
                            controller.triggerTask = new ConsentListener(controller, taskRuntime, 0);
                        }
                        controller.triggerTask.schedule(delay);
                    }
                }
                // The startup flag is set last, so an exception in any earlier step leaves it
                // unset.
                sessionPrefs.startupFlag.set(true);
                return;
            }
            // Argument is a SessionDelegate and target a PendingEvent. A null parameter value
            // clears the event, and any other value sets it. Both happen only when getApp finds a
            // record, so events for unknown app IDs are dropped without a log.
            case 7: {
                SessionDelegate delegate = (SessionDelegate) this.argument;
                delegate.core.verifyReady();
                PendingEvent event = (PendingEvent) target;
                Object value = event.parameter.value();
                AppMeasurementCore core = delegate.core;
                if (value == null) {
                    core.getClass();
                    String appId = event.appId;
                    Checks.checkNotNull(appId);
                    AppRecord appRecord = core.getApp(appId);
                    if (appRecord != null) {
                        core.clearEvent(event, appRecord);
                    }
                } else {
                    core.getClass();
                    String appId = event.appId;
                    Checks.checkNotNull(appId);
                    AppRecord appRecord = core.getApp(appId);
                    if (appRecord != null) {
                        core.setEvent(event, appRecord);
                    }
                }
                return;
            }
            // Target is a SessionController and argument the new ID. onIdChanged runs only when an
            // earlier ID existed and differs from the new one. Going from null to "a" or from "a"
            // to "a" does not trigger it, while "a" to "b" does.
            case 8: {
                MeasurementRuntime runtime = (MeasurementRuntime) ((SessionController) target).runtime;
                SessionTracker sessionTracker = runtime.getSessionTracker();
                String newId = (String) this.argument;
                String storedId = sessionTracker.storedId;
                boolean changed = storedId != null && !storedId.equals(newId);
                sessionTracker.storedId = newId;
                if (changed) {
                    runtime.getSessionTracker().onIdChanged();
                }
                return;
            }
            // The trigger list is used only on API 30 or higher; on older versions it is ignored.
            case 9: {
                SessionController sessionController = (SessionController) target;
                sessionController.checkThread();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    List triggers = (List) this.argument;
                    SessionPrefs sessionPrefs = ((MeasurementRuntime) sessionController.runtime).prefs;
                    MeasurementRuntime.checkStore(sessionPrefs);
                    SparseArray timestamps = sessionPrefs.getTriggerTimestamps();
                    for (TriggerUri triggerUri : (List<TriggerUri>) triggers) {
                        int source = triggerUri.source;
                        // A trigger is skipped when its source already has a recorded timestamp at
                        // or after the trigger's own. With 1,000 stored for a source, a trigger at
                        // 1,000 is skipped and one at 1,001 is queued.
                        if (timestamps.contains(source) && (Long) timestamps.get(source) >= triggerUri.timestampMillis) {
                            continue;
                        }
                        sessionController.getTriggerQueue().add(triggerUri);
                    }
                    // The queue is processed once, after all new triggers have been added, rather
                    // than once per trigger.
                    sessionController.processTriggerQueue();
                }
                return;
            }
            // Target is a listener and argument a SessionController. The session ID is null when
            // analytics storage is denied, when the session has expired at the current time, or
            // when the stored ID is 0. Only a non-null ID is sent with deliverLong; otherwise null
            // goes to target.u1.
            case 10: {
                BaseComponent component = (SessionController) this.argument;
                SessionStore sessionStore = ((MeasurementRuntime) component.runtime).sessionStore;
                MeasurementRuntime.checkController(sessionStore);
                MeasurementRuntime storeRuntime = (MeasurementRuntime) sessionStore.runtime;
                SessionPrefs prefs = storeRuntime.prefs;
                MeasurementRuntime.checkStore(prefs);
                Long sessionId;
                if (!prefs.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    AppLogger logger = storeRuntime.logger;
                    MeasurementRuntime.checkComponent(logger);
                    logger.alert.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    SessionPrefs sessionPrefs = storeRuntime.prefs;
                    MeasurementRuntime.checkStore(sessionPrefs);
                    storeRuntime.clock.getClass();
                    if (!sessionPrefs.isSessionExpired(System.currentTimeMillis()) && sessionPrefs.sessionIdPref.get() != 0L) {
                        sessionId = sessionPrefs.sessionIdPref.get();
                    } else {
                        sessionId = null;
                    }
                }
                if (sessionId != null) {
                    MeasurementRuntime runtime = (MeasurementRuntime) component.runtime;
                    l0_2 listener = (l0_2) target;
                    EventManager eventManager = runtime.eventManager;
                    MeasurementRuntime.checkStore(eventManager);
                    eventManager.deliverLong(listener, sessionId);
                } else {
                    try {
                        // Lets the checked exception be caught below.
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ((l0_2) target).u1(null);
                    } catch (RemoteException e) {
                        AppLogger logger = ((MeasurementRuntime) component.runtime).logger;
                        MeasurementRuntime.checkComponent(logger);
                        logger.error.log(e, "getSessionId failed with exception");
                    }
                }
                return;
            }
            case 11:
                ((SessionController) this.argument).applyCollectionFlag((Boolean) target, true);
                return;
            // Target is a proposed DMA ConsentUpdate. It is saved only when its source takes
            // precedence over the stored one; otherwise only the proposed source is logged. After
            // saving, a ConsentEvent is queued if the handler supports consent updates; otherwise
            // a ServiceCall with a fresh app record is queued, and only when the handler is
            // connected or pending.
            case 12: {
                BaseComponent component = (SessionController) this.argument;
                MeasurementRuntime runtime = (MeasurementRuntime) component.runtime;
                SessionPrefs prefs = runtime.prefs;
                MeasurementRuntime.checkStore(prefs);
                prefs.checkThread();
                ConsentUpdate stored = prefs.getDmaConsent();
                ConsentUpdate update = (ConsentUpdate) target;
                boolean precedes = ConsentSettings.hasPrecedence(update.source, stored.source);
                AppLogger logger = runtime.logger;
                if (precedes) {
                    SharedPreferences.Editor editor = prefs.getPreferences().edit();
                    editor.putString("dma_consent_settings", update.serialized);
                    editor.apply();
                    MeasurementRuntime.checkComponent(logger);
                    logger.verbose.log(update, "Setting DMA consent(FE)");
                    MeasurementRuntime current = (MeasurementRuntime) component.runtime;
                    if (current.getEventHandler().supportsConsentUpdate()) {
                        EventHandler handler = current.getEventHandler();
                        handler.checkThread();
                        handler.checkInitialized();
                        handler.enqueue(new ConsentEvent(handler, 1));
                    } else {
                        EventHandler handler = current.getEventHandler();
                        handler.checkThread();
                        handler.checkInitialized();
                        if (handler.isConnectedOrPending()) {
                            AppRecord appRecord = handler.createAppRecord(false);
                            handler.enqueue(new ServiceCall(handler, appRecord, 4));
                        }
                    }
                } else {
                    MeasurementRuntime.checkComponent(logger);
                    Integer source = update.source;
                    logger.info.log(source, "Lower precedence consent source ignored, proposed source");
                }
                return;
            }
            // Installs the interceptor in target on the controller from the service's runtime.
            // Setting null or the same interceptor again is always allowed. A different
            // interceptor fails checkState when one is already set, so null has to be set first
            // before replacing it.
            case 13: {
                SessionController controller = ((AppMeasurementDynamiteService) this.argument).a.controller;
                MeasurementRuntime.checkController(controller);
                AppMeasurementCallback interceptor = (AppMeasurementCallback) target;
                controller.checkThread();
                controller.checkInitialized();
                if (interceptor != null) {
                    AppMeasurementCallback existing = controller.eventInterceptor;
                    if (interceptor != existing) {
                        Checks.checkState("EventInterceptor already set.", existing == null);
                    }
                }
                controller.eventInterceptor = interceptor;
                return;
            }
            // Sends the screen in target through the bound service in argument's handler. With no
            // service bound, the failure is only logged. A null screen is sent as ID 0 with null
            // name and class. onScreenSent runs only after a successful call and is skipped when a
            // RemoteException is caught.
            case 14: {
                EventHandler handler = (EventHandler) this.argument;
                MeasurementService service = handler.service;
                if (service == null) {
                    AppLogger logger = ((MeasurementRuntime) handler.runtime).logger;
                    MeasurementRuntime.checkComponent(logger);
                    logger.error.log("Failed to send current screen to service");
                } else {
                    try {
                        // Lets the checked exception be caught below.
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ScreenEvent screen = (ScreenEvent) target;
                        if (screen == null) {
                            service.setCurrentScreen(0L, null, null, ((MeasurementRuntime) handler.runtime).context.getPackageName());
                        } else {
                            service.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass,
                                    ((MeasurementRuntime) handler.runtime).context.getPackageName());
                        }
                        handler.onScreenSent();
                    } catch (RemoteException e) {
                        AppLogger logger = ((MeasurementRuntime) handler.runtime).logger;
                        MeasurementRuntime.checkComponent(logger);
                        logger.error.log(e, "Failed to send current screen to the service");
                    }
                }
                return;
            }
            case 15:
                // Hands the disconnected component name in target to the handler of the connection
                // holder in argument.
                EventHandler.handleDisconnect(((ServiceConnectionHolder) this.argument).handler, (ComponentName) target);
                return;
            case 16: {
                EventHandler handler = ((ServiceConnectionHolder) this.argument).handler;
                // The service reference is cleared before any reconnect, so nothing uses the
                // failed binding in the meantime.
                handler.service = null;
                // Error code 7777 gets a delayed reconnect when the flag is on.
                if (((MeasurementRuntime) handler.runtime).appContext.isEnabled(null, FlagRegistry.RECONNECT_ON_ERROR)
                        && ((ConnectionResult) target).getErrorCode() == 7777) {
                    // The single-thread scheduled executor is created lazily on the first matching
                    // error and reused for later ones. The delay comes from RECONNECT_DELAY in
                    // milliseconds, and every other error reconnects immediately.
                    if (handler.reconnectExecutor == null) {
                        handler.reconnectExecutor = Executors.newScheduledThreadPool(1);
                    }
                    handler.reconnectExecutor.schedule(new com.facebook.ads.LastLocationTask(7, this),
                            ((Long) FlagRegistry.RECONNECT_DELAY.get(null)).longValue(), TimeUnit.MILLISECONDS);
                } else {
                    handler.reconnect();
                }
                return;
            }
            case 17: {
                // Target holds the context, which is cast to JobServiceHelper, and argument holds
                // the JobParameters passed to onJobProcessed.
                JobCallbackHolder holder = (JobCallbackHolder) target;
                JobParameters jobParameters = (JobParameters) this.argument;
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((JobServiceHelper) holder.context).onJobProcessed(jobParameters);
                return;
            }
            // The pending list is created lazily on first use. The runnable is always appended
            // before runPendingTasks, so it runs in order after tasks queued earlier.
            case 18: {
                AppMeasurementCore core = (AppMeasurementCore) target;
                core.verifyReady();
                Runnable runnable = (Runnable) this.argument;
                core.getScheduler().checkThread();
                if (core.pendingTasks == null) {
                    core.pendingTasks = new ArrayList<>();
                }
                core.pendingTasks.add(runnable);
                core.runPendingTasks();
                return;
            }
            // Starts the upload controller in argument on its scheduler thread. Components are
            // built and registered in a fixed order, and appContext gets the core's uploadContext,
            // whose absence checkNotNull reports. A registration count mismatch is only logged,
            // and fullyInitialized is set to true either way.
            case 19: {
                AppMeasurementCore core = (AppMeasurementCore) this.argument;
                core.getScheduler().checkThread();
                core.sessionUploader = new SessionUploader(core);
                LocalDatabase database = new LocalDatabase(core);
                database.register();
                core.database = database;
                AppContext appContext = core.getAppContext();
                UploadContext uploadContext = core.uploadContext;
                Checks.checkNotNull(uploadContext);
                appContext.uploadContext = uploadContext;
                SessionManager sessionManager = new SessionManager(core);
                sessionManager.register();
                core.sessionManager = sessionManager;
                UploadQueue uploadQueue = new UploadQueue(core);
                uploadQueue.register();
                core.uploadQueue = uploadQueue;
                AppSessionHelper sessionHelper = new AppSessionHelper(core);
                sessionHelper.register();
                core.sessionHelper = sessionHelper;
                SessionDataStore dataStore = new SessionDataStore(core);
                dataStore.register();
                core.dataStore = dataStore;
                core.uploadHandler = new UploadHandler(core);
                if (core.expectedComponentCount != core.registeredComponentCount) {
                    AppLogger logger = core.getLogger();
                    Integer expected = core.expectedComponentCount;
                    Integer registered = core.registeredComponentCount;
                    logger.error.log(expected, registered, "Not all upload components initialized");
                }
                core.fullyInitialized.set(true);
                core.getLogger().verbose.log("UploadController is now fully initialized");
                core.getScheduler().checkThread();
                // The database is made ready first. Stale trigger URIs are pruned only when the
                // database is available and TRIGGER_URI_MAX_AGE is non-zero; a maximum age of 0
                // turns pruning off.
                LocalDatabase preparedDatabase = core.database;
                AppMeasurementCore.checkRegistered(preparedDatabase);
                preparedDatabase.ensureReady();
                LocalDatabase triggerDatabase = core.database;
                AppMeasurementCore.checkRegistered(triggerDatabase);
                triggerDatabase.checkThread();
                triggerDatabase.checkInitialized();
                if (triggerDatabase.isAvailable()) {
                    FlagKey maxAge = FlagRegistry.TRIGGER_URI_MAX_AGE;
                    if (((Long) maxAge.get(null)).longValue() != 0L) {
                        SQLiteDatabase sqlDatabase = triggerDatabase.getWritableDatabase();
                        MeasurementRuntime databaseRuntime = (MeasurementRuntime) triggerDatabase.runtime;
                        databaseRuntime.clock.getClass();
                        // Rows are deleted when their timestamp differs from now by more than the
                        // maximum age in either direction. With now = 5,000 and a maximum age of
                        // 1,000, rows at 3,500 and 6,500 are deleted and a row at 4,200 is kept.
                        int deleted = sqlDatabase.delete("trigger_uris",
                                "abs(timestamp_millis - ?) > cast(? as integer)",
                                new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(maxAge.get(null))});
                        if (deleted > 0) {
                            AppLogger logger = databaseRuntime.logger;
                            MeasurementRuntime.checkComponent(logger);
                            Integer rowsDeleted = deleted;
                            logger.verbose.log(rowsDeleted, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // The start time is written only while it is still 0, so it keeps the first
                // startup's time. An upload is scheduled on every run.
                if (core.sessionManager.startTimePref.get() == 0L) {
                    TimestampStore startTimePref = core.sessionManager.startTimePref;
                    ((DefaultClock) core.getClock()).getClass();
                    startTimePref.set(System.currentTimeMillis());
                }
                core.scheduleUpload();
                return;
            }
            case 20:
                handleFutureResult();
                return;
            case 21:
                // Passes the WorkItem in target to WorkRunner.process together with the runner in
                // argument.
                WorkRunner.process((WorkRunner) this.argument, (WorkItem) target);
                return;
            case 22:
                runWorkerLoop();
                return;
            // Runs the input in target through the PooledExecutor in argument. state.a is set to 1
            // after success and on every caught exception, and other exceptions are wrapped in
            // ProcessingException. The outer catch swallows it, and finally shuts the executor
            // down, so the executor takes no new tasks after this run. An Error is not caught
            // here, so it skips the state update but still triggers the shutdown.
            default: {
                Object executorObject = this.argument;
                try {
                    PooledExecutor pooledExecutor = (PooledExecutor) executorObject;
                    Object input = target;
                    w0_2 state = ((PooledExecutor) executorObject).state;
                    pooledExecutor.getClass();
                    try {
                        // Lets the checked exception be caught below.
                        if (false) {
                            throw (ProcessingException) null;
                        }
                        pooledExecutor.process(input, state);
                        state.getClass();
                        state.a = 1;
                    } catch (ProcessingException e) {
                        state.a = 1;
                        throw e;
                    } catch (Exception e) {
                        state.a = 1;
                        throw new ProcessingException(e);
                    }
                } catch (ProcessingException e) {
                    // Ignored; the executor is shut down either way.
                } finally {
                    ((PooledExecutor) executorObject).executor.shutdown();
                }
                return;
            }
        }
    }
}
