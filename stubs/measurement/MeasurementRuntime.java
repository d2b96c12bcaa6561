// Stand-in for the measurement runtime: holds the measurement components and their init counters.
package measurement;

import android.Manifest;
import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public class MeasurementRuntime {
    public final Context context;
    public final AppLogger logger = new AppLogger();
    public final Clock clock = DefaultClock.getInstance();
    public final AtomicInteger initializedCount = new AtomicInteger();
    public final AppContext appContext;
    public final DatabaseHelper databaseHelper;
    public final EventManager eventManager;
    public final SessionPrefs prefs;
    public final SessionController controller;
    public final SessionStore sessionStore;
    public int expectedComponentCount;
    public boolean initialized;
    public String appIdOverride;
    public long firstOpenTime = System.currentTimeMillis();
    public SessionWriter sessionWriter;
    public SessionTracker sessionTracker;
    public WorkerTask workerTask;
    public EventHandler eventHandler;
    public SessionStartTask sessionStartTask;

    public MeasurementRuntime(Context context) {
        this.context = context;
        appContext = new AppContext(this);
        databaseHelper = new DatabaseHelper(this);
        eventManager = new EventManager(this);
        prefs = new SessionPrefs(this);
        controller = new SessionController(this);
        sessionStore = new SessionStore(this);
        for (BaseComponent c : new BaseComponent[] {appContext, databaseHelper, eventManager, prefs, controller, sessionStore}) {
            c.register();
        }
    }

    public static void checkComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkPresent(Object component) {
        checkComponent(component);
    }

    public static void checkStore(BaseComponent component) {
        checkComponent(component);
        component.checkInitialized();
    }

    public static void checkController(BaseComponent component) {
        checkStore(component);
    }

    public SessionTracker getSessionTracker() {
        return sessionTracker;
    }

    public EventHandler getEventHandler() {
        return eventHandler;
    }

    public DatabaseHelper getLocalStore() {
        return databaseHelper;
    }

    public boolean isEnabled() {
        Boolean flag = prefs.getCollectionFlag();
        return flag == null || flag;
    }

    public boolean isReady() {
        return initialized && isEnabled() && eventManager.hasPermission(Manifest.permission.INTERNET)
                && eventManager.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE);
    }
}
