// Stand-in for the consent SDK's (UMP) request state.
package common;

public class ConsentState {
    public final Object lock = new Object();
    public boolean pending;
}
