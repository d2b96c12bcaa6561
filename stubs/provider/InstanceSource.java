// Stand-in for the dependency-injection provider of the data-transport SDK.
package provider;

public interface InstanceSource {
    Object get();
}
