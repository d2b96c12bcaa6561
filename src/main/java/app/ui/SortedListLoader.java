/*
 * Receives a JSON array of camera records, appends them to the shared items list, sorts that whole
 * list and adds one CustomCctv per entry to the panel adapter, then posts a NotifyAdapterRunnable
 * to refresh it. Variant 0 first lifts km out of each record's nested params and sorts with
 * JsonComparator(2); any other variant sorts with JsonComparator(3).
 */
package app.ui;

import app.util.JsonCallback;
import com.ant.cctv2022.Data.CustomCctv;
import com.ant.cctv2022.Pages.FragmentList;

import v2.CookieParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sort.JsonComparator;

public final class SortedListLoader implements JsonCallback {
	public final int variant;
	public final FragmentList fragment;
	public final List items;
	public final SlidingPanel panel;

	public SortedListLoader(FragmentList fragment, ArrayList items, SlidingPanel panel, int variant) {
		this.variant = variant;
		this.fragment = fragment;
		this.items = items;
		this.panel = panel;
	}

	@Override
	public void onJsonReceived(JSONArray response) {
		switch (variant) {
			case 0: {
				int index;
				JSONObject row;
				JSONObject params;

				try {
					for (index = 0; index < response.length(); index++) {
						row = response.getJSONObject(index);
						// params holds JSON as a string, so it is parsed separately and its km is
						// copied onto the record itself, where the comparator can read it; a
						// record without params or km throws and ends the loop.
						params = new JSONObject(row.getString("params"));
						row.put("km", params.getDouble("km"));
						items.add(row);
					}
					Collections.sort(items, new JsonComparator(2));
					for (Object item : items) {
						JSONObject json = (JSONObject) item;
						String name = json.getString("cus_name"),
								def = json.getString("name");

						// An empty cus_name falls back to name, so a record with cus_name "" and
						// name "A1" is listed as A1.
						if (name.length() <= 0) name = def;
						panel.adapter.addItem(new CustomCctv(name, json, -1));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Posted after the catch, so the adapter refresh still runs when parsing stopped
				// part way.
				CookieParser.runOnUi(fragment.getActivity(),
						new NotifyAdapterRunnable(fragment, panel, 2));
			}
			break;

			default: {
				try {
					for (int index = 0; index < response.length(); index++) {
						items.add(response.getJSONObject(index));
					}
					Collections.sort(items, new JsonComparator(3));
					for (Object item : items) {
						JSONObject json = (JSONObject) item;
						String name = json.getString("cus_name"),
								def = json.getString("name");

						if (name.length() <= 0) name = def;
						panel.adapter.addItem(new CustomCctv(name, json, -1));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				CookieParser.runOnUi(fragment.getActivity(),
						new NotifyAdapterRunnable(fragment, panel, 3));
			}
			break;
		}
	}
}
