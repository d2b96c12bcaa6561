/*
 * Clicks of the app's toggles: kind 8 flips a UICheckbox, kind 9 checks a UIRadioButton.
 */
package app.ui;

import android.view.View;

import com.sy.modulecomponent.Checkbox.UICheckbox;
import com.sy.modulecomponent.Checkbox.UIRadioButton;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (kind == 8) {
            UICheckbox checkbox = (UICheckbox) target;
            // A knob at 0 is unchecked, so the click checks it, and the other way round.
            checkbox.setEnable(checkbox.checkView.getTranslationX() == 0.0F);
        } else if (kind == 9) {
            ((UIRadioButton) target).setEnable(true);
        }
    }
}
