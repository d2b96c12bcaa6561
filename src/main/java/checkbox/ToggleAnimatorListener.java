/*
 * End of a toggle animation. Kind 0 (UICheckbox knob): reports the new state to the checkbox's
 * listener. Kind 1 (UIHamburgerList mask): hides the mask after folding and enables the button again.
 */
package checkbox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.ant.cctv2022.R;
import com.sy.modulecomponent.Checkbox.UICheckbox;

public final class ToggleAnimatorListener extends AnimatorListenerAdapter {
    public final Object target;
    public final boolean state;
    public final int kind;

    public ToggleAnimatorListener(Object target, boolean state, int kind) {
        this.target = target;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 0) {
            UICheckbox checkbox = (UICheckbox) target;
            if (checkbox.listener != null) checkbox.listener.onToggled(state);
        } else {
            View list = (View) target;
            if (!state) list.findViewById(R.id.mask).setVisibility(View.GONE);
            list.findViewById(R.id.hamburgerMenu).setEnabled(true);
        }
    }
}
