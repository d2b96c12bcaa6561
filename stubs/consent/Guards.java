// Stand-in for Play services' precondition checks.
package consent;

public final class Guards {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    private Guards() {}
}
