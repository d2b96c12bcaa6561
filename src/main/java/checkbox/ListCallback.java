/*
 * Reports the state a UICheckbox was switched to by the user.
 */
package checkbox;

public interface ListCallback {
    void onToggled(boolean isEnabled);
}
