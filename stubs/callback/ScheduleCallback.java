// Stand-in for the data-transport SDK's schedule callback.
package callback;

public interface ScheduleCallback {
    void onScheduled(Exception error);
}
