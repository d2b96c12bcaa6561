// Stand-in for a measurement flag provider interface (renamed b8).
package com.google.android.gms.internal.measurement;

public interface b8 {
}
