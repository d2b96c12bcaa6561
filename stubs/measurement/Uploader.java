// Stand-in for the measurement SDK's uploader response handler.
package measurement;

import java.util.Map;

public interface Uploader {
    void onResponse(String name, int status, Throwable error, byte[] body, Map headers);
}
