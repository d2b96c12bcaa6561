/*
 * Slides the host page's list view sideways over 400 ms and attaches a SlideAnimationListener with
 * the same mode, so the listener's start and end work matches the direction. Mode 0 brings the
 * list in from offset pixels to the left of its place, and any other mode moves it offset pixels
 * to the right.
 */
package app.ui;

import android.view.animation.TranslateAnimation;

public final class SlideAnimationRunnable implements Runnable {
    public final int mode;
    public final WebBridge owner;
    public final int offset;

    public SlideAnimationRunnable(WebBridge owner, int offset, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // With offset 300, the view starts drawn 300 px to the left and ends at its own
                // position.
                TranslateAnimation translateAnimation = new TranslateAnimation((float) (-offset), 0.0f, 0.0f, 0.0f);
                translateAnimation.setDuration(400);
                translateAnimation.setAnimationListener(new SlideAnimationListener(owner, 0));
                owner.page.m_listView.startAnimation(translateAnimation);
                return;
            default:
                // With offset 300, the view ends drawn 300 px to the right, and the mode 1
                // listener then hides it.
                TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, (float) offset, 0.0f, 0.0f);
                translateAnimation2.setDuration(400);
                translateAnimation2.setAnimationListener(new SlideAnimationListener(owner, 1));
                owner.page.m_listView.startAnimation(translateAnimation2);
                return;
        }
    }
}
