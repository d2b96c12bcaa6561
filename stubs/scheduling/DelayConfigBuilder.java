// Stand-in for the data-transport SDK's delay configuration builder.
package scheduling;

import java.util.Set;

public class DelayConfigBuilder {
    public Set flags;
    public Long delta;
    public Long maxAllowedDelay;

    public DelayConfigBuilder(int unused) {
    }

    public DelayConfig build() {
        if (delta == null || maxAllowedDelay == null || flags == null) {
            // Names no missing property, unlike AutoValue's builder message.
            throw new IllegalStateException("Missing required properties");
        }
        return new DelayConfig(delta, maxAllowedDelay, flags);
    }
}
