// Stand-in for Play services' default clock (system time).
package clock;

public class DefaultClock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
