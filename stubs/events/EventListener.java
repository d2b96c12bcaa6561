// Stand-in for a data-transport event listener interface (renamed).
package events;

public interface EventListener {
    void onEvent(Event event);
}
