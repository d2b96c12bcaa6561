// Stand-in for the data-transport SDK's clock.
package clock;

public interface Clock {
    long getTime();
}
