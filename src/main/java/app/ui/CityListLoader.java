/*
 * Turns JSON rows of per-city counts into list entries, for a FragmentList in mode 0 and for a
 * CityListFragment in any other mode, then posts a follow-up task that carries showFavorite. The extra map
 * arrives keyed by region name. A favorite entry is added under a fixed key, rows whose city is
 * already a key replace that key's entry, and the adapter is then filled in regionNames order.
 */
package app.ui;



import app.util.JsonCallback;
import com.ant.cctv2022.Data.CustomCctv;
import com.ant.cctv2022.Pages.FragmentList;
import com.ant.cctv2022.R;
import v2.CookieParser;
import app.tasks.AppConfig;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CityListLoader implements JsonCallback {
    public final int mode;
    public final Object owner;
    public final Object extra;
    /**
     * Never read by the loaders themselves, only passed on to the follow-up task or to b_2.O.
     */
    public final boolean showFavorite;

    public CityListLoader(Object owner, boolean showFavorite, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
        this.showFavorite = showFavorite;
    }

    @Override
    public final void onJsonReceived(JSONArray array) {
        String city;
        int index = 0;
        switch (mode) {
            case 0:
                FragmentList fragmentList = (FragmentList) owner;
                HashMap entries = (HashMap) extra;
                // The favorite entry uses the localized lang_favorite label with 0 and -1 as its
                // other values, and it is added before any row, so it is present even when the
                // array is empty.
                entries.put("\u6211\u7684\u6700\u611b", new CustomCctv(fragmentList.getResources().getString(R.string.lang_favorite), 0, -1));
                try {
                    for (int row = 0; row < array.length(); row++) {
                        JSONObject item = array.getJSONObject(row);
                        // How a row names its city depends on sortOrder. For 0, the integer
                        // "parser" is looked up in cityNames and written back into the row as
                        // "city"; for 1, the row's own "city" is used; any other value yields
                        // "UNKNOW".
                        int sortOrder = AppConfig.INSTANCE.sortOrder;
                        if (sortOrder != 0) {
                            if (sortOrder != 1) {
                                city = "UNKNOW";
                            } else {
                                city = item.getString("city");
                            }
                        } else {
                            int parser = item.getInt("parser");
                            city = (String) fragmentList.cityNames.get(parser);
                            item.put("city", city);
                        }
                        int count = item.getInt("count");
                        // Only cities already present as keys are replaced, so a row for a city
                        // missing from the map is dropped; for example, a row with city "A" and
                        // count 5 replaces the entry under "A" with one built from that row and 5.
                        if (entries.containsKey(city)) {
                            entries.put(city, new CustomCctv(city, item, count));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The adapter follows the order of regionNames, not the order of the rows.
                int length = fragmentList.regionNames.length;
                while (index < length) {
                    String region = fragmentList.regionNames[index];
                    index++;
                    fragmentList.adapter.addItem((CustomCctv) entries.get(region));
                }
                // The ListLoader follow-up, with mode 1, is handed to CookieParser.runOnUiThread
                // together with fragmentList.getActivity().
                CookieParser.runOnUiThread(fragmentList.getActivity(), new ListLoader(1, fragmentList, showFavorite));
                return;
            default:
                CityListFragment cityListFragment = (CityListFragment) owner;
                HashMap cityEntries = (HashMap) extra;
                // Same steps as mode 0, except that the parser lookup uses cityMap.
                cityEntries.put("\u6211\u7684\u6700\u611b", new CustomCctv(cityListFragment.getResources().getString(R.string.lang_favorite), 0, -1));
                try {
                    for (int row = 0; row < array.length(); row++) {
                        JSONObject item = array.getJSONObject(row);
                        int sortOrder = AppConfig.INSTANCE.sortOrder;
                        if (sortOrder != 0) {
                            if (sortOrder != 1) {
                                city = "UNKNOW";
                            } else {
                                city = item.getString("city");
                            }
                        } else {
                            int parser = item.getInt("parser");
                            city = (String) cityListFragment.cityMap.get(parser);
                            item.put("city", city);
                        }
                        int count = item.getInt("count");
                        if (cityEntries.containsKey(city)) {
                            cityEntries.put(city, new CustomCctv(city, item, count));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                int cityCount = cityListFragment.cityNames.length;
                while (index < cityCount) {
                    String region = cityListFragment.cityNames[index];
                    index++;
                    cityListFragment.adapter.addItem((CustomCctv) cityEntries.get(region));
                }
                // Unlike mode 0, the follow-up is posted only when cityListFragment.isAdded() returns
                // true.
                if (cityListFragment.isAdded()) {
                    CookieParser.runOnUiThread(cityListFragment.requireActivity(), new LoadListTask(1, cityListFragment, showFavorite));
                    return;
                }
                return;
        }
    }
}
