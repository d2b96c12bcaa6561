/*
 * Reloads the CityListFragment's list. Action 0 reads the list options, clears the adapter but
 * keeps its selected row, builds the SQL for the chosen sort order, swaps in a new RowAdapter when
 * the current one has the wrong mode, and starts the database query whose callback fills the rows.
 * Actions 1, 2 and any other value only notify the adapter and call owner.loadItems with
 * showFavorite.
 */
package app.ui;

import android.graphics.Color;

import androidx.core.view.inputmethod.b_2;
import util.AppUtils;
import app.list.RowAdapter;
import app.list.RowMode;
import app.tasks.AppConfig;
import v2.CookieParser;
import com.google.android.gms.internal.ads.AppPreferences;
import storage.db.DatabaseManager;

import java.util.HashMap;

public final class LoadListTask implements Runnable {

    public final int action;
    public final CityListFragment owner;
    /**
     * Passed unchanged to the query callbacks or to loadItems; this class does not read it
     * otherwise.
     */
    public final boolean showFavorite;

    public LoadListTask(int action, CityListFragment owner, boolean showFavorite) {
        this.action = action;
        this.owner = owner;
        this.showFavorite = showFavorite;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                final AppConfig config = AppConfig.INSTANCE;

                AppPreferences shp = AppPreferences.instance;
                config.favoritesOnly = shp.getBoolean("map_show_invisible_cctv", false);
                // Values other than 0, 1 or 2 build no query, so the switch below does nothing and
                // the list is left cleared.
                config.sortOrder = shp.getInt("list_mode");

                // only Chinese locales may pick the list mode
                if (!AppUtils.getLanguage().toUpperCase().startsWith("ZH_")) {
                    config.sortOrder = 2;
                }

                // The selected position is saved before clear() and put back only when it is not
                // -1, so the highlight survives a reload.
                int selected = owner.adapter.selectedPosition;
                owner.adapter.clear();
                if (selected > -1) {
                    owner.adapter.selectedPosition = selected;
                }
                String sql = "";
                switch (config.sortOrder) {
                    case 0:
                        // 依類型
                        sql = "SELECT parser, COUNT(parser) count FROM info WHERE visible='1' GROUP BY parser";
                        break;
                    case 1:
                        // 依縣市
                        sql = "SELECT city, parser, COUNT(city) count FROM info WHERE visible='1' GROUP BY city";
                        break;
                    case 2:
                        // 依最愛
                        sql = String.format("SELECT * FROM (%s) WHERE name NOT NULL", "SELECT c.*, d.cus_name FROM (SELECT b.*, a.favorite FROM (SELECT *, favorite FROM favorite WHERE favorite = 1) a LEFT OUTER JOIN info b ON a.id = b.id ORDER BY b.name ASC) c LEFT OUTER JOIN customize_name d ON c.id = d.id");
                        break;
                }

                b_2 renameListener = owner.renameListener;
                ListItemClickListener onItemClickListener = owner.mainListener;
                String themeColor = config.themeColor;
                switch (config.sortOrder) {
                    // Modes 0 and 1 do the same work: a TRIANGLE adapter and a CityListLoader with
                    // type 1; only the SQL text differs.
                    case 0: {
                        RowMode mode = owner.adapter.mode;
                        // A new adapter is built only when the mode differs; it gets the theme
                        // colour for the selected row, and ThreadTaskRunnable type 1 is posted to
                        // the UI thread.
                        if (mode != RowMode.TRIANGLE) {
                            RowAdapter adapter = new RowAdapter(owner.requireContext(), RowMode.TRIANGLE, onItemClickListener, renameListener, null);
                            adapter.selectedColor = Color.parseColor(themeColor);
                            owner.adapter = adapter;
                            CookieParser.runOnUiThread(owner.requireContext(), new ThreadTaskRunnable(owner, 1));
                        }
                        // Every name in owner.cityNames starts mapped to null; duplicate names
                        // collapse into one key.
                        HashMap cityMap = new HashMap<>();
                        for (String name : owner.cityNames) {
                            cityMap.put(name, null);
                        }
                        DatabaseManager.INSTANCE.cctvDb.query(sql, new CityListLoader(owner, showFavorite, cityMap, 1));
                        break;
                    }
                    case 1: {
                        RowMode mode = owner.adapter.mode;
                        if (mode != RowMode.TRIANGLE) {
                            RowAdapter adapter = new RowAdapter(owner.requireContext(), RowMode.TRIANGLE, onItemClickListener, renameListener, null);
                            adapter.selectedColor = Color.parseColor(themeColor);
                            owner.adapter = adapter;
                            CookieParser.runOnUiThread(owner.requireContext(), new ThreadTaskRunnable(owner, 1));
                        }
                        HashMap cityMap = new HashMap<>();
                        for (String name : owner.cityNames) {
                            cityMap.put(name, null);
                        }
                        DatabaseManager.INSTANCE.cctvDb.query(sql, new CityListLoader(owner, showFavorite, cityMap, 1));
                        break;
                    }
                    case 2: {
                        RowMode mode = owner.adapter.mode;
                        if (mode != RowMode.FAVORITE) {
                            // The favorite adapter also gets owner.rowActionListener, which the
                            // triangle adapter does not, and ThreadTaskRunnable type 2 is posted
                            // using owner.getActivity() instead of owner.requireContext().
                            RowAdapter adapter = new RowAdapter(owner.requireContext(), RowMode.FAVORITE, onItemClickListener, renameListener, owner.rowActionListener);
                            adapter.selectedColor = Color.parseColor(themeColor);
                            owner.adapter = adapter;
                            CookieParser.runOnUiThread(owner.getActivity(), new ThreadTaskRunnable(owner, 2));
                        }
                        DatabaseManager.INSTANCE.cctvDb.query(sql, new ListLoadCallback(1, owner, showFavorite));
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case 1: {
                // Actions 1 and 2 are identical: notify first, then loadItems with
                // showFavorite.
                owner.adapter.notifyDataSetChanged();
                owner.loadItems(showFavorite);
                break;
            }
            case 2:
            default: {
                owner.adapter.notifyDataSetChanged();
                owner.loadItems(showFavorite);
                break;
            }
        }
    }
}
