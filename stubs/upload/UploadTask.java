// Stand-in for data-transport's uploader (renamed): its event store and metrics store; nothing is ever uploaded.
package upload;

public final class UploadTask {
    public final Object eventStore;
    public final Object metricsStore;

    public UploadTask(Object eventStore, Object metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
