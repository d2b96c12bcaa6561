// Stand-in for the Firebase components' deferred provider.
package deferred;

public interface DeferredProvider {
    Object get();
}
