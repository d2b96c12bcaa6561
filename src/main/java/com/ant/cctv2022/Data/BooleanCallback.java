/*
 * Declares a single-method callback that reports whether an operation finished successfully.
 */
package com.ant.cctv2022.Data;

public interface BooleanCallback {
    void onFinished(boolean isOk);
}
