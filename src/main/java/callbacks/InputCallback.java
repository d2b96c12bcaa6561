/*
 * Result of an InputDialog: the text entered and whether it was confirmed.
 */
package callbacks;

public interface InputCallback {
    void onResult(String text, boolean confirmed);
}
