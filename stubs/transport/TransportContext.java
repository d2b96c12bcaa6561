// Stand-in for the data-transport SDK's transport context of a backend.
package transport;

public class TransportContext extends SimpleEventContext {
    public TransportContext(String backendName) {
        super(backendName);
    }
}
