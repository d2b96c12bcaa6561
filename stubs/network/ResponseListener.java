// Stand-in for the measurement SDK's network response listener.
package network;

import java.util.Map;

public interface ResponseListener {
    void onResponse(String source, int status, Throwable error, byte[] body, Map headers);
}
