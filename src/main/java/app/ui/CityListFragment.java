/*
 * Lists rows of the info table grouped by city, district or road group, using a main list and two
 * sliding panels for drill-down. onCreateView wires the views, fills the lookup tables and creates
 * one SlidingPanel and one PanelQuery per panel index. onViewCreated then starts the first load
 * and, when enabled, the highway speed thread, so the loaders must run only after onCreateView.
 * Each loader reads AppConfig.INSTANCE.sortOrder, builds an SQL string and passes it to
 * DatabaseManager.INSTANCE.infoDb.query with a callback that fills the adapter or panel.
 * queryStates[k] remembers the last query shown in subPanels[k] so that reopening the same list
 * keeps its selection.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.cctv.map.ActionDispatcher;
import app.list.RowAdapter;
import app.list.RowMode;
import app.tasks.AppConfig;

import com.ant.cctv2022.Component.SwipeListView.SwipeListView;
import com.ant.cctv2022.MainActivity2;
import com.ant.cctv2022.R;
import com.google.android.gms.internal.ads.AppPreferences;

import hamburger.HamburgerStyle;

import storage.db.DatabaseManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

public class CityListFragment extends BackHandlingFragment {
    public static final int DEFAULT_KIND = 0;

    public ImageView shareButton = null;
    public ImageView scanButton = null;
    public SwipeListView listView = null;
    public RowAdapter adapter = null;
    /**
     * Slots 0 and 1 are the drill-down panels. The kind argument of loadSubItems and
     * loadFilteredItems indexes this array and queryStates, so it must be 0 or 1, or an
     * ArrayIndexOutOfBoundsException follows.
     */
    public final SlidingPanel[] subPanels = new SlidingPanel[2];
    /**
     * Each entry's position is given by its trailing index comment, so inserting an entry shifts
     * every later index.
     */
    public final String[] cityNames = new String[]{
            "我的最愛",  //0
            "基隆市",  //1
            "台北市",  //2
            "新北市",  //3
            "桃園市",  //4
            "新竹縣",  //5
            "新竹市",  //6
            "苗栗縣",  //7
            "台中市",  //8
            "彰化縣",  //9
            "南投縣",  //10
            "雲林縣",  //11
            "嘉義市",  //12
            "嘉義縣",  //13
            "台南市",  //14
            "高雄市",  //15
            "屏東縣",  //16
            "宜蘭縣",  //17
            "花蓮縣",  //18
            "台東縣",  //19
            "國道/快速道路",  //20
            "省道",  //21
            "水利署",  //22
            "風景區"//23
    };
    /**
     * This and the next two lists are empty until onCreateView fills them.
     */
    public final ArrayList highwayNames = new ArrayList();
    public final ArrayList digits = new ArrayList();
    public final ArrayList routeLetters = new ArrayList();
    /**
     * Keys 0 to 20 are autoboxed Integers set in onCreateView, and keys 4, 9, 15 and 16 hold the
     * "---" placeholder.
     */
    public final HashMap cityMap = new HashMap();
    /**
     * Holds the kind, title, parser and region of the last query per panel, which decides whether
     * a panel's selected row survives a reload.
     */
    public final PanelQuery[] queryStates = new PanelQuery[2];
    /**
     * onViewCreated starts a new speed thread only while this is null.
     */
    public Thread highwayThread = null;
    public boolean highwayEnabled = false;
    /**
     * Index 0 serves the main adapter, and 1 and 2 serve subPanels[0] and subPanels[1].
     */
    public final ListItemClickListener mainListener = new ListItemClickListener(this, 0);
    public final ListItemClickListener sub0Listener = new ListItemClickListener(this, 1);
    public final ListItemClickListener sub1Listener = new ListItemClickListener(this, 2);
    /**
     * The main adapter and both panels share this one instance.
     */
    public final androidx.core.view.inputmethod.b_2 renameListener = new androidx.core.view.inputmethod.b_2(6, this);
    /**
     * Only the two sliding panels receive this listener. The main adapter gets null in that
     * position.
     */
    public final ActionDispatcher rowActionListener = new ActionDispatcher(4, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        // A clickable root consumes touches on empty areas instead of letting them reach views
        // behind the fragment.
        rootView.setClickable(true);

        this.shareButton = rootView.findViewById(R.id.btnShare);
        this.scanButton = rootView.findViewById(R.id.btnScan);
        // The share button starts hidden, and loadItems with sortOrder 2 shows it again once the
        // main adapter has rows.
        this.shareButton.setVisibility(View.GONE);
        // Index 0 handles the share button and index 1 the scan button.
        this.shareButton.setOnClickListener(new NavClickListener(this, 0));
        this.scanButton.setOnClickListener(new NavClickListener(this, 1));

        // Init city map
        this.cityMap.put(0, "台北市");
        this.cityMap.put(1, "新北市");
        this.cityMap.put(2, "桃園市");
        this.cityMap.put(3, "台中市");
        this.cityMap.put(4, "---");
        this.cityMap.put(5, "嘉義市");
        this.cityMap.put(6, "嘉義縣");
        this.cityMap.put(7, "台南市");
        this.cityMap.put(8, "高雄市");
        this.cityMap.put(9, "---");
        this.cityMap.put(10, "省道");
        this.cityMap.put(11, "基隆市");
        this.cityMap.put(12, "彰化縣");
        this.cityMap.put(13, "新竹市");
        this.cityMap.put(14, "國道/快速道路");
        this.cityMap.put(15, "---");
        this.cityMap.put(16, "---");
        this.cityMap.put(17, "水利署");
        this.cityMap.put(18, "屏東縣");
        this.cityMap.put(19, "風景區");
        this.cityMap.put(20, "雲林縣");

        // Init route names
        this.digits.addAll(Arrays.asList(new String[]{"0", "1", "2", "3"}));
        // digits ends up holding "0" to "9" in order, so each entry's index equals its digit
        // value.
        this.digits.addAll(Arrays.asList(new String[]{"4", "5", "6", "7"}));
        this.digits.add("8");
        this.digits.add("9");
        // routeLetters gets twelve entries, added as three groups of four.
        this.routeLetters.addAll(Arrays.asList(new String[]{"縣", "線", "甲", "乙"}));
        this.routeLetters.addAll(Arrays.asList(new String[]{"丙", "丁", "戊", "己"}));
        this.routeLetters.addAll(Arrays.asList(new String[]{"庚", "辛", "道", "路"}));

        // Init road names
        this.highwayNames.addAll(Arrays.asList(new String[]{"國1高架", "國道1號", "國道2號", "國道2甲"}));
        // highwayNames ends with 26 entries: 24 from the six groups of four plus the two single
        // adds.
        this.highwayNames.addAll(Arrays.asList(new String[]{"國道3號", "國道3甲", "國道4號", "國道5號"}));
        this.highwayNames.addAll(Arrays.asList(new String[]{"國道6號", "國道8號", "國道10號", "快速公路62號"}));
        this.highwayNames.addAll(Arrays.asList(new String[]{"快速公路64號", "快速公路66號", "快速公路68號", "快速公路72號"}));
        this.highwayNames.addAll(Arrays.asList(new String[]{"快速公路74號", "快速公路76號", "快速公路78號", "快速公路82號"}));
        this.highwayNames.addAll(Arrays.asList(new String[]{"快速公路84號", "快速公路86號", "快速公路88號", "南港聯絡道"}));
        this.highwayNames.add("港西聯外道路");
        this.highwayNames.add("高港高架");

        this.listView = rootView.findViewById(R.id.list0);
        // A RecyclerView shows no rows without a layout manager, so it is set before the adapter.
        this.listView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.listView.setEnableSwipe(true);
        this.adapter = new RowAdapter(this.getContext(), RowMode.TRIANGLE, this.mainListener, this.renameListener, null);
        // Color.parseColor throws IllegalArgumentException when themeColor is not a valid colour
        // string.
        this.adapter.selectedColor = Color.parseColor(AppConfig.INSTANCE.themeColor);
        this.listView.setAdapter(this.adapter);

        // Each panel gets its own click listener but shares the rename and row-action listeners.
        this.subPanels[0] = new SlidingPanel(this.getActivity(), rootView.findViewById(R.id.viewSub0), this.sub0Listener,
                this.renameListener, this.rowActionListener);
        this.subPanels[1] = new SlidingPanel(this.getActivity(), rootView.findViewById(R.id.viewSub1), this.sub1Listener,
                this.renameListener, this.rowActionListener);
        // The panel colour is set first because the next line copies it into the adapter's
        // selected colour.
        this.subPanels[0].color = Color.parseColor(AppConfig.INSTANCE.themeColor);
        this.subPanels[0].adapter.selectedColor = this.subPanels[0].color;
        this.subPanels[1].color = Color.parseColor(AppConfig.INSTANCE.themeColor);
        this.subPanels[1].adapter.selectedColor = this.subPanels[1].color;
        // The loaders read these PanelQuery objects without a null check, so they must exist
        // before any loader runs.
        this.queryStates[0] = new PanelQuery();
        this.queryStates[1] = new PanelQuery();

        return rootView;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // The list reloads each time the fragment becomes visible again, always with showFavorite
        // set to false.
        if (!hidden) {
            this.loadItems(false);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // 開關：是否進入收藏頁
        boolean showFavorites = AppPreferences.instance.getBoolean("launch_show_favorite", false);
        // 開關：是否在列表上顯示高快速道路即時流速
        this.highwayEnabled = AppPreferences.instance.getBoolean("map_show_highway_speed", false);
        // Both panel adapters take the same flag, so speed colours follow the preference in either
        // panel.
        this.subPanels[0].adapter.speedColorsEnabled = this.highwayEnabled;
        this.subPanels[1].adapter.speedColorsEnabled = this.highwayEnabled;
        // Requiring a null field keeps a repeated onViewCreated from starting a second speed
        // thread.
        if (this.highwayEnabled && this.highwayThread == null) {
            this.highwayThread = new Thread(new ThreadTaskRunnable(this, 0));
            this.highwayThread.start();
        }
        // The first load runs off the UI thread, with the launch preference deciding whether
        // favourites are shown.
        new Thread(new LoadListTask(0, this, showFavorites)).start();
    }

    @Override
    public final boolean handleBackPressed() {
        // subPanels[1] is closed before subPanels[0], and only one panel per press. The method
        // returns false after closing a panel and true only when neither panel was shown.
        if (this.subPanels[1].isShown()) {
            this.subPanels[1].hide();
            return false;
        } else if (this.subPanels[0].isShown()) {
            this.subPanels[0].hide();
            return false;
        } else {
            return true;
        }
    }

    /**
     * The activity must be a MainActivity2, or the cast throws ClassCastException.
     */
    public final void showLocationOnMap(final JSONObject data) {
        ((MainActivity2) this.requireActivity()).hamburger.getHamburger().setStyle(HamburgerStyle.ARROW);

        Fragment fragment = new MapFragment();
        Bundle args = new Bundle();

        try {
            // The JSON object travels in string form under the key "param1". Any failure is
            // rethrown unchecked, which aborts the switch.
            args.putString("param1", data.toString());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        fragment.setArguments(args);
        ((MainActivity2) this.requireActivity()).switchFragment(fragment, true);
    }

    public final void loadItems(final boolean showFavorite) {
        // sortOrder 0 and 1 run the same favourites query. Case 2 queries nothing and only updates
        // the buttons from the current adapter. Any other value does nothing.
        switch(AppConfig.INSTANCE.sortOrder) {
            case 0: {
                // The left join keeps every favourite id, but the b.visible = 1 test then drops
                // ids with no matching info row, because their visible value is NULL.
                String sql0 = "SELECT b.*, a.favorite FROM (SELECT id, favorite FROM favorite WHERE favorite = 1) a LEFT OUTER JOIN info b ON a.id = b.id WHERE b.visible = 1";
                DatabaseManager.INSTANCE.infoDb.query(sql0, new ListLoadCallback(0, this, showFavorite));
                return;
            }
            case 1: {
                String sql1 = "SELECT b.*, a.favorite FROM (SELECT id, favorite FROM favorite WHERE favorite = 1) a LEFT OUTER JOIN info b ON a.id = b.id WHERE b.visible = 1";
                DatabaseManager.INSTANCE.infoDb.query(sql1, new ListLoadCallback(0, this, showFavorite));
                return;
            }
            case 2: {
                int count = this.adapter.getItemCount();

                // The toast uses code 2 and stays for 5000 ms.
                if (count == 0) {
                    ((MainActivity2) this.requireActivity()).toastList.show(2, this.getString(R.string.lang_item_no_data), 5000L);
                }

                // Both buttons are visible only when the adapter has at least one row.
                this.shareButton.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                this.scanButton.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                return;
            }
        }
    }

    /**
     * Opens subPanels[kind] with title, shows its progress indicator and starts an asynchronous
     * query whose callback fills the panel.
     */
    public final void loadSubItems(int kind, final int parser, final String title) {
        SlidingPanel panel = this.subPanels[kind];
        // The selection is read before clear() so it can be restored afterwards.
        int index = panel.adapter.selectedPosition;

        // A different selection resets the remembered list position
        if (this.queryStates[kind].kind != kind
                || !this.queryStates[kind].title.equals(title)
                || this.queryStates[kind].parser != parser) {
            // Stores the new key so the next call with the same kind, title and parser keeps the
            // selection. For example, two calls with (0, 10, "X") restore the row, but a following
            // (0, 14, "X") resets it.
            this.queryStates[kind].kind = kind;
            this.queryStates[kind].title = title;
            this.queryStates[kind].parser = parser;
            index = -1;
        }

        // Old rows are removed and the adapter notified before the query, so the panel shows only
        // progress until the callback arrives.
        panel.adapter.clear();
        panel.adapter.notifyDataSetChanged();
        panel.setProgressVisible(true);

        // When the key changed, index is -1 and selectedPosition is left as clear() set it.
        if (index > -1) {
            panel.adapter.selectedPosition = index;
        }

        panel.setTitle(title);
        panel.show();

        // The map starts empty and is handed to the callback.
        HashMap groupCounts = new HashMap();
        String sql0;

        switch(AppConfig.INSTANCE.sortOrder) {
            case 0: {
                // Only the default branch below uses sql1. For example, parser 5 gives "parser =
                // '5'".
                String sql1 = String.format("SELECT * FROM info WHERE visible='1' AND parser = '%d' ORDER BY name ASC", parser);

                switch(parser) {
                    // Parser -1 lists favourites joined with custom names. The outer "name NOT
                    // NULL" drops favourites that have no matching info row.
                    case -1: {
                        sql0 = "SELECT * FROM (%s) WHERE name NOT NULL";

                        sql0 = String.format(sql0
                                , "SELECT c.*, d.cus_name FROM ("
                                + "SELECT b.*, a.favorite FROM ("
                                + "SELECT *, favorite FROM favorite WHERE favorite = 1"
                                + ") a LEFT OUTER JOIN info b ON a.id = b.id WHERE b.visible='1' ORDER BY b.name ASC"
                                + ") c LEFT OUTER JOIN customize_name d ON c.id = d.id");

                        panel.setMode(RowMode.FAVORITE);
                        // parser is always -1 in this branch, so the test always passes and the
                        // b.visible filter is removed, which lists hidden favourites too.
                        if (AppConfig.INSTANCE.favoritesOnly || parser == -1) {
                            sql0 = sql0.replace("WHERE b.visible='1'", "").replace("visible='1' AND", "");
                        }

                        DatabaseManager.INSTANCE.infoDb.query(sql0, new ResultHandler(this,
                                parser,groupCounts,panel,3));
                        return;
                    }
                    case 10: {
                        panel.setMode(RowMode.TRIANGLE);

                        // Rows are grouped by the first 4 characters of name, with one row and a
                        // count per prefix. For example, "ABCD-1" and "ABCD-2" become one row with
                        // count 2.
                        sql0 = String.format("SELECT * FROM (%s) WHERE name NOT NULL", "SELECT c.*, d.cus_name FROM ("
                                + "SELECT * FROM ("
                                + "SELECT *, COUNT(name) count  FROM info WHERE visible='1' AND parser = 10 GROUP BY SUBSTR(name, 1, 4) ORDER BY name ASC"
                                + ") a LEFT OUTER JOIN favorite b ON a.id = b.id"
                                + ") c LEFT OUTER JOIN customize_name d ON c.id = d.id");

                        // Only the second replacement matches this text, and it drops the
                        // visibility test so that hidden rows are counted as well.
                        if (AppConfig.INSTANCE.favoritesOnly) {
                            sql0 = sql0.replace("WHERE b.visible='1'", "").replace("visible='1' AND", "");
                        }

                        DatabaseManager.INSTANCE.infoDb.query(sql0, new ResultHandler(this,
                                parser,groupCounts,panel,3));

                        return;
                    }
                    case 14: {
                        panel.setMode(RowMode.TRIANGLE);

                        // This query matches parser 10's but groups by the first 7 characters of
                        // name.
                        sql0 = String.format("SELECT * FROM (%s) WHERE name NOT NULL", "SELECT c.*, d.cus_name FROM ("
                                + "SELECT * FROM ("
                                + "SELECT *, COUNT(name) count  FROM info WHERE visible='1' AND parser = 14 GROUP BY SUBSTR(name, 1, 7) ORDER BY name ASC"
                                + ") a LEFT OUTER JOIN favorite b ON a.id = b.id"
                                + ") c LEFT OUTER JOIN customize_name d ON c.id = d.id");

                        if (AppConfig.INSTANCE.favoritesOnly) {
                            sql0 = sql0.replace("WHERE b.visible='1'", "").replace("visible='1' AND", "");
                        }

                        DatabaseManager.INSTANCE.infoDb.query(sql0, new ResultHandler(this,
                                parser,groupCounts,panel,3));

                        return;
                    }
                    default: {}
                }

                // Every other parser gets its full item list, joined with favourite flags and
                // custom names.
                sql0 = String.format("SELECT * FROM (%s) WHERE name NOT NULL", "SELECT c.*, d.cus_name FROM ("
                        + "SELECT * FROM ("
                        + sql1
                        + ") a LEFT OUTER JOIN favorite b ON a.id = b.id"
                        + ") c LEFT OUTER JOIN customize_name d ON c.id = d.id");

                // FAVORITE mode is used for lists of single items, and TRIANGLE for grouped rows.
                panel.setMode(RowMode.FAVORITE);

                if (AppConfig.INSTANCE.favoritesOnly) {
                    sql0 = sql0.replace("WHERE b.visible='1'", "").replace("visible='1' AND", "");
                }

                DatabaseManager.INSTANCE.infoDb.query(sql0, new ResultHandler(this,
                        parser,groupCounts,panel,3));
                return;
            }
            case 1: {
                // With sortOrder 1 the panel lists the districts of the city named by title, each
                // with a row count.
                panel.setMode(RowMode.TRIANGLE);

                // escapeSql keeps quotes inside the literal; for example, the title A'B is written
                // as 'A''B'.
                String sql2 = String.format("SELECT district, COUNT(district) count FROM info WHERE visible='1' AND city LIKE '%s' GROUP BY district ORDER BY district ASC", escapeSql(title));

                if (AppConfig.INSTANCE.favoritesOnly) {
                    sql2 = String.format("SELECT district, COUNT(district) count FROM info WHERE city LIKE '%s' GROUP BY district ORDER BY district ASC", escapeSql(title));
                }

                // The favourite label overrides both queries above. c.count>0 drops the group of
                // favourites without an info row, because COUNT skips their NULL district.
                if (title.equals(this.getResources().getString(R.string.lang_favorite))) {
                    sql2 = "SELECT * FROM ("
                            + "SELECT b.district, COUNT(b.district) count FROM ("
                            + "SELECT id, favorite FROM favorite WHERE favorite = 1"
                            + ") a LEFT OUTER JOIN info b ON a.id = b.id GROUP BY b.district ORDER BY b.district ASC"
                            + ") c WHERE c.count>0";
                }

                // MultiCallback receives code 4 along with the empty groupCounts map.
                DatabaseManager.INSTANCE.infoDb.query(sql2, new androidx.transition.MultiCallback(this,
                        groupCounts,panel,4));
                return;
            }
            default: {}
        }
    }

    /**
     * Opens the second drill-down level, listing the items of one road group or one district.
     * regionName must not be null, since isEmpty is called on it; pass an empty string for none.
     */
    public final void loadFilteredItems(final int kind,
                                        final String sortKey,
                                        final int parser,
                                        final String regionName) {
        final SlidingPanel panel = this.subPanels[kind];
        int index = panel.adapter.selectedPosition;

        // A different selection resets the remembered list position
        if (this.queryStates[kind].kind != kind
                || !this.queryStates[kind].title.equals(sortKey)
                || this.queryStates[kind].parser != parser
                || !this.queryStates[kind].region.equals(regionName)) {
            // The region also belongs to the key, so the same group in another district resets the
            // selection.
            this.queryStates[kind].kind = kind;
            this.queryStates[kind].title = sortKey;
            this.queryStates[kind].parser = parser;
            this.queryStates[kind].region = regionName;
            index = -1;
        }

        panel.adapter.clear();
        panel.adapter.notifyDataSetChanged();
        panel.setProgressVisible(true);

        if (index > -1) {
            panel.adapter.selectedPosition = index;
        }

        // The title is sortKey, replaced by regionName when regionName is not empty.
        panel.setTitle(sortKey);

        if (!regionName.isEmpty()) {
            panel.setTitle(regionName);
        }

        panel.show();

        final ArrayList rows = new ArrayList();
        String sql0;

        switch (AppConfig.INSTANCE.sortOrder) {
            case 0: {
                // sql0 stays empty unless parser is 10 or 14.
                sql0 = "";

                switch (parser) {
                    case 10: {
                        // After formatting, %% becomes a single %, so sortKey "ABCD" yields name
                        // LIKE 'ABCD%' and matches by prefix.
                        sql0 = "SELECT * FROM info WHERE visible='1' AND parser = 10 AND name LIKE '%s%%' ORDER BY name ASC";
                        sql0 = String.format(sql0, escapeSql(sortKey));
                        break;
                    }
                    case 14: {
                        // The space before % requires the prefix to be followed by a space. For
                        // example, "AB" gives 'AB %', which matches "AB 1" but not "ABC 1".
                        sql0 = "SELECT * FROM info WHERE visible='1' AND parser = 14 AND name LIKE '%s %%' ORDER BY name ASC";
                        sql0 = String.format(sql0, escapeSql(sortKey));
                        break;
                    }
                }

                sql0 = String.format("SELECT * FROM (%s) WHERE name NOT NULL", "SELECT c.*, d.cus_name FROM ("
                        + "SELECT * FROM ("
                        + sql0
                        + ") a LEFT OUTER JOIN favorite b ON a.id = b.id"
                        + ") c LEFT OUTER JOIN customize_name d ON c.id = d.id");

                // With favoritesOnly, the inner "visible='1' AND" is removed so that hidden rows
                // are listed.
                if (AppConfig.INSTANCE.favoritesOnly || sql0.contains("WHERE favorite = 1")) {
                    sql0 = sql0.replace("WHERE b.visible='1'", "").replace("visible='1' AND", "");
                }

                DatabaseManager.INSTANCE.infoDb.query(sql0, new SortedCctvCallback(this, rows,
                        panel, 0));
                return;
            }
            case 1: {
                // For the favourite label, the list holds favourites in the district named by
                // regionName, with no visibility test.
                if (sortKey.equals(this.getResources().getString(R.string.lang_favorite))) {
                    sql0 = "SELECT c.*, d.cus_name FROM ("
                            + "SELECT b.*, a.favorite FROM ("
                            + "SELECT id, favorite FROM favorite WHERE favorite = 1"
                            + ") a LEFT OUTER JOIN info b ON a.id = b.id WHERE b.district LIKE '"
                            + escapeSql(regionName) + "' ORDER BY b.name ASC"
                            + ") c LEFT OUTER JOIN customize_name d ON c.id = d.id";
                } else {
                    // The first %s receives the city from sortKey, and the second the district
                    // from regionName.
                    sql0 = "SELECT * FROM info WHERE visible='1' AND city LIKE '%s' AND district LIKE '%s'  ORDER BY name ASC";
                    sql0 = String.format(sql0, escapeSql(sortKey), escapeSql(regionName));

                    sql0 = String.format("SELECT * FROM (%s) WHERE name NOT NULL", "SELECT c.*, d.cus_name FROM ("
                            + "SELECT * FROM ("
                            + sql0
                            + ") a LEFT OUTER JOIN favorite b ON a.id = b.id"
                            + ") c LEFT OUTER JOIN customize_name d ON c.id = d.id");

                    if (AppConfig.INSTANCE.favoritesOnly || sql0.contains("WHERE favorite = 1")) {
                        sql0 = sql0.replace("WHERE b.visible='1'", "").replace("visible='1' AND", "");
                    }
                }

                // SortedCctvCallback receives mode 1 here and mode 0 in the branch above.
                DatabaseManager.INSTANCE.infoDb.query(sql0, new SortedCctvCallback(this, rows,
                        panel, 1));
                return;
            }
        }
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private static String escapeSql(String value) {
        // A null value passes through, and String.format then writes the text "null" into the
        // query.
        return value == null ? null : value.replace("'", "''");
    }
}
