/*
 * Two-slot holder. Built for a FreewaySync it is the speed table: first maps road id to a map
 * of milepost to FreewaySync.SpeedNSWE, second is the owner. Built with an int, second is a plain
 * map.
 */
package android.support.v4.media;

import java.util.HashMap;

public final class PairHolder {
    public Object first;
    public Object second;

    public PairHolder(Object owner) {
        this.first = new HashMap();
        this.second = owner;
    }

    public PairHolder(int kind) {
        this.second = new HashMap();
    }
}
