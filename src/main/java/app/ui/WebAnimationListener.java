/*
 * Listens to the map web view's animations: variant 0 makes the view visible as the animation
 * starts, while any other variant waits for the end, then loads an empty black page and hides the
 * view.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

public final class WebAnimationListener implements Animation.AnimationListener {
	public final int variant;
	public final MapFragment page;

	public WebAnimationListener(MapFragment fragment, int variant) {
		this.variant = variant;
		this.page = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		switch (variant) {
			case 0:
				page.webView.setVisibility(View.VISIBLE);
			break;

			default:
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		switch (variant) {
			case 0:
			break;

			default: {
				// Loading a blank document leaves no earlier page content in the hidden view.
				String blank = "<!DOCTYPE html><html><head><title></title></head>" +
						"<body bgcolor=\"%23000000\"></body></html>";

				page.webView.loadData(blank, "text/html", "UTF-8");
				page.webView.setVisibility(View.INVISIBLE);
			}
		}
	}
}
