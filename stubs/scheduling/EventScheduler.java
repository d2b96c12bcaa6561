// Stand-in for the data-transport SDK's default scheduler: registered backends, event store guard, work scheduler.
package scheduling;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import backend.EventBackend;

public class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime");
    public final Map<String, EventBackend> backendRegistry = new HashMap<>();
    public Object guard;
    public WorkScheduler workScheduler = new WorkScheduler();
}
