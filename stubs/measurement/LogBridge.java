// Stand-in for the measurement SDK's log bridge: holds the context that owns the logger.
package measurement;

public class LogBridge {
    public final Object host;

    public LogBridge(Object host) {
        this.host = host;
    }
}
