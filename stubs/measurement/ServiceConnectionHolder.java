// Stand-in for the measurement service connection, pointing at its client.
package measurement;

public class ServiceConnectionHolder {
    public final EventHandler handler;

    public ServiceConnectionHolder(EventHandler handler) {
        this.handler = handler;
    }
}
