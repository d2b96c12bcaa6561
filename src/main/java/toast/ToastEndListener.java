/*
 * End of a toast's display time: the toast leaves its list.
 */
package toast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ToastEndListener extends AnimatorListenerAdapter {
    public final ToastView toast;

    public ToastEndListener(ToastView toast) {
        this.toast = toast;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (toast.container != null) toast.container.removeView(toast);
    }
}
