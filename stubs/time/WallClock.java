// Stand-in for Play services' default clock.
package time;

public class WallClock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
