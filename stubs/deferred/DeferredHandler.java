// Stand-in for the Firebase components' deferred-provider handler.
package deferred;

public interface DeferredHandler {
    void handle(DeferredProvider provider);
}
