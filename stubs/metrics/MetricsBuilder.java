// Stand-in for the data-transport SDK's client metrics builder.
package metrics;

import java.util.HashMap;
import java.util.Map;

public class MetricsBuilder {
    public final Map<String, Long> dropped = new HashMap<>();

    public MetricsBuilder(int unused) {
    }

    public ClientMetrics build() {
        return new ClientMetrics(dropped);
    }
}
