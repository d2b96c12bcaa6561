// Stand-in for the data-transport SDK's HTTP response: status, redirect and wait time.
package backend;

import java.net.URL;

public class BackendResponse {
    public final int code;
    public final URL redirect;
    public final long waitMillis;

    public BackendResponse(int code, URL redirect, long waitMillis) {
        this.code = code;
        this.redirect = redirect;
        this.waitMillis = waitMillis;
    }
}
