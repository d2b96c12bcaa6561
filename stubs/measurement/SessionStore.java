// Stand-in for the measurement session store; lifecycle is the worker-thread helper.
package measurement;

public class SessionStore extends BaseComponent {
    public final DatabaseHelper lifecycle;

    public SessionStore(MeasurementRuntime runtime) {
        super(runtime);
        lifecycle = runtime.databaseHelper;
    }
}
