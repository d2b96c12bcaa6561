// Stand-in for the data-transport SDK's scheduler configuration.
package scheduling;

import java.util.Map;

import timing.TimeSource;

public class SchedulePolicy {
    public final TimeSource clock;
    public final Map configs;

    public SchedulePolicy(TimeSource clock, Map configs) {
        this.clock = clock;
        this.configs = configs;
    }
}
