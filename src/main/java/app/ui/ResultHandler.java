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
import app.util.EncryptedDatabase;
import app.util.JsonCallback;
import callbacks.InputCallback;
import com.ant.cctv2022.Data.CctvItem;
import com.ant.cctv2022.Data.CustomCctv;
import com.ant.cctv2022.Pages.FragmentList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import util.AppUtils;
import net.sqlcipher.database.SQLiteDatabase;
import storage.db.DatabaseManager;
import v2.CookieParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both callbacks read the same five final fields, so an instance is fixed at construction.
 * `personPosition` is a row index for `onResult` but a list kind (10, 14 or other) for
 * `onJsonReceived`.
 */
public final class ResultHandler implements InputCallback, JsonCallback {
    public final int personPosition;
    /**
     * `onResult` branches on 0, 2, 4 and default; `onJsonReceived` branches on 1 and default.
     */
    public final int type;
    public final Object ui;   // FragmentList / CityListFragment / MarkerAndAnalyticsHandler / ActionDispatcher
    public final Object ui2;  // CctvItem / HashMap
    public final Object ui3;  // CustomCctv / SlidingPanel

    /**
     * Rename-callback constructor. The object must match the type: CityListFragment for 4,
     * MarkerAndAnalyticsHandler for 2, FragmentList for 0, and ActionDispatcher for any other
     * value.
     */
    public ResultHandler(final Object object, final CctvItem cctvItem, final CustomCctv customCctv, final int n, final int i) {
        this.type = i;
        this.ui = object;
        this.ui2 = cctvItem;
        this.ui3 = customCctv;
        this.personPosition = n;
    }

    /**
     * JSON-callback constructor. The fragment is cast to FragmentList for type 1 and to
     * CityListFragment otherwise, and `n` is the list kind that decides grouping.
     */
    public ResultHandler(final Fragment fragment, final int n, final HashMap hashMap, final SlidingPanel slidingPanel, final int i) {
        this.type = i;
        this.ui = fragment;
        this.personPosition = n;
        this.ui2 = hashMap;
        this.ui3 = slidingPanel;
    }

    /**
     * `s` is the new name and `b` tells whether it was accepted. When `b` is false every branch
     * returns without touching the database, the objects or the lists.
     */
    @Override
    public final void onResult(final String s, final boolean b) {
        // Starts true and is cleared only when `subPanels[0]` is hidden, so the fallback to the
        // fragment's main adapter happens only when neither sub-panel is shown.
        boolean b2 = true;
        switch (this.type) {
            case 4: {
                final CityListFragment cityListFragment = (CityListFragment) this.ui;
                final int personPosition = this.personPosition;
                final CctvItem favorite = (CctvItem) this.ui2;
                final CustomCctv person = (CustomCctv) this.ui3;
                int i = CityListFragment.DEFAULT_KIND;
                cityListFragment.getClass();
                if (b) {
                    // The database write comes first, then the in-memory CustomCctv, the CctvItem
                    // and the cache entry keyed by the same id, so later reads of any of them see
                    // the new name.
                    DatabaseManager.instance.personDb.setCustomName(favorite.id, s);
                    person.setName(s);
                    favorite.name = s;
                    AppConfig.INSTANCE.cache.put(favorite.id, favorite);
                    // Only one adapter is notified: `subPanels[1]` if shown, else `subPanels[0]`
                    // if shown, else the main list. For example, with panel 1 hidden and panel 0
                    // shown, row `personPosition` of panel 0 is redrawn.
                    if (cityListFragment.subPanels[1].isShown()) {
                        cityListFragment.subPanels[1].adapter.notifyItemChanged(personPosition);
                    }
                    else {
                        if (!cityListFragment.subPanels[0].isShown()) {
                            b2 = false;
                        }
                        if (b2) {
                            cityListFragment.subPanels[0].adapter.notifyItemChanged(personPosition);
                        }
                        else {
                            cityListFragment.adapter.notifyItemChanged(personPosition);
                        }
                    }
                }
                return;
            }
            default: {
                // Any type other than 0, 2 and 4 lands here, wherever `default` sits in the
                // switch. The dispatcher's `ui` is cast to CityListFragment, so the same refresh
                // rules as case 4 apply to that fragment.
                final ActionDispatcher actionDispatcher = (ActionDispatcher) this.ui;
                final int personPosition2 = this.personPosition;
                final CctvItem favorite2 = (CctvItem) this.ui2;
                final CustomCctv person2 = (CustomCctv) this.ui3;
                actionDispatcher.getClass();
                if (b) {
                    DatabaseManager.instance.personDb.setCustomName(favorite2.id, s);
                    person2.setName(s);
                    favorite2.name = s;
                    AppConfig.INSTANCE.cache.put(favorite2.id, favorite2);
                    if (((CityListFragment)actionDispatcher.target).subPanels[1].isShown()) {
                        ((CityListFragment)actionDispatcher.target).subPanels[1].adapter.notifyItemChanged(personPosition2);
                    }
                    else {
                        if (!((CityListFragment)actionDispatcher.target).subPanels[0].isShown()) {
                            b2 = false;
                        }
                        if (b2) {
                            ((CityListFragment)actionDispatcher.target).subPanels[0].adapter.notifyItemChanged(personPosition2);
                        }
                        else {
                            ((CityListFragment)actionDispatcher.target).adapter.notifyItemChanged(personPosition2);
                        }
                    }
                }
                return;
            }
            case 2: {
                // Same steps as case 4, but the lists live on the FragmentList held in the
                // handler's `ui` field.
                final MarkerAndAnalyticsHandler markerAndAnalyticsHandler = (MarkerAndAnalyticsHandler) this.ui;
                final int personPosition3 = this.personPosition;
                final CctvItem favorite3 = (CctvItem) this.ui2;
                final CustomCctv person3 = (CustomCctv) this.ui3;
                markerAndAnalyticsHandler.getClass();
                if (b) {
                    DatabaseManager.instance.personDb.setCustomName(favorite3.id, s);
                    person3.setName(s);
                    favorite3.name = s;
                    AppConfig.INSTANCE.cache.put(favorite3.id, favorite3);
                    if (((FragmentList)markerAndAnalyticsHandler.target).subPanels[1].isShown()) {
                        ((FragmentList)markerAndAnalyticsHandler.target).subPanels[1].adapter.notifyItemChanged(personPosition3);
                    }
                    else {
                        if (!((FragmentList)markerAndAnalyticsHandler.target).subPanels[0].isShown()) {
                            b2 = false;
                        }
                        if (b2) {
                            ((FragmentList)markerAndAnalyticsHandler.target).subPanels[0].adapter.notifyItemChanged(personPosition3);
                        }
                        else {
                            ((FragmentList)markerAndAnalyticsHandler.target).adapter.notifyItemChanged(personPosition3);
                        }
                    }
                }
                return;
            }
            // FragmentList as the direct owner: the same writes and single-adapter refresh, using
            // this fragment's own sub-panels.
            case 0: {
                final FragmentList fragmentList2 = (FragmentList) this.ui;
                final int personPosition5 = this.personPosition;
                final CctvItem favorite5 = (CctvItem) this.ui2;
                final CustomCctv person5 = (CustomCctv) this.ui3;
                int i = FragmentList.initialIndex;
                fragmentList2.getClass();
                if (b) {
                    DatabaseManager.instance.personDb.setCustomName(favorite5.id, s);
                    person5.setName(s);
                    favorite5.name = s;
                    AppConfig.INSTANCE.cache.put(favorite5.id, favorite5);
                    if (fragmentList2.subPanels[1].isShown()) {
                        fragmentList2.subPanels[1].adapter.notifyItemChanged(personPosition5);
                    }
                    else {
                        if (!fragmentList2.subPanels[0].isShown()) {
                            b2 = false;
                        }
                        if (b2) {
                            fragmentList2.subPanels[0].adapter.notifyItemChanged(personPosition5);
                        }
                        else {
                            fragmentList2.adapter.notifyItemChanged(personPosition5);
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
            // Every type except 1 treats `ui` as a CityListFragment and reads `personPosition` as
            // the list kind.
            default: {
                final CityListFragment cityListFragment = (CityListFragment) this.ui;
                final int defaultKind = this.personPosition;
                // The map belongs to the caller and is never cleared here. Keys already in it keep
                // their counts, and new counts are added on top.
                final HashMap map = (HashMap) this.ui2;
                final SlidingPanel slidingPanel = (SlidingPanel) this.ui3;
                final int defaultKind2 = CityListFragment.DEFAULT_KIND;
                cityListFragment.getClass();
                try {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        final JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // A non-empty trimmed `cus_name` replaces the trimmed name; an empty or
                        // missing `cus_name` keeps the name.
                        String s = jsonObject.getString("name").trim();
                        if (jsonObject.has("cus_name")) {
                            final String string = jsonObject.getString("cus_name").trim();
                            if (!string.isEmpty()) {
                                s = string;
                            }
                        }
                        // A record whose chosen name is empty adds no row. Its info row is deleted
                        // by id, with any SQLException ignored; a record that also lacks an id is
                        // just skipped.
                        if (s.isEmpty()) {
                            final String id = AppUtils.getJsonString(jsonObject, "id");
                            if (id.isEmpty()) {
                                continue;
                            }
                            final EncryptedDatabase infoDb = DatabaseManager.instance.infoDb;
                            final SQLiteDatabase database = infoDb.database;
                            try {
                                database.execSQL("DELETE FROM info WHERE id LIKE ?", new Object[]{id});
                            } catch (SQLException ex) {
                            }
                        }
                        else {
                            if (defaultKind == 10) {
                                // group by the road name before the "K" mileage marker
                                String s2 = s.toUpperCase().split("K")[0];
                                // Scans backwards from the last character down to index 1 and cuts
                                // the key right after the first character found that
                                // `routeLetters` contains. E.g. "N3S 12K+300" split on K gives
                                // "N3S 12", and if "S" is a direction name the key becomes "N3S".
                                // With no match, the whole prefix is the key. The split cuts at
                                // the first K anywhere in the upper-cased name.
                                for (int n = s2.length() - 1; n > 0; --n) {
                                    if (cityListFragment.routeLetters.contains(s2.substring(n, n + 1))) {
                                        s2 = s2.substring(0, n + 1);
                                        break;
                                    }
                                }
                                // A missing key starts at 0 so the next line can add the record's
                                // count. A record without `count` throws JSONException, which ends
                                // the whole loop.
                                if (!map.containsKey(s2)) {
                                    map.put(s2, 0);
                                }
                                map.put(s2, ((Integer) map.get(s2)) + jsonObject.getInt("count"));
                            }
                            else if (defaultKind != 14) {
                                // Kinds other than 10 and 14 produce one row per record, built
                                // from the name and the full JSON object with -1 as the kind.
                                slidingPanel.adapter.addItem(new CustomCctv(s, jsonObject, -1));
                            }
                            else {
                                // Kind 14 groups by the first space-separated word. "Taipei A"
                                // with count 3 and "Taipei B" with count 2 give one key "Taipei"
                                // totalling 5.
                                final String s3 = s.split(" ")[0];
                                if (!map.containsKey(s3)) {
                                    map.put(s3, 0);
                                }
                                map.put(s3, ((Integer) map.get(s3)) + jsonObject.getInt("count"));
                            }
                        }
                    }
                    // Grouped kinds add rows only after the loop, one per key, each carrying the
                    // summed count and the kind. They are ordered by ItemComparator in mode 0 for
                    // kind 10 and mode 1 for kind 14.
                    if (defaultKind == 10) {
                        final ArrayList<String> list = new ArrayList<String>(map.keySet());
                        list.sort(new ItemComparator(cityListFragment, 0));
                        for (final String s4 : list) {
                            slidingPanel.adapter.addItem(new CustomCctv(s4, (Integer) map.get(s4), defaultKind));
                        }
                    }
                    else if (defaultKind == 14) {
                        final ArrayList<String> list2 = new ArrayList<String>(map.keySet());
                        list2.sort(new ItemComparator(cityListFragment, 1));
                        for (final String s5 : list2) {
                            slidingPanel.adapter.addItem(new CustomCctv(s5, (Integer) map.get(s5), defaultKind));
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
                final FragmentList fragmentList = (FragmentList) this.ui;
                final int defaultKind3 = this.personPosition;
                final HashMap map2 = (HashMap) this.ui2;
                final SlidingPanel slidingPanel2 = (SlidingPanel) this.ui3;
                final int defaultKind4 = FragmentList.initialIndex;
                fragmentList.getClass();
                try {
                    for (int i2 = 0; i2 < jsonArray.length(); ++i2) {
                        final JSONObject jsonObject2 = jsonArray.getJSONObject(i2);
                        // Here `cus_name` is required and trimmed. A record without it throws and
                        // ends the loop, unlike the default branch where it is optional.
                        final String trim = jsonObject2.getString("cus_name").trim();
                        final String trim2 = jsonObject2.getString("name").trim();
                        String s6;
                        if (trim.length() > 0) {
                            s6 = trim;
                        }
                        else {
                            s6 = trim2;
                        }
                        // Same cleanup as the default branch: an empty name deletes the info row
                        // by id, or the record is skipped when the id is empty too.
                        if (s6.length() == 0) {
                            final String id2 = AppUtils.getJsonString(jsonObject2, "id");
                            if (id2.length() <= 0) {
                                continue;
                            }
                            final EncryptedDatabase infoDb2 = DatabaseManager.instance.infoDb;
                            final SQLiteDatabase database2 = infoDb2.database;
                            try {
                                database2.execSQL("DELETE FROM info WHERE id LIKE ?", new Object[]{id2});
                            } catch (SQLException ex) {
                            }
                        }
                        else {
                            if (defaultKind3 == 10) {
                                // group by the road name before the "K" mileage marker
                                String s7 = s6.toUpperCase().split("K")[0];
                                for (int n2 = s7.length() - 1; n2 > 0; --n2) {
                                    // Backward scan as in the default branch, cutting after the
                                    // first character found that `routeLetters` contains.
                                    if (fragmentList.routeLetters.contains(s7.substring(n2, n2 + 1))) {
                                        s7 = s7.substring(0, n2 + 1);
                                        break;
                                    }
                                }
                                if (!map2.containsKey(s7)) {
                                    map2.put(s7, 0);
                                }
                                map2.put(s7, ((Integer) map2.get(s7)) + jsonObject2.getInt("count"));
                            }
                            else if (defaultKind3 != 14) {
                                slidingPanel2.adapter.addItem(new CustomCctv(s6, jsonObject2, -1));
                            }
                            else {
                                final String s8 = s6.split(" ")[0];
                                if (!map2.containsKey(s8)) {
                                    map2.put(s8, 0);
                                }
                                map2.put(s8, ((Integer) map2.get(s8)) + jsonObject2.getInt("count"));
                            }
                        }
                    }
                    // After all records are counted, the keys are sorted with `Collections.sort`
                    // and turned into one row each with the summed count.
                    if (defaultKind3 == 10) {
                        final ArrayList<String> list3 = new ArrayList<String>(map2.keySet());
                        Collections.sort(list3, new ItemComparator(fragmentList, 0));
                        for (final String s9 : list3) {
                            slidingPanel2.adapter.addItem(new CustomCctv(s9, (Integer) map2.get(s9), defaultKind3));
                        }
                    }
                    else if (defaultKind3 == 14) {
                        final ArrayList<String> list4 = new ArrayList<String>(map2.keySet());
                        Collections.sort(list4, new ItemComparator(fragmentList, 1));
                        for (final String s10 : list4) {
                            slidingPanel2.adapter.addItem(new CustomCctv(s10, (Integer) map2.get(s10), defaultKind3));
                        }
                    }
                }
                catch (JSONException ex2) {
                    ex2.printStackTrace();
                }
                // Runs after success or a JSON error; NotifyAdapterRunnable receives both the
                // fragment and the panel.
                CookieParser.runOnUi(fragmentList.getActivity(), new NotifyAdapterRunnable(fragmentList, slidingPanel2, 0));
                return;
            }
        }
    }
}
