// Stand-in for Google Maps' OnCameraIdleListener (b = onCameraIdle).
package w0;

public interface b_2 {
    void b();
}
