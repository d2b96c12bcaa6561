/*
 * Gathers the map page's callbacks: search submissions, toolbar actions, the end of a dialog and
 * the arrival of camera data. Search text is either a test command or a place query that moves the
 * camera and drops a single search marker; toolbar ids resize the web view, toggle a favorite or
 * switch tabs; a received array rebuilds every marker from scratch. All handlers work on the
 * shared MapFragment state, and most end in resetSelection.
 */
package app.ui;

import android.database.SQLException;
import android.location.Address;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;


import app.ads.NoOpCallback;
import app.map.PlaceItem;
import app.tasks.AppConfig;
import app.util.JsonCallback;

import com.ant.cctv2022.MainActivity2;
import com.ant.cctv2022.R;
import com.ant.cctv2022.Data.BooleanCallback;
import com.ant.cctv2022.Data.CctvItem;
import com.google.android.gms.internal.ads.NetHelper;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;

import dialogs.SearchListener;

import java.util.concurrent.ConcurrentHashMap;


import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.db.DatabaseManager;

import widget.ActionButtonsListener;

public final class MapEventHandler implements SearchListener, ActionButtonsListener,
		JsonCallback, BooleanCallback {
	public final MapFragment page;

	public MapEventHandler(MapFragment fragment) {
		page = fragment;
	}

	@Override
	public void onSearchSubmit(String query, boolean confirm) {
		// Nothing happens unless the search was confirmed.
		if (confirm) {
			if (query.equals("devtest01")) {
				SQLiteDatabase db = DatabaseManager.instance.personDb.database;

				try {
					// A failed delete is ignored so that seeding still runs; API_CODES must hold
					// at least 11 entries.
					db.execSQL("delete from " + "favorite");
				} catch (SQLException ignored) {
				}
				for (int i = 0; i < 11; i++) {
					DatabaseManager.instance.personDb.setFavorite(AppConfig.API_CODES[i], "1");
				}
				((MainActivity2) page.requireActivity()).toastList.show(3,
						"[測試]設定我的最愛完畢", 5000L);
			} else if (query.toLowerCase().startsWith("updater") && query.split(" ").length > 1) {
				// The version is the second space-separated word, so "updater 3" asks for v3; a
				// query with no second word is searched as a place.
				String[] splitQuery = query.split(" ");
				String downloadUrl = "https://data.example/" +
						"raw/main/cipherData-v" + splitQuery[1];

				((MainActivity2) page.requireActivity()).toastList.show(2,
						"Download: v" + splitQuery[1], 5000L);
				((MainActivity2) page.getActivity()).showUpgradeDialog(
						true, downloadUrl, new NoOpCallback(4));
			} else {
				Address address = NetHelper.findAddress(
						page.requireContext(), query);
				if (address == null) {
					((MainActivity2) page.requireActivity()).toastList.show(1,
							page.getString(R.string.can_not_find), 5000L);
				} else {
					// Only one search marker exists at a time: the previous one is removed and the
					// new one is stored back into searchMarker.
					if (page.searchMarker != null) page.searchMarker.remove();
					page.moveCamera(address.getLatitude(), address.getLongitude(), 17f, true);
					double lat = address.getLatitude();
					double lng = address.getLongitude();
					String name = address.getFeatureName();
					BitmapDescriptor icon = page.searchMarkerIcon;
					LatLng position = new LatLng(lat, lng);
					MarkerOptions options = new MarkerOptions();

					options.position(position);
					options.title = query;
					options.snippet = name;
					options.icon = icon;
					(page.searchMarker = page.map.addMarker(options)).showInfoWindow();
				}
			}
		}
	}

	@Override
	public void onFinished(boolean changed) {
		if (changed) page.resetSelection();
	}

	public void onToolbarAction(int id) {
		switch (id) {
			case 1: { // Back
				// When the height percent is 1.0, the value case 2 sets, Back undoes case 2 by setting 0.5 and
				// restoring the controls; otherwise it slides the web view out.
				if (((ConstraintLayout.LayoutParams) page.webView.getLayoutParams()).matchConstraintPercentHeight == 1.0f) {
					ConstraintLayout.LayoutParams layout = (ConstraintLayout.LayoutParams)
							page.webView.getLayoutParams();
					layout.matchConstraintPercentHeight = 0.5f;
					page.webView.setLayoutParams(layout);
					page.actionButtons.applyExpandState(0f, false);
					((MainActivity2) page.requireActivity()).hamburger.setVisibility(View.VISIBLE);
					page.directButtons[0].setVisibility(
							page.showSpeed ? View.VISIBLE : View.GONE);
					page.directButtons[1].setVisibility(
							page.showSpeed ? View.VISIBLE : View.GONE);
					page.webView.loadUrl("javascript:full(false);");
				} else {
					page.slideWebView(false);
					page.actionButtons.animateSlide(0L, false);
				}
			}
			break;
			case 2: { // Full
				ConstraintLayout.LayoutParams layout = (ConstraintLayout.LayoutParams)
						page.webView.getLayoutParams();
				layout.matchConstraintPercentHeight = 1.0f;
				page.webView.setLayoutParams(layout);
				page.actionButtons.applyExpandState(page.touchX, true);
				((MainActivity2) page.requireActivity()).hamburger.setVisibility(View.INVISIBLE);
				page.directButtons[0].setVisibility(View.INVISIBLE);
				page.directButtons[1].setVisibility(View.INVISIBLE);
				page.webView.loadUrl("javascript:full(true);");
			}
			break;
			case 3: { // Heart
				// currentCctvId must name a place already on the map, since the result is used
				// directly; its tag is the CctvItem whose favorite flag is flipped, redrawn and
				// stored as "1" or "0".
				PlaceItem place = page.getPlace(page.currentCctvId);
				boolean favorite = ((CctvItem) place.tag).favorite;

				favorite = !favorite;
				((CctvItem) place.tag).favorite = favorite;
				page.actionButtons.setHeartIcon(
						favorite ? R.drawable.btn_heart_on : R.drawable.btn_heart_off);
				page.updateMarkerIcon(place);

				String placeId = page.currentCctvId,
						value = ((CctvItem) place.tag).favorite ? "1" : "0";

				DatabaseManager.instance.personDb.setFavorite(placeId, value);
			}
			break;
			case 4: {
				page.webView.loadUrl("javascript:gTabBar.onSwitch();");
			}
			break;
		}
	}

	@Override
	public void onJsonReceived(JSONArray response) {
		((ConcurrentHashMap) page.markerStore.b).clear();
		if (page.clusterManager != null) {
			NonHierarchicalDistanceBasedAlgorithm algorithm = page.clusterManager.algorithm;

			algorithm.lock.writeLock().lock();
			try {
				algorithm.clearItems();
			} finally {
				algorithm.unlock();
			}
		}
		for (int i = 0; i < response.length(); i++) {
			// The try sits inside the loop, so a malformed entry is skipped and the rest are still
			// added.
			try {
				JSONObject json = response.getJSONObject(i);
				CctvItem cctv = new CctvItem(json);

				// With showOnlyFavorite set, only favorites pass; hidden items are then added only
				// when AppConfig.favoritesOnly is true.
				if ((!page.showOnlyFavorite) || cctv.favorite) {
					if (AppConfig.INSTANCE.favoritesOnly) {
						page.addPlace(cctv.id, cctv.lat, cctv.lng, cctv.name, cctv);
					} else {
						if (cctv.visible) {
							page.addPlace(cctv.id, cctv.lat, cctv.lng, cctv.name, cctv);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		page.resetSelection();
	}
}
