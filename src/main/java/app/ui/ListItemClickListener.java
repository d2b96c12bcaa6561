/*
 * Routes taps in the city list's three levels: the main list, the first sub panel and the second
 * sub panel. What a tap opens depends on AppConfig.sortOrder: a deeper list through loadSubItems
 * or loadFilteredItems, or a single camera through showLocationOnMap; a row with no data does nothing.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.tasks.AppConfig;

import com.ant.cctv2022.MainActivity2;
import com.ant.cctv2022.R;
import com.ant.cctv2022.Data.CustomCctv;

import org.json.JSONException;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
	public final int variant;
	public final CityListFragment listFragment;

	public ListItemClickListener(CityListFragment fragment, int type) {
		this.variant = type;
		this.listFragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (variant) {
			case 0: {
				SlidingPanel[] panels = listFragment.subPanels;
				CustomCctv row;

				// Any open second sub panel is hidden before the tap is handled.
				if (panels[1].isShown())
					panels[1].hide();
				row = listFragment.adapter.getItem(position);
				if (row == null)
					return;
				try {
					switch (AppConfig.INSTANCE.sortOrder) {
						case 0:
						case 1: {
							String name;
							int parser = row.json.getInt("parser");
							// 我的最愛
							if (parser == -1) {
								name = listFragment.getResources().getString(R.string.lang_favorite);
								if (row.type == 0) {
									((MainActivity2) listFragment.requireActivity()).toastList.show(2,
											listFragment.getString(R.string.lang_item_no_data), 5000L);
									return;
								}
							} else name = row.json.getString("city");
							listFragment.loadSubItems(0, parser, name);
						}
						break;

						case 2: {
							listFragment.showLocationOnMap(row.json);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;

			case 1: {
				SlidingPanel[] panels = listFragment.subPanels;
				CustomCctv row = panels[0].adapter.getItem(position);

				if (row == null) return;
				try {
					switch (AppConfig.INSTANCE.sortOrder) {
						case 0: {
							int parser = row.json.getInt("parser");
							if (row.type == -1) {
								listFragment.showLocationOnMap(row.json);
							} else if (parser == 10 || parser == 14) {
								listFragment.loadFilteredItems(1,
										row.name, parser, "");
							} else {
								Log.e("TTTTT", "playCCTV(data.JsonObject)");
							}
						}
						break;

						case 1: {
							// In sortOrder 1 the filter uses the first panel's title plus the
							// tapped name, with -3 in place of a parser.
							listFragment.loadFilteredItems(1,
									panels[0].titleView.getText().toString(), -3, row.name);
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;

			default: {
				SlidingPanel thirdPanel = listFragment.subPanels[1];
				CustomCctv row = thirdPanel.adapter.getItem(position);

				if (row == null) return;
				listFragment.showLocationOnMap(row.json);
			}
			break;
		}
	}
}
