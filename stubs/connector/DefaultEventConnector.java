// Stand-in for the analytics connector: holds the measurement SDK client.
package connector;

public class DefaultEventConnector {
    public final Sdk sdk;

    public DefaultEventConnector(Object client) {
        this.sdk = new Sdk(client);
    }

    // The measurement SDK wrapper the connector talks to.
    public static class Sdk {
        public final Object client;

        public Sdk(Object client) {
            this.client = client;
        }
    }
}
