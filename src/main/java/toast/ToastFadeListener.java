/*
 * Progress (0 to 100) of a toast's display time (kind 0): the toast fades out over the last tenth.
 */
package toast;

import android.animation.ValueAnimator;

public final class ToastFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final ToastView toast;

    public ToastFadeListener(int kind, ToastView toast) {
        this.kind = kind;
        this.toast = toast;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int progress = (Integer) animation.getAnimatedValue();
        toast.setAlpha(progress > 90 ? (100 - progress) / 10.0F : 1.0F);
    }
}
