/*
 * Declares the callback through which an update check reports its result code, for example 1 when
 * versions match and 2 when the response cannot be parsed.
 */
package com.ant.cctv2022.Data;

public interface ResultCallback {
    void onResult(AppUpdateChecker checker, int result, int extra);
}
