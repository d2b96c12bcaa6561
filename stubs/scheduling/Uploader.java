// Stand-in for the data-transport SDK's uploader: its metrics store.
package scheduling;

public class Uploader {
    public Object metricsStore;
}
