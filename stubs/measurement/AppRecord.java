// Stand-in for a measurement app record: the app id and its stored property values.
package measurement;

import java.util.HashMap;
import java.util.Map;

public class AppRecord {
    public final String appId;
    public final Map<String, Object> values = new HashMap<>();

    public AppRecord(String appId) {
        this.appId = appId;
    }
}
