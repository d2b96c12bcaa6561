/*
 * Reports the state a UICheckbox was switched to by the user.
 */
package checkbox;

public interface CheckboxListener {
    void onToggled(boolean isEnabled);
}
