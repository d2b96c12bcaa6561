// Stand-in for a measurement upload controller component (UploadQueue).
package measurement;

public class UploadQueue extends BaseComponent {
    public UploadQueue(AppMeasurementCore core) {
        super(core);
    }
}
