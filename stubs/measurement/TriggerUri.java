// Stand-in for a measurement trigger URI with its source and time.
package measurement;

public class TriggerUri {
    public String uri;
    public int source;
    public long timestampMillis;
}
