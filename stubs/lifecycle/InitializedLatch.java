// Stand-in for Google Maps' queued lifecycle step run once the delegate exists.
package lifecycle;

public interface InitializedLatch {
    void onReady();
}
