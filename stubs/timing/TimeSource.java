// Stand-in for the data-transport SDK's clock.
package timing;

public interface TimeSource {
    long getTime();
}
