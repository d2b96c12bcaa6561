/*
 * Callback that carries an owner object, two payload objects and an int, and uses the int `type`
 * to pick a branch when a rename result or a JSON array arrives. `onResult` handles a rename: it
 * writes the new name to the person database, the CustomCctv, the CctvItem and the shared
 * AppConfig cache, then refreshes one row in whichever list is visible. `onJsonReceived` turns an
 * array of camera records into CustomCctv rows on a SlidingPanel. It adds either one row per
 * record or one row per grouped name with summed counts, then hands the panel off for an update.
 * The casts in each callback expect the objects supplied by the matching constructor.
 */
package app.ui;

import android.database.SQLException;

import androidx.fragment.app.Fragment;

import app.cctv.map.ActionDispatcher;
import app.map.marker.MarkerAndAnalyticsHandler;
import app.tasks.AppConfig;
import app.util.JsonCallback;
import callbacks.InputCallback;
import com.ant.cctv2022.Data.CctvItem;
import com.ant.cctv2022.Data.CustomCctv;
import com.ant.cctv2022.Pages.FragmentList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import util.AppUtils;
import storage.db.DatabaseManager;
import v2.CookieParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both callbacks read the same five final fields, so an instance is fixed at construction.
 * `position` is a row index for `onResult` but a list kind (10, 14 or other) for
 * `onJsonReceived`.
 */
public final class ResultHandler implements InputCallback, JsonCallback {
    public final int position;
    /**
     * `onResult` branches on 0, 2, 4 and default; `onJsonReceived` branches on 1 and default.
     */
    public final int type;
    public final Object owner; // FragmentList / CityListFragment / MarkerAndAnalyticsHandler / ActionDispatcher
    public final Object cctvOrCounts; // CctvItem / HashMap
    public final Object rowOrPanel; // CustomCctv / SlidingPanel

    /**
     * Rename-callback constructor. The object must match the type: CityListFragment for 4,
     * MarkerAndAnalyticsHandler for 2, FragmentList for 0, and ActionDispatcher for any other
     * value.
     */
    public ResultHandler(final Object owner, final CctvItem cctv, final CustomCctv row, final int position, final int type) {
        this.type = type;
        this.owner = owner;
        this.cctvOrCounts = cctv;
        this.rowOrPanel = row;
        this.position = position;
    }

    /**
     * JSON-callback constructor. The fragment is cast to FragmentList for type 1 and to
     * CityListFragment otherwise, and `listKind` decides grouping.
     */
    public ResultHandler(final Fragment fragment, final int listKind, final HashMap counts, final SlidingPanel panel, final int type) {
        this.type = type;
        this.owner = fragment;
        this.position = listKind;
        this.cctvOrCounts = counts;
        this.rowOrPanel = panel;
    }

    /**
     * `name` is the new name and `accepted` tells whether it was accepted. When it is false every branch
     * returns without touching the database, the objects or the lists.
     */
    @Override
    public final void onResult(final String name, final boolean accepted) {
        // Starts true and is cleared only when `subPanels[0]` is hidden, so the fallback to the
        // fragment's main adapter happens only when neither sub-panel is shown.
        boolean firstPanelShown = true;
        switch (this.type) {
            case 4: {
                final CityListFragment cityListFragment = (CityListFragment) this.owner;
                final CctvItem cctv = (CctvItem) this.cctvOrCounts;
                final CustomCctv row = (CustomCctv) this.rowOrPanel;
                if (accepted) {
                    // The database write comes first, then the in-memory CustomCctv, the CctvItem
                    // and the cache entry keyed by the same id, so later reads of any of them see
                    // the new name.
                    DatabaseManager.instance.personDb.setCustomName(cctv.id, name);
                    row.setName(name);
                    cctv.name = name;
                    AppConfig.INSTANCE.cache.put(cctv.id, cctv);
                    // Only one adapter is notified: `subPanels[1]` if shown, else `subPanels[0]`
                    // if shown, else the main list. For example, with panel 1 hidden and panel 0
                    // shown, row `position` of panel 0 is redrawn.
                    if (cityListFragment.subPanels[1].isShown()) {
                        cityListFragment.subPanels[1].adapter.notifyItemChanged(position);
                    }
                    else {
                        if (!cityListFragment.subPanels[0].isShown()) {
                            firstPanelShown = false;
                        }
                        if (firstPanelShown) {
                            cityListFragment.subPanels[0].adapter.notifyItemChanged(position);
                        }
                        else {
                            cityListFragment.adapter.notifyItemChanged(position);
                        }
                    }
                }
                return;
            }
            default: {
                // Any type other than 0, 2 and 4 lands here, wherever `default` sits in the
                // switch. The dispatcher's `target` is cast to CityListFragment, so the same refresh
                // rules as case 4 apply to that fragment.
                final ActionDispatcher actionDispatcher = (ActionDispatcher) this.owner;
                final CctvItem cctv = (CctvItem) this.cctvOrCounts;
                final CustomCctv row = (CustomCctv) this.rowOrPanel;
                if (accepted) {
                    DatabaseManager.instance.personDb.setCustomName(cctv.id, name);
                    row.setName(name);
                    cctv.name = name;
                    AppConfig.INSTANCE.cache.put(cctv.id, cctv);
                    if (((CityListFragment)actionDispatcher.target).subPanels[1].isShown()) {
                        ((CityListFragment)actionDispatcher.target).subPanels[1].adapter.notifyItemChanged(position);
                    }
                    else {
                        if (!((CityListFragment)actionDispatcher.target).subPanels[0].isShown()) {
                            firstPanelShown = false;
                        }
                        if (firstPanelShown) {
                            ((CityListFragment)actionDispatcher.target).subPanels[0].adapter.notifyItemChanged(position);
                        }
                        else {
                            ((CityListFragment)actionDispatcher.target).adapter.notifyItemChanged(position);
                        }
                    }
                }
                return;
            }
            case 2: {
                // Same steps as case 4, but the lists live on the FragmentList held in the
                // handler's `target` field.
                final MarkerAndAnalyticsHandler markerAndAnalyticsHandler = (MarkerAndAnalyticsHandler) this.owner;
                final CctvItem cctv = (CctvItem) this.cctvOrCounts;
                final CustomCctv row = (CustomCctv) this.rowOrPanel;
                if (accepted) {
                    DatabaseManager.instance.personDb.setCustomName(cctv.id, name);
                    row.setName(name);
                    cctv.name = name;
                    AppConfig.INSTANCE.cache.put(cctv.id, cctv);
                    if (((FragmentList)markerAndAnalyticsHandler.target).subPanels[1].isShown()) {
                        ((FragmentList)markerAndAnalyticsHandler.target).subPanels[1].adapter.notifyItemChanged(position);
                    }
                    else {
                        if (!((FragmentList)markerAndAnalyticsHandler.target).subPanels[0].isShown()) {
                            firstPanelShown = false;
                        }
                        if (firstPanelShown) {
                            ((FragmentList)markerAndAnalyticsHandler.target).subPanels[0].adapter.notifyItemChanged(position);
                        }
                        else {
                            ((FragmentList)markerAndAnalyticsHandler.target).adapter.notifyItemChanged(position);
                        }
                    }
                }
                return;
            }
            // FragmentList as the direct owner: the same writes and single-adapter refresh, using
            // this fragment's own sub-panels.
            case 0: {
                final FragmentList fragmentList = (FragmentList) this.owner;
                final CctvItem cctv = (CctvItem) this.cctvOrCounts;
                final CustomCctv row = (CustomCctv) this.rowOrPanel;
                if (accepted) {
                    DatabaseManager.instance.personDb.setCustomName(cctv.id, name);
                    row.setName(name);
                    cctv.name = name;
                    AppConfig.INSTANCE.cache.put(cctv.id, cctv);
                    if (fragmentList.subPanels[1].isShown()) {
                        fragmentList.subPanels[1].adapter.notifyItemChanged(position);
                    }
                    else {
                        if (!fragmentList.subPanels[0].isShown()) {
                            firstPanelShown = false;
                        }
                        if (firstPanelShown) {
                            fragmentList.subPanels[0].adapter.notifyItemChanged(position);
                        }
                        else {
                            fragmentList.adapter.notifyItemChanged(position);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Each element is a camera record with `name`, `cus_name`, `id` and, for kinds 10 and 14,
     * `count`. Rows go straight into the panel's adapter, and the panel update is handed off after
     * the loop even if parsing stopped early.
     */
    @Override
    public final void onJsonReceived(final JSONArray jsonArray) {
        switch (this.type) {
            // Every type except 1 treats `owner` as a CityListFragment and reads `position` as
            // the list kind.
            default: {
                final CityListFragment cityListFragment = (CityListFragment) this.owner;
                final int listKind = this.position;
                // The map belongs to the caller and is never cleared here. Keys already in it keep
                // their counts, and new counts are added on top.
                final HashMap counts = (HashMap) this.cctvOrCounts;
                final SlidingPanel slidingPanel = (SlidingPanel) this.rowOrPanel;
                try {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        final JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // A non-empty trimmed `cus_name` replaces the trimmed name; an empty or
                        // missing `cus_name` keeps the name.
                        String name = jsonObject.getString("name").trim();
                        if (jsonObject.has("cus_name")) {
                            final String customName = jsonObject.getString("cus_name").trim();
                            if (!customName.isEmpty()) {
                                name = customName;
                            }
                        }
                        // A record whose chosen name is empty adds no row. Its info row is deleted
                        // by id, with any SQLException ignored; a record that also lacks an id is
                        // just skipped.
                        if (name.isEmpty()) {
                            final String id = AppUtils.getJsonString(jsonObject, "id");
                            if (id.isEmpty()) {
                                continue;
                            }
                            try {
                                DatabaseManager.instance.infoDb.database.execSQL("DELETE FROM info WHERE id LIKE ?", new Object[]{id});
                            } catch (SQLException ex) {
                            }
                        }
                        else {
                            if (listKind == 10) {
                                // group by the road name before the "K" mileage marker
                                String key = name.toUpperCase().split("K")[0];
                                // Scans backwards from the last character down to index 1 and cuts
                                // the key right after the first character found that
                                // `routeLetters` contains. E.g. "N3S 12K+300" split on K gives
                                // "N3S 12", and if "S" is a direction name the key becomes "N3S".
                                // With no match, the whole prefix is the key. The split cuts at
                                // the first K anywhere in the upper-cased name.
                                for (int n = key.length() - 1; n > 0; --n) {
                                    if (cityListFragment.routeLetters.contains(key.substring(n, n + 1))) {
                                        key = key.substring(0, n + 1);
                                        break;
                                    }
                                }
                                // A missing key starts at 0 so the next line can add the record's
                                // count. A record without `count` throws JSONException, which ends
                                // the whole loop.
                                if (!counts.containsKey(key)) {
                                    counts.put(key, 0);
                                }
                                counts.put(key, ((Integer) counts.get(key)) + jsonObject.getInt("count"));
                            }
                            else if (listKind != 14) {
                                // Kinds other than 10 and 14 produce one row per record, built
                                // from the name and the full JSON object with -1 as the kind.
                                slidingPanel.adapter.addItem(new CustomCctv(name, jsonObject, -1));
                            }
                            else {
                                // Kind 14 groups by the first space-separated word. "Taipei A"
                                // with count 3 and "Taipei B" with count 2 give one key "Taipei"
                                // totalling 5.
                                final String key = name.split(" ")[0];
                                if (!counts.containsKey(key)) {
                                    counts.put(key, 0);
                                }
                                counts.put(key, ((Integer) counts.get(key)) + jsonObject.getInt("count"));
                            }
                        }
                    }
                    // Grouped kinds add rows only after the loop, one per key, each carrying the
                    // summed count and the kind. They are ordered by ItemComparator in mode 0 for
                    // kind 10 and mode 1 for kind 14.
                    if (listKind == 10) {
                        final ArrayList<String> keys = new ArrayList<String>(counts.keySet());
                        keys.sort(new ItemComparator(cityListFragment, 0));
                        for (final String key : keys) {
                            slidingPanel.adapter.addItem(new CustomCctv(key, (Integer) counts.get(key), listKind));
                        }
                    }
                    else if (listKind == 14) {
                        final ArrayList<String> keys = new ArrayList<String>(counts.keySet());
                        keys.sort(new ItemComparator(cityListFragment, 1));
                        for (final String key : keys) {
                            slidingPanel.adapter.addItem(new CustomCctv(key, (Integer) counts.get(key), listKind));
                        }
                    }
                }
                catch (JSONException ex) {
                    // A JSON error stops the loop and skips the sorting step, but rows already
                    // added to the adapter stay.
                    ex.printStackTrace();
                }
                // Reached after both success and error, so the AdapterUpdater is handed to
                // `CookieParser.runOnUi` once per callback.
                CookieParser.runOnUi(cityListFragment.getActivity(), new AdapterUpdater(slidingPanel, 2));
                return;
            }
            case 1: {
                // Type 1 mirrors the default branch for a FragmentList, using `routeLetters` as
                // the cut set and ItemComparator for ordering.
                final FragmentList fragmentList = (FragmentList) this.owner;
                final int listKind = this.position;
                final HashMap counts = (HashMap) this.cctvOrCounts;
                final SlidingPanel slidingPanel = (SlidingPanel) this.rowOrPanel;
                try {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        final JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Here `cus_name` is required and trimmed. A record without it throws and
                        // ends the loop, unlike the default branch where it is optional.
                        final String customName = jsonObject.getString("cus_name").trim();
                        final String plainName = jsonObject.getString("name").trim();
                        String name;
                        if (customName.length() > 0) {
                            name = customName;
                        }
                        else {
                            name = plainName;
                        }
                        // Same cleanup as the default branch: an empty name deletes the info row
                        // by id, or the record is skipped when the id is empty too.
                        if (name.length() == 0) {
                            final String id = AppUtils.getJsonString(jsonObject, "id");
                            if (id.length() <= 0) {
                                continue;
                            }
                            try {
                                DatabaseManager.instance.infoDb.database.execSQL("DELETE FROM info WHERE id LIKE ?", new Object[]{id});
                            } catch (SQLException ex) {
                            }
                        }
                        else {
                            if (listKind == 10) {
                                // group by the road name before the "K" mileage marker
                                String key = name.toUpperCase().split("K")[0];
                                for (int n = key.length() - 1; n > 0; --n) {
                                    // Backward scan as in the default branch, cutting after the
                                    // first character found that `routeLetters` contains.
                                    if (fragmentList.routeLetters.contains(key.substring(n, n + 1))) {
                                        key = key.substring(0, n + 1);
                                        break;
                                    }
                                }
                                if (!counts.containsKey(key)) {
                                    counts.put(key, 0);
                                }
                                counts.put(key, ((Integer) counts.get(key)) + jsonObject.getInt("count"));
                            }
                            else if (listKind != 14) {
                                slidingPanel.adapter.addItem(new CustomCctv(name, jsonObject, -1));
                            }
                            else {
                                final String key = name.split(" ")[0];
                                if (!counts.containsKey(key)) {
                                    counts.put(key, 0);
                                }
                                counts.put(key, ((Integer) counts.get(key)) + jsonObject.getInt("count"));
                            }
                        }
                    }
                    // After all records are counted, the keys are sorted with `Collections.sort`
                    // and turned into one row each with the summed count.
                    if (listKind == 10) {
                        final ArrayList<String> keys = new ArrayList<String>(counts.keySet());
                        Collections.sort(keys, new ItemComparator(fragmentList, 0));
                        for (final String key : keys) {
                            slidingPanel.adapter.addItem(new CustomCctv(key, (Integer) counts.get(key), listKind));
                        }
                    }
                    else if (listKind == 14) {
                        final ArrayList<String> keys = new ArrayList<String>(counts.keySet());
                        Collections.sort(keys, new ItemComparator(fragmentList, 1));
                        for (final String key : keys) {
                            slidingPanel.adapter.addItem(new CustomCctv(key, (Integer) counts.get(key), listKind));
                        }
                    }
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                }
                // Runs after success or a JSON error; NotifyAdapterRunnable receives both the
                // fragment and the panel.
                CookieParser.runOnUi(fragmentList.getActivity(), new NotifyAdapterRunnable(fragmentList, slidingPanel, 0));
                return;
            }
        }
    }
}
