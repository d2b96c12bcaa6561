// Stand-in for Material's side sheet state settler (renamed into this package): re-posts itself while settling.
package com.google.android.gms.common.api.internal;

public class l_2 {
    public Object b;
    public boolean c;
    public int d;

    public void a(int state) {
        d = state;
        c = true;
    }
}
