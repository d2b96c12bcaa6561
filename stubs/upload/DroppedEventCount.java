// Stand-in for data-transport's dropped-event count record.
package upload;

import metrics.DropReason;

public final class DroppedEventCount {
    public final long count;
    public final String logSource;
    public final DropReason reason;

    public DroppedEventCount(long count, String logSource, DropReason reason) {
        this.count = count;
        this.logSource = logSource;
        this.reason = reason;
    }
}
