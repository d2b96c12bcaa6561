/*
 * Handles a JSON array of channels for a FragmentList and posts a follow-up to the UI thread. Mode
 * 0 adds one CustomCctv per row to the list's adapter, then posts ListLoader with mode 2. Any
 * other mode adds nothing and passes only the array's length, together with flag, to a
 * CountCallback.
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
    public final boolean flag;

    public ChannelListLoader(int mode, FragmentList fragmentList, boolean flag) {
        this.mode = mode;
        this.list = fragmentList;
        this.flag = flag;
    }

    @Override
    public final void onJsonReceived(JSONArray array) {
        int mode = this.mode;
        boolean flag = this.flag;
        int index = 0;
        FragmentList fragmentList = this.list;
        switch (mode) {
            case 0:
                int initialIndex = FragmentList.initialIndex;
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
                        fragmentList.adapter.addItem(new CustomCctv(name, item, -1));
                        index++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CookieParser.runOnUiThread(fragmentList.getActivity(), new ListLoader(2, fragmentList, flag));
                return;
            default:
                int initialIndex2 = FragmentList.initialIndex;
                // The array's contents are ignored here, and only its size reaches the callback.
                CookieParser.runOnUiThread(fragmentList.getActivity(), new ItemCountUpdater(fragmentList, array.length(), flag, 0));
                return;
        }
    }
}
