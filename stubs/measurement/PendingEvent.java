// Stand-in for a measurement user-property change of one app (a null value clears it).
package measurement;

public class PendingEvent {
    public interface Parameter {
        Object value();
    }

    public final String appId;
    public final String name;
    public final Parameter parameter;

    public PendingEvent(String appId, String name, Parameter parameter) {
        this.appId = appId;
        this.name = name;
        this.parameter = parameter;
    }
}
