// Stand-in for Play services' package wrapper: an instant app is exempt from the manifest checks.
package wrappers;

import android.content.Context;

public class AppWrapper {
    private final Context context;

    private AppWrapper(Context context) {
        this.context = context;
    }

    public static AppWrapper of(Context context) {
        return new AppWrapper(context);
    }

    public boolean isExempt() {
        return context.getPackageManager().isInstantApp();
    }
}
