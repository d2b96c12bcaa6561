/*
 * String helpers that the shrinker pulled out of their callers: h joins text and numbers
 * ("index: " 3 ", size: " 2 gives "index: 3, size: 2"); A marks a value reached on a path that
 * never completes.
 */
package android.support.v4.media;

public final class b_2 {
    public static String h(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    public static void A(Object value) {
        java.util.Objects.requireNonNull(value);
    }
}
