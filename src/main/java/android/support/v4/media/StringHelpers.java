/*
 * Small helpers: concat joins text and numbers ("index: " 3 ", size: " 2 gives
 * "index: 3, size: 2"); checkNotNull marks a value reached on a path that never completes.
 */
package android.support.v4.media;

public final class StringHelpers {
    public static String concat(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    public static void checkNotNull(Object value) {
        java.util.Objects.requireNonNull(value);
    }
}
