// Stand-in for Play services' precondition checks (and the web view support flag they cache).
package common;

public final class Checks {
    public static Boolean evaluateJavascriptSupported;

    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static <T> T checkNotNull(T value) {
        return notNull(value);
    }

    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    private Checks() {}
}
