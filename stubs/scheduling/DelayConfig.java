// Stand-in for the data-transport SDK's per-priority delay configuration.
package scheduling;

import java.util.Set;

public class DelayConfig {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public DelayConfig(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
