// Stand-in for the measurement initialization parameters (renamed t0_2): a start time, e origin, g extra bundle.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class t0_2 {
    public long a;
    public String e;
    public Bundle g;
}
