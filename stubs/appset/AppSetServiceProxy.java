// Stand-in for the app set ID service binder proxy.
package appset;

import android.os.IBinder;

import binder.BaseProxy;

public class AppSetServiceProxy extends BaseProxy {
    public AppSetServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.appset.internal.IAppSetService");
    }
}
