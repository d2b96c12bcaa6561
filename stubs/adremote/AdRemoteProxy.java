// Stand-in for a Google Mobile Ads binder proxy.
package adremote;

import android.os.IBinder;

import binder.BaseProxy;

public class AdRemoteProxy extends BaseProxy {
    public AdRemoteProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
