// Stand-in for the dependency-injection provider interface of the data-transport SDK.
package di;

public interface ValueProvider {
    Object get();
}
