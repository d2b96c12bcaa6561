// Stand-in for a measurement upload controller component (UploadHandler).
package measurement;

public class UploadHandler extends BaseComponent {
    public UploadHandler(AppMeasurementCore core) {
        super(core);
    }
}
