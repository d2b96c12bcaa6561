// Stand-in for a measurement trigger URI with its source and time.
package measurement;

public class TriggerUri {
    public final String uri;
    public final int source;
    public final long timestampMillis;

    public TriggerUri(String uri, int source, long timestampMillis) {
        this.uri = uri;
        this.source = source;
        this.timestampMillis = timestampMillis;
    }
}
