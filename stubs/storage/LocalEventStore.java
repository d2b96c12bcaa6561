// Stand-in for the data-transport SDK's event store, kept in memory.
package storage;

import java.util.ArrayList;
import java.util.List;

import eventstore.CriticalSection;
import transport.EventContext;
import transport.EventRecord;

public class LocalEventStore {
    public final List<EventRecord> events = new ArrayList<>();

    public synchronized Object runGuarded(CriticalSection section) {
        return section.execute();
    }

    /**
     * The context is ignored here; the SDK's store files each event under its context.
     */
    public synchronized void persist(EventContext context, EventRecord event) {
        events.add(event);
    }
}
