// Stand-in for the app set ID client wrapper that retries through its client.
package appset;

public class IdClientWrapper {
    public final AppSetServiceClient client;

    public IdClientWrapper(AppSetServiceClient client) {
        this.client = client;
    }
}
