// Stand-in for the data-transport SDK's client metrics: dropped-event counts.
package metrics;

import java.util.Map;

public class ClientMetrics {
    public static int initialCount = 0;
    public final Map<String, Long> dropped;

    public ClientMetrics(Map<String, Long> dropped) {
        this.dropped = dropped;
    }
}
