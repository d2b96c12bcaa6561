// Stand-in for the data-transport SDK's event: name and payload.
package transport;

public class EventRecord {
    public final String name;
    public final byte[] payload;

    public EventRecord(String name, byte[] payload) {
        this.name = name;
        this.payload = payload;
    }
}
