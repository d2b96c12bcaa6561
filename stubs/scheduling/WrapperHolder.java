// Stand-in for an SDK holder of its refresh scheduler.
package scheduling;

public class WrapperHolder {
    public RefreshScheduler value;
}
