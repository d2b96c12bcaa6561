/*
 * Takes JSON rows from a query, appends them to the shared list, sorts it, and feeds each row into
 * the SlidingPanel's adapter as a CustomCctv before posting an AdapterUpdater to the UI thread.
 * Action 0 first copies each row's km from its params JSON to a top-level km field and sorts with
 * JsonComparator(5); any other action sorts with JsonComparator(6). The shown name is cus_name
 * when present and not empty, otherwise name.
 */
package app.ui;

import app.sort.JsonComparator;
import app.util.JsonCallback;
import v2.CookieParser;
import com.ant.cctv2022.Data.CustomCctv;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SortedCctvCallback implements JsonCallback {
    public final int action;
    public final CityListFragment owner;
    /**
     * Rows are appended rather than replacing what the list already held, so the sort and the
     * adapter pass cover every row in it, including earlier ones.
     */
    public final List items;
    public final SlidingPanel panel;

    public SortedCctvCallback(CityListFragment owner, ArrayList items, SlidingPanel panel, int action) {
        this.action = action;
        this.owner = owner;
        this.items = items;
        this.panel = panel;
    }

    @Override
    public void onJsonReceived(JSONArray json) {

        switch (action) {
            case 0: {
                try {
                    int i = 0;
                    while (i < json.length()) {
                        JSONObject row = json.getJSONObject(i);

                        JSONObject params = new JSONObject(row.getString("params"));
                        // params must contain km; a missing one throws, skipping later rows, the
                        // sort and the adapter pass, but the updater is still posted.
                        double km = params.getDouble("km");
                        row.put("km", km);

                        items.add(row);
                        i++;
                    }
                    items.sort(new JsonComparator(5));
                    Iterator iter = items.iterator();
                    CustomCctv cctv;
                    while (true) {
                        boolean hasNext = iter.hasNext();
                        if (!hasNext) break;
                        JSONObject item = (JSONObject) iter.next();
                        String cctvName = item.getString("name");
                        if (item.has("cus_name")) {
                            String customName = item.getString("cus_name");
                            if (!customName.isEmpty()) cctvName = customName;
                        }
                        cctv = new CustomCctv(cctvName, item, -1);
                        // addOrUpdate runs for every item in the list, including ones added by
                        // earlier calls.
                        panel.adapter.addItem(cctv);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Posted after the catch, so the panel refreshes even when parsing stopped part
                // way; action 0 uses updater type 1, other actions type 3.
                CookieParser.runOnUiThread(owner.getActivity(), new AdapterUpdater(panel, 1));
                break;
            }
            default: {
                try {
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject row = json.getJSONObject(i);
                        this.items.add(row);
                    }
                    // Rows here are sorted as received, with no km copied out of params.
                    this.items.sort(new JsonComparator(6));
                    Iterator iter = this.items.iterator();
                    while (true) {
                        if (!iter.hasNext()) break;
                        JSONObject row = (JSONObject) iter.next();
                        String name = row.getString("name");
                        if (row.has("cus_name")) {
                            String customName = row.getString("cus_name");
                            if (!customName.isEmpty()) {
                                name = customName;
                            }
                        }
                        CustomCctv item = new CustomCctv(name, row, -1);

                        panel.adapter.addItem(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CookieParser.runOnUiThread(owner.getActivity(), new AdapterUpdater(panel, 3));
                break;
            }
        }
    }
}
