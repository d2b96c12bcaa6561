// Stand-in for SafeDK's start-up hook (an SDK that can't be had): does nothing.
package com.safedk.android.internal;

import android.app.Application;

public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
    }
}
