// Stand-in for a dependency-injection provider interface (renamed) of the transport SDK.
package bridge;

public interface BridgeCallback {
    Object get();
}
