// Stand-in for the data-transport SDK's upload work scheduler: records what it was asked to schedule.
package scheduling;

import java.util.ArrayList;
import java.util.List;

import transport.EventContext;

public class WorkScheduler {
    public final List<EventContext> scheduled = new ArrayList<>();

    public void schedule(EventContext context, int attempt) {
        scheduled.add(context);
    }

    public void schedule(EventContext context, int attempt, boolean force) {
        schedule(context, attempt);
    }
}
