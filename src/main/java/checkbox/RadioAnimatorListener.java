/*
 * End of a UIRadioButton check animation: reports the new state when notification was asked for.
 */
package checkbox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.sy.modulecomponent.Checkbox.UIRadioButton;

public final class RadioAnimatorListener extends AnimatorListenerAdapter {
    public final UIRadioButton radio;
    public final boolean notify;
    public final boolean check;

    public RadioAnimatorListener(UIRadioButton radio, boolean notify, boolean check) {
        this.radio = radio;
        this.notify = notify;
        this.check = check;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (notify && radio.listener != null) {
            radio.listener.onCheckedChanged(radio, check);
        }
    }
}
