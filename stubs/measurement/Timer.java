// Stand-in for the measurement timer that posts delayed tasks to the main thread.
package measurement;

import android.os.Handler;
import android.os.Looper;

public class Timer {
    private final Handler scheduler = new Handler(Looper.getMainLooper());

    public void verify() {}

    public Handler getScheduler() {
        return scheduler;
    }
}
