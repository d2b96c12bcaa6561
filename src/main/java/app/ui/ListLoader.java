/*
 * Runnable that refreshes a FragmentList. Mode 0 rebuilds the list: it reads the sort order and
 * favorites flag into AppConfig, clears the adapter while keeping its selection, picks an SQL
 * query for the sort order, switches the adapter to the matching RowMode if needed and passes the
 * query to CityListLoader or ChannelListLoader. Any other mode only notifies the current adapter
 * and calls the fragment's own loadList.
 */
package app.ui;

import android.graphics.Color;

import androidx.core.view.inputmethod.b_2;

import app.list.RowAdapter;
import app.list.RowMode;
import app.tasks.AppConfig;
import v2.CookieParser;
import com.ant.cctv2022.Pages.FragmentList;
import com.google.android.gms.internal.ads.AppPreferences;

import storage.db.DatabaseManager;

import java.util.HashMap;

public final class ListLoader implements Runnable {

    public final int mode;
    /**
     * Passed on to the loaders and to FragmentList.loadList; not read here.
     */
    public final boolean showFavorite;
    public final FragmentList list;

    public ListLoader(
            final int mode, final FragmentList list, final boolean showFavorite
    ) {
        this.mode = mode;
        this.list = list;
        this.showFavorite = showFavorite;
    } // constructor()

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                this.loadList(this.list, this.showFavorite);
                break;
            case 1: {
                this.list.adapter.notifyDataSetChanged();
                this.list.loadList(this.showFavorite);
                break;
            }
            default: {
                this.list.adapter.notifyDataSetChanged();
                this.list.loadList(this.showFavorite);
                break;
            }
        }
    } // run()

    private void loadList(
            final FragmentList list, final boolean showFavorite
    ) {
        final AppConfig config = AppConfig.INSTANCE;
        config.sortOrder = AppPreferences.instance.getInt("list_mode");
        config.favoritesOnly = AppPreferences.instance.getBoolean("map_show_invisible_cctv", false);
        // clear() drops the selection, so it is put back afterwards
        final int selectedPosition = list.adapter.selectedPosition;
        list.adapter.clear();
        if (selectedPosition > -1) {
            list.adapter.selectedPosition = selectedPosition;
        }

        // Orders 0 and 1 return one row per parser or per city with a count of visible cameras;
        // order 2 returns favorite cameras joined with info and any custom name, sorted by name.
        final String sql;
        switch (config.sortOrder) {
            case 0:
                sql = "SELECT parser, COUNT(parser) count FROM info WHERE visible='1' GROUP BY parser";
                break;
            case 1:
                sql = "SELECT city, parser, COUNT(city) count FROM info WHERE visible='1' GROUP BY city";
                break;
            case 2:
                sql = "SELECT * FROM (SELECT c.*, d.cus_name" +
                        " FROM (" +
                        "SELECT b.*, a.favorite" +
                        " FROM (SELECT *, favorite FROM favorite WHERE favorite = 1) a" +
                        " LEFT OUTER JOIN info b" +
                        " ON a.id = b.id ORDER BY b.name ASC" +
                        ") c" +
                        " LEFT OUTER JOIN customize_name d" +
                        " ON c.id = d.id) WHERE name NOT NULL";
                break;
            default:
                // No branch below runs for an unknown order, so the list is left cleared and no
                // query is issued.
                sql = "";
                break;
        }

        final b_2 renameListener = list.renameListener;
        final ItemClickDispatcher mainListener = list.mainListener;
        if (config.sortOrder == 0 || config.sortOrder == 1) {
            // The adapter is rebuilt only when its mode differs, e.g. going from order 2 to 1
            // replaces a FAVORITE adapter with a TRIANGLE one, while going from 0 to 1 keeps it.
            if (list.adapter.mode != RowMode.TRIANGLE) {
                list.adapter = new RowAdapter(list.getContext(), RowMode.TRIANGLE, mainListener, renameListener, null);
                // Color.parseColor throws IllegalArgumentException if the theme colour string is
                // not a recognized colour.
                list.adapter.selectedColor = Color.parseColor(list.webFragment.m_themeColor);
                // The replaced adapter must be attached to listView again, which AdapterRefresher
                // does on the UI thread.
                CookieParser.runOnUiThread(list.getActivity(), new AdapterRefresher(list, 0));
            }
            final HashMap<String, Boolean> cityChecker = new HashMap<>();
            // Every region name maps to null; duplicate names collapse into one key.
            for (final String cityName : list.regionNames) cityChecker.put(cityName, null);
            final CityListLoader callback = new CityListLoader(list, showFavorite, cityChecker, 0);
            DatabaseManager.instance.infoDb.query(sql, callback);
        } else if (config.sortOrder == 2) {
            if (list.adapter.mode != RowMode.FAVORITE) {
                // Unlike the TRIANGLE adapter, this one also receives the fragment's
                // rowActionListener.
                list.adapter = new RowAdapter(list.getContext(), RowMode.FAVORITE, mainListener, renameListener, list.rowActionListener);
                list.adapter.selectedColor = Color.parseColor(list.webFragment.m_themeColor);
                CookieParser.runOnUiThread(list.getActivity(), new AdapterRefresher(list, 1));
            }
            final ChannelListLoader callback = new ChannelListLoader(0, list, showFavorite);
            DatabaseManager.instance.infoDb.query(sql, callback);
        }
    } // loadList()
} // class()
