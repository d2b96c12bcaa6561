// Stand-in for a measurement upload controller component (SessionDataStore).
package measurement;

public class SessionDataStore extends BaseComponent {
    public SessionDataStore(AppMeasurementCore core) {
        super(core);
    }
}
