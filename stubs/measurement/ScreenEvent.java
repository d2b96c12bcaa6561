// Stand-in for the measurement current-screen record.
package measurement;

public class ScreenEvent {
    public long screenId;
    public String screenName;
    public String screenClass;
}
