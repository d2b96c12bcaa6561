// Stand-in for the measurement service client: no service binds here, so calls wait in pending.
package measurement;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class EventHandler extends BaseComponent {
    public final List<Runnable> pending = new ArrayList<>();
    public MeasurementService service;
    public ScheduledExecutorService reconnectExecutor;
    public boolean connecting;

    public EventHandler(MeasurementRuntime runtime) {
        super(runtime);
    }

    public static void handleDisconnect(EventHandler handler, ComponentName name) {
        handler.service = null;
        handler.connecting = false;
    }

    public void connect() {
        connecting = service == null;
    }

    public void disconnect() {
        service = null;
        connecting = false;
    }

    public void reconnect() {
        disconnect();
        connect();
    }

    public boolean isConnectedOrPending() {
        return service != null || connecting;
    }

    public boolean supportsConsentUpdate() {
        return service != null;
    }

    public void enqueue(Runnable call) {
        if (service != null) {
            call.run();
        } else {
            pending.add(call);
        }
    }

    public AppRecord createAppRecord(boolean empty) {
        return new AppRecord(((MeasurementRuntime) runtime).context.getPackageName());
    }

    public void loadInto(AtomicReference<Object> result) {
        result.set(((MeasurementRuntime) runtime).prefs.instanceIdPref.get());
    }

    public void sendValue(Object value) {}

    public void onScreenSent() {}
}
