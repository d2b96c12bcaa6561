// Stand-in for the measurement upload scheduler: mode 2 where a job scheduler exists; keeps the due time.
package measurement;

import android.app.job.JobScheduler;
import android.os.SystemClock;

public class SessionStartTask extends BaseComponent {
    public long scheduledAt;

    public SessionStartTask(MeasurementRuntime runtime) {
        super(runtime);
    }

    public int getMode() {
        return ((MeasurementRuntime) runtime).context.getSystemService(JobScheduler.class) != null ? 2 : 1;
    }

    public void schedule(long delayMillis) {
        scheduledAt = SystemClock.elapsedRealtime() + delayMillis;
    }
}
