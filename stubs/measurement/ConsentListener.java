// Stand-in for the measurement controller's delayed tasks: kind 0 works the trigger queue, others re-read TCF data.
package measurement;

public class ConsentListener extends DelayedTask {
    public final SessionController controller;
    public final MeasurementRuntime runtime;
    public final int kind;

    public ConsentListener(SessionController controller, MeasurementRuntime runtime, int kind) {
        this.controller = controller;
        this.runtime = runtime;
        this.kind = kind;
    }

    @Override
    public void onDelayElapsed() {
        if (kind == 0) {
            controller.processTriggerQueue();
        } else {
            controller.refreshTcfData();
        }
    }
}
