// Stand-in for the measurement upload controller: its components, known apps and pending tasks.
package measurement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.common.util.Clock;

public class AppMeasurementCore {
    public final MeasurementRuntime runtime;
    public final Map<String, AppRecord> apps = new HashMap<>();
    public final AtomicBoolean fullyInitialized = new AtomicBoolean();
    public final int expectedComponentCount = 5;
    public int registeredComponentCount;
    public UploadContext uploadContext = new UploadContext();
    public List<Runnable> pendingTasks;
    public SessionUploader sessionUploader;
    public LocalDatabase database;
    public SessionManager sessionManager;
    public UploadQueue uploadQueue;
    public AppSessionHelper sessionHelper;
    public SessionDataStore dataStore;
    public UploadHandler uploadHandler;

    public AppMeasurementCore(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    public static void checkRegistered(BaseComponent component) {
        if (component == null || !component.registered) {
            throw new IllegalStateException("Upload component not initialized");
        }
    }

    public DatabaseHelper getScheduler() {
        return runtime.databaseHelper;
    }

    public AppContext getAppContext() {
        return runtime.appContext;
    }

    public AppLogger getLogger() {
        return runtime.logger;
    }

    public Clock getClock() {
        return runtime.clock;
    }

    public void verifyReady() {
        if (!fullyInitialized.get()) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    public AppRecord getApp(String appId) {
        return apps.get(appId);
    }

    public void setEvent(PendingEvent event, AppRecord app) {
        app.values.put(event.name, event.parameter.value());
    }

    public void clearEvent(PendingEvent event, AppRecord app) {
        app.values.remove(event.name);
    }

    public void runPendingTasks() {
        List<Runnable> tasks = pendingTasks;
        pendingTasks = null;
        if (tasks != null) {
            for (Runnable task : tasks) {
                task.run();
            }
        }
    }

    public void scheduleUpload() {}
}
