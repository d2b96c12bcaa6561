// Stand-in for the measurement service connection, pointing at its client.
package measurement;

public class ServiceConnectionHolder {
    public EventHandler handler;
}
