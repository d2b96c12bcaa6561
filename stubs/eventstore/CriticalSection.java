// Stand-in for the data-transport SDK's event-store critical section.
package eventstore;

public interface CriticalSection {
    Object execute();
}
