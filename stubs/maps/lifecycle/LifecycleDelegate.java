// Stand-in for Google Maps' lifecycle delegate.
package maps.lifecycle;

public interface LifecycleDelegate {
}
