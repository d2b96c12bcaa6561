// Stand-in for a measurement upload controller component (AppSessionHelper).
package measurement;

public class AppSessionHelper extends BaseComponent {
    public AppSessionHelper(AppMeasurementCore core) {
        super(core);
    }
}
