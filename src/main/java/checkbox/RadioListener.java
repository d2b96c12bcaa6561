/*
 * Reports a UIRadioButton that the user checked (or that was cleared with notification).
 */
package checkbox;

import com.sy.modulecomponent.Checkbox.UIRadioButton;

public interface RadioListener {
    void onCheckedChanged(UIRadioButton radio, boolean checked);
}
