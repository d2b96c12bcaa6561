/*
 * Animation listener for the map page's player layout: phase 0 shows the layout as the animation
 * starts, and any other phase, once the animation ends, replaces the player's content with an
 * empty black page and then hides the layout.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

public final class PageAnimationListener implements Animation.AnimationListener {

    public final int phase;
    public final MapFragment2 page;

    public PageAnimationListener(
            final MapFragment2 page, final int phase
    ) {
        this.phase = phase;
        this.page = page;
    } // constructor

    @Override
    public void onAnimationStart(Animation animation) {
        switch (phase) {
            case 0:
                page.m_playLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (phase) {
            case 0:
                break;
            default:
                page.m_playView.loadData(
                        "<!DOCTYPE html><html><head><title></title></head><body bgcolor=\"%23000000\"></body></html>",
                        "text/html", "UTF-8");
                // INVISIBLE keeps the layout's space, unlike GONE.
                page.m_playLayout.setVisibility(View.INVISIBLE);
                break;
        }
    }
} // class
