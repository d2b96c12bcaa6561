// Stand-in for the measurement service side that hands user-property changes to the upload controller.
package measurement;

public class SessionDelegate {
    public AppMeasurementCore core;
}
