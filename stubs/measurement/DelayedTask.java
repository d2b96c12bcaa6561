// Stand-in for a measurement delayed task: the time it is due and the work it does then.
package measurement;

public class DelayedTask {
    public long scheduledTime;

    public void schedule(long delayMillis) {
        scheduledTime = System.currentTimeMillis() + delayMillis;
    }

    public void onDelayElapsed() {}
}
