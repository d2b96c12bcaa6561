// Stand-in for the Maps SDK marker delegate interface (IMarkerDelegate).
package u0;

public interface c_2 {
}
