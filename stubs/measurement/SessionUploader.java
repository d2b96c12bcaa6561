// Stand-in for a measurement upload controller component (SessionUploader).
package measurement;

public class SessionUploader extends BaseComponent {
    public SessionUploader(AppMeasurementCore core) {
        super(core);
    }
}
