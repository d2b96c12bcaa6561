// Stand-in for the data-transport SDK's transport context.
package transport;

public abstract class EventContext {
}
