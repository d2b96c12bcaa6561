// Stand-in for a data-transport event record (renamed): only passed through listeners.
package events;

public final class Event {
    public final String name;

    public Event(String name) {
        this.name = name;
    }
}
