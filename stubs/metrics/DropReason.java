// Stand-in for data-transport's dropped-event reasons (the SDK's own spelling kept).
package metrics;

public enum DropReason {
    INVALID_PAYLOD
}
