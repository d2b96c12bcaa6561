// Stand-in for a pooled task's state holder (renamed w0_2): a is set to 1 once the task has run.
package com.google.android.gms.internal.ads;

public class w0_2 {
    public int a;
}
