// Stand-in for the data-transport SDK's HTTP request: URL, API key and body.
package backend;

import java.net.URL;

public class BackendRequest {
    public final URL url;
    public final String apiKey;
    public final Object body;

    public BackendRequest(URL url, String apiKey, Object body) {
        this.url = url;
        this.apiKey = apiKey;
        this.body = body;
    }
}
