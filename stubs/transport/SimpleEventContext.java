// Stand-in for the data-transport SDK's transport context value: the backend's name.
package transport;

public class SimpleEventContext extends EventContext {
    public final String backendName;

    public SimpleEventContext(String backendName) {
        this.backendName = backendName;
    }
}
