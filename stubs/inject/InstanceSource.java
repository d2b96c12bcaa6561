// Stand-in for the dependency-injection provider of the Firebase SDKs.
package inject;

public interface InstanceSource {
    Object get();
}
