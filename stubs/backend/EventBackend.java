// Stand-in for the data-transport SDK's backend.
package backend;

public interface EventBackend {
}
