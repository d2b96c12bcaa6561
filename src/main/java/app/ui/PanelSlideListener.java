/*
 * Slide of a SlidingPanel: mode 0 (slide in) makes the panel visible as it starts, mode 1 (slide
 * out) makes it gone when it ends.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

public final class PanelSlideListener implements Animation.AnimationListener {
    public final int mode;
    public final SlidingPanel panel;

    public PanelSlideListener(SlidingPanel panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (mode == 0) {
            panel.rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (mode == 1) {
            panel.rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
