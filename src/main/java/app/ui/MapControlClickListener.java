/*
 * Handles taps on two kinds of map controls: variant 0 flips the north/south or west/east setting
 * of whichever direction button was tapped, and any other variant plays a short pulse on the
 * tapped view and opens a search dialog.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.ant.cctv2022.R;
import com.google.android.gms.internal.ads.AppPreferences;

import dialogs.SearchDialog;

public final class MapControlClickListener implements View.OnClickListener {
	public final int variant;
	public final MapFragment page;

	public MapControlClickListener(MapFragment fragment, int variant) {
		this.variant = variant;
		this.page = fragment;
	}

	@Override
	public void onClick(final View view) {
		switch (variant) {
			case 0:
				if (view == page.directButtons[0]) {
					page.directNorth = !page.directNorth;
					page.directButtons[0].setText(page.directNorth ? "N" : "S");
					// The new flag is passed to AppPreferences.instance.put under a fixed key, and
					// resetSelection runs after either button.
					AppPreferences.instance.put(page.directNorth, "map_direct_north");
				} else if (view == page.directButtons[1]) {
					page.directWest = !page.directWest;
					page.directButtons[1].setText(page.directWest ? "W" : "E");
					AppPreferences.instance.put(page.directWest, "map_direct_west");
				}
				page.resetSelection();
				break;

			default:
				AnimatorSet animatorSet = new AnimatorSet();
				// Both axes step through the same keyframes over 400 ms, so the view pulses twice
				// and ends at full size.
				ObjectAnimator scaleX = ObjectAnimator.ofFloat(
						view, View.SCALE_X, 0.9f, 1f, 0.9f, 0.9f, 1f);
				scaleX.setDuration(400);
				ObjectAnimator scaleY = ObjectAnimator.ofFloat(
						view, View.SCALE_Y, 0.9f, 1f, 0.9f, 0.9f, 1f);
				scaleY.setDuration(400);
				animatorSet.cancel();
				animatorSet.playTogether(scaleX, scaleY);
				animatorSet.start();

				SearchDialog searchDialog
						= new SearchDialog(page.requireContext());
				searchDialog.title = page.getString(R.string.lang_search);
				searchDialog.text = "";
				searchDialog.hint = "Taipei Station";
				// Submitted queries go to the page's mapEventHandler.
				searchDialog.listener = page.mapEventHandler;
				searchDialog.show();
				break;
		}
	}
}
