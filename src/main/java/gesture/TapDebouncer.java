/*
 * A view's tap action for TouchListener kind 1: the listener clears busy when the last tap is over
 * 300 ms old, so a tap that follows within that time is swallowed.
 */
package gesture;

public class TapDebouncer {
    public long lastTapTime = 0L;
    public boolean busy = false;
    public final Runnable action;

    public TapDebouncer(Runnable action) {
        this.action = action;
    }

    public void handleTap() {
        if (!busy && action != null) action.run();
    }
}
