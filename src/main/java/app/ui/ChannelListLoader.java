/*
 * Handles a JSON array of channels for a FragmentList and posts a follow-up to the UI thread. Mode
 * 0 adds one CustomCctv per row to the list's adapter, then posts ListLoader with mode 2. Any
 * other mode adds nothing and passes only the array's length, together with showFavorite, to an
 * ItemCountUpdater.
 */
package app.ui;

import app.util.JsonCallback;
import com.ant.cctv2022.Data.CustomCctv;
import com.ant.cctv2022.Pages.FragmentList;
import v2.CookieParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelListLoader implements JsonCallback {
    public final int mode;
    public final FragmentList list;
    /**
     * Passed unchanged to whichever follow-up task is posted.
     */
    public final boolean showFavorite;

    public ChannelListLoader(int mode, FragmentList list, boolean showFavorite) {
        this.mode = mode;
        this.list = list;
        this.showFavorite = showFavorite;
    }

    @Override
    public final void onJsonReceived(JSONArray array) {
        int index = 0;
        switch (mode) {
            case 0:
                try {
                    while (index < array.length()) {
                        JSONObject item = array.getJSONObject(index);
                        // A row with cus_name "" and name "Gate" is added as "Gate"; both keys
                        // must exist, or getString throws.
                        String name = item.getString("cus_name");
                        String fallbackName = item.getString("name");
                        // Prefer the custom name when one is set
                        if (name.length() <= 0) {
                            name = fallbackName;
                        }
                        list.adapter.addItem(new CustomCctv(name, item, -1));
                        index++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CookieParser.runOnUiThread(list.getActivity(), new ListLoader(2, list, showFavorite));
                return;
            default:
                // The array's contents are ignored here, and only its size reaches the callback.
                CookieParser.runOnUiThread(list.getActivity(), new ItemCountUpdater(list, array.length(), showFavorite, 0));
                return;
        }
    }
}
