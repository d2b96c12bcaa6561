// Stand-in for the consent update sent to the measurement service; with no service it sends nothing.
package measurement;

public class ConsentEvent implements Runnable {
    public final EventHandler handler;
    public final int kind;

    public ConsentEvent(EventHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {}
}
