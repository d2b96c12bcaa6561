// Stand-in for SafeDK's logger (an SDK hook that can't be had): writes the line to the debug log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
