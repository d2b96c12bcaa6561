// Stand-in for an SDK refresh scheduler: counts dispatches.
package scheduling;

public class RefreshScheduler {
    public boolean scheduled;
    public int dispatched;

    public void dispatch() {
        dispatched++;
    }
}
