// Stand-in for Play services' precondition checks.
package common;

public final class Checks {
    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    private Checks() {}
}
