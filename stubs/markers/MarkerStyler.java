// Stand-in for a component factory interface (renamed) of the measurement SDK.
package markers;

public interface MarkerStyler {
    Object newInstance();
}
