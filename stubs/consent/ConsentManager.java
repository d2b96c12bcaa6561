// Stand-in for the consent SDK's (UMP) request state.
package consent;

public class ConsentManager {
    public final Object lock = new Object();
    public boolean requestPending;
}
