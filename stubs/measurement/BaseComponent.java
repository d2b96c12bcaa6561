// Stand-in for the measurement SDK's component base: owner runtime (or upload core), registration and init checks.
package measurement;

public class BaseComponent {
    public final Object runtime;
    public final AppMeasurementCore core;
    public boolean registered;
    public boolean initialized;

    public BaseComponent(Object owner) {
        core = owner instanceof AppMeasurementCore ? (AppMeasurementCore) owner : null;
        runtime = core != null ? core.runtime : owner;
    }

    public void register() {
        registered = true;
        if (core != null) {
            core.registeredComponentCount++;
        } else {
            ((MeasurementRuntime) runtime).expectedComponentCount++;
        }
    }

    public void onInitialize() {}

    public void checkThread() {}

    public void checkInitialized() {
        if (!registered) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
