// Stand-in for an obfuscated multi-kind holder of the maps code; here it holds b, a concurrent map.
package u2;

import java.util.concurrent.ConcurrentHashMap;

public final class k_2 {
    public final int kind;
    public final Object b = new ConcurrentHashMap<>();

    public k_2(int kind) {
        this.kind = kind;
    }
}
