// Stand-in for a measurement runtime component (WorkerTask).
package measurement;

public class WorkerTask extends BaseComponent {
    public WorkerTask(MeasurementRuntime runtime) {
        super(runtime);
    }
}
