// Stand-in for the data-transport SDK's event metadata pair.
package eventstore;

public class EventMetadata {
    public final String name;
    public final String value;

    public EventMetadata(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
