// Stand-in for a measurement flag provider interface (renamed k8).
package com.google.android.gms.internal.measurement;

public interface k8 {
}
