// Stand-in for the data-transport SDK's work initializer: store and scheduler.
package scheduling;

public class WorkInitializer {
    public Object store;
    public Object scheduler;
}
