// Stand-in for Crashlytics' breadcrumb source registration.
package startup;

import crash.BreadcrumbReceiver;

public interface StartupHook {
    void register(BreadcrumbReceiver receiver);
}
