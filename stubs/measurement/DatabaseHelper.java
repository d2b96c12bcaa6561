// Stand-in for the measurement worker-thread helper and local event store.
package measurement;

public class DatabaseHelper extends BaseComponent {
    public DatabaseHelper(MeasurementRuntime runtime) {
        super(runtime);
    }

    public void resetData() {
        ((MeasurementRuntime) runtime).context.deleteDatabase("google_app_measurement_local.db");
    }
}
