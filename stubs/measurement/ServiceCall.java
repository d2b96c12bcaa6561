// Stand-in for a call to the measurement service for one app record; with no service it sends nothing.
package measurement;

public class ServiceCall implements Runnable {
    public final EventHandler handler;
    public final AppRecord app;
    public final int kind;

    public ServiceCall(EventHandler handler, AppRecord app, int kind) {
        this.handler = handler;
        this.app = app;
        this.kind = kind;
    }

    @Override
    public void run() {}
}
