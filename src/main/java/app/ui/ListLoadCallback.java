/*
 * Handles list data for the city list: variant 0 only counts the received items and posts an
 * ItemCountUpdater, while any other variant adds one CustomCctv per item to the fragment's
 * adapter, then posts a LoadListTask when fragment.isAdded() returns true.
 */
package app.ui;

import app.util.JsonCallback;

import com.ant.cctv2022.Data.CustomCctv;

import v2.CookieParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ListLoadCallback implements JsonCallback {
	public final int variant;
	public final CityListFragment fragment;
	public final boolean showFavorite;

	public ListLoadCallback(int variant, CityListFragment fragment, boolean showFavorite) {
		this.variant = variant;
		this.showFavorite = showFavorite;
		this.fragment = fragment;
	}

	@Override
	public void onJsonReceived(JSONArray response) {
		switch (variant) {
			case 0: {
				int listSize = response.length();

				CookieParser.runOnUi(fragment.getActivity(),
						new ItemCountUpdater(fragment, listSize, showFavorite, 1));
			}
			break;

			default: {
				try {
					for (int i = 0; i < response.length(); i++) {
						JSONObject json = response.getJSONObject(i);
						String name = json.getString("name");

						if (json.has("cus_name")) {
							String customName = json.getString("cus_name");

							// A present but empty cus_name keeps the name field as the label.
							if (!customName.isEmpty()) name = customName;
						}
						fragment.adapter.addItem(new CustomCctv(name, json, -1));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (fragment.isAdded()) {
					CookieParser.runOnUi(fragment.requireActivity(),
							new LoadListTask(2, fragment, showFavorite));
				}
			}
			break;
		}
	}
}
