// Stand-in for the data-transport SDK's delivering backend: sends nothing, keeps the event as is.
package delivery;

import backend.EventBackend;
import transport.EventRecord;

public class DeliveryBackend implements EventBackend {
    public EventRecord decorate(EventRecord event) {
        return event;
    }
}
