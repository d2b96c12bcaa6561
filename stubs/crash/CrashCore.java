// Stand-in for Crashlytics' core: start time and controller.
package crash;

public class CrashCore {
    public final long startTime = System.currentTimeMillis();
    public final CrashController controller = new CrashController();
}
