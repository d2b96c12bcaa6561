// Stand-in for the measurement upload controller's session component: keeps the upload start time.
package measurement;

public class SessionManager extends BaseComponent {
    public final TimestampStore startTimePref;

    public SessionManager(AppMeasurementCore core) {
        super(core);
        startTimePref = new TimestampStore(core.runtime.prefs, "upload_start_time");
    }
}
