/*
 * Exposes the map page to JavaScript running in its web view. Scripts read strings from page
 * fields and AppConfig and report favorite changes and toast events back; because these methods
 * run off the UI thread, view work is handed to CookieParser.runOnUi.
 */
package app.ui;

import android.webkit.JavascriptInterface;

import app.map.PlaceItem;
import app.tasks.AppConfig;

import com.ant.cctv2022.R;
import com.ant.cctv2022.Data.CctvItem;

import v2.CookieParser;

import storage.db.DatabaseManager;

public final class WebAppBridge {
	public final MapFragment page;

	public WebAppBridge(MapFragment fragment) {
		page = fragment;
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void onActionsClick(String id) {
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public String getInfo() {
		return page.playInfo;
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public String getPublicIp() {
		return page.publicIp;
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void onFavoriteChange(String id, String value) {
		// The setting is stored even when no marker has that id; only "1" counts as favorite.
		DatabaseManager.instance.personDb.setFavorite(id, value);

		PlaceItem place = page.getPlace(id);
		if (place == null) return;
		boolean favorite = value.equals("1");

		((CctvItem) place.tag).favorite = favorite;
		CookieParser.runOnUi(page.getActivity(),
				new androidx.constraintlayout.motion.widget.DeferredJob(this, 12, place));
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void onToastErrorPlay() {
		String lang = page.getString(R.string.lang_not_play_cctv);
		CookieParser.runOnUi(page.requireContext(),
				new ToastRunnable(this, lang, 0));
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void onToastRefreshTimeout(long elapse) {
		// elapse is in milliseconds; from 60 seconds up the value is shown in whole minutes, so
		// 150000 becomes 150 s and then 2 minutes.
		long seconds = (long) Math.floor(elapse / 1000);
		String refresh,
				secs = page.getString(R.string.seconds);

		if (seconds >= 60) {
			seconds = (long) Math.floor(seconds / 60.0d);
			secs = page.getString(R.string.minutes);
		}
		refresh = page.getString(R.string.auto_refresh).
				replace("{0}", String.valueOf((int) seconds)).
				replace("{1}", secs);
		CookieParser.runOnUi(page.requireContext(),
				new ToastRunnable(this, refresh, 1));
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public String prepareTaichung() {
		return AppConfig.INSTANCE.cctvUrl;
	}
}
