// Stand-in for a measurement runtime component (SessionWriter).
package measurement;

public class SessionWriter extends BaseComponent {
    public SessionWriter(MeasurementRuntime runtime) {
        super(runtime);
    }

    public void attach() {
        registered = true;
    }
}
