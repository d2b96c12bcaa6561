/*
 * Two-slot holder. Built for a FreewaySync it is the speed table: b maps road id to a map of
 * milepost to FreewaySync.SpeedNSWE, c is the owner. Built with an int, c is a plain map.
 */
package android.support.v4.media;

import java.util.HashMap;

public final class l_2 {
    public Object b;
    public Object c;

    public l_2(Object owner) {
        this.b = new HashMap();
        this.c = owner;
    }

    public l_2(int kind) {
        this.c = new HashMap();
    }
}
