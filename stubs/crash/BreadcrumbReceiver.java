// Stand-in for Crashlytics' breadcrumb receiver.
package crash;

public class BreadcrumbReceiver {
    public final CrashCore core;

    public BreadcrumbReceiver(CrashCore core) {
        this.core = core;
    }
}
