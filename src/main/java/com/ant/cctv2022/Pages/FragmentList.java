/*
 * Drives the camera list screen. onCreateView fills lookup tables, links to the MapFragment2 held
 * in R.id.frameLayout, and wires a main RecyclerView plus two SlidingPanel sub-lists.
 * onViewCreated then starts the first background load. loadSubPanel0 and loadSubPanel1 build SQL
 * over the info, favorite and customize_name tables, choosing the query by
 * AppConfig.INSTANCE.sortOrder, and pass it with a result handler to
 * DatabaseManager.instance.infoDb.query. queryStates remembers each panel's last filter, which
 * lets a repeated request keep its highlighted row and lets reloadPanels replay it.
 */
package com.ant.cctv2022.Pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.inputmethod.b_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.cctv2022.Data.CctvItem;
import com.ant.cctv2022.R;
import com.google.android.gms.internal.ads.AppPreferences;

import app.list.RowAdapter;
import app.list.RowMode;
import app.map.marker.MarkerAndAnalyticsHandler;
import app.tasks.AppConfig;
import app.ui.ChannelListLoader;
import app.ui.CctvFilter;
import app.ui.ItemClickDispatcher;
import app.ui.ListLoader;
import app.ui.MapFragment2;
import app.ui.MoveMapRunnable;
import app.ui.ResultHandler;
import app.ui.SlidingPanel;
import app.ui.SortedListLoader;
import storage.db.DatabaseManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import v2.CookieParser;

public class FragmentList extends Fragment {
	public MapFragment2 webFragment = null;
	public RecyclerView list = null;
	public RowAdapter adapter = null;
	/**
	 * Index 0 and 1 pair with queryStates at the same index; the code argument of both load
	 * methods indexes the two arrays, so it must be 0 or 1.
	 */
	public final SlidingPanel[] subPanels = new SlidingPanel[2];
	public final String[] regionNames = {"我的最愛","基隆市","台北市","新北市","桃園市","新竹縣","新竹市","苗栗縣","台中市","彰化縣","南投縣","雲林縣","嘉義市","嘉義縣","台南市","高雄市","屏東縣","宜蘭縣","花蓮縣","台東縣","國道/快速道路","省道","水利署"};
	public final ArrayList highwayNames = new ArrayList();
	public final ArrayList digits = new ArrayList();
	public final ArrayList routeLetters = new ArrayList();
	/**
	 * Keys 0 to 20, with "---" filling keys that have no label; keys 10 and 14 equal the parser
	 * values that loadSubPanel0 lists as grouped provincial roads and national highways.
	 */
	public final HashMap cityNames = new HashMap();
	/**
	 * Holds each panel's last code, name, index and label, compared on every load to decide
	 * whether the saved selection survives.
	 */
	public final CctvFilter[] queryStates = new CctvFilter[2];
	public static final int initialIndex=0;
	/**
	 * Each dispatcher gets its own tag (0, 1, 2) and goes to the main list, panel 0 and panel 1
	 * respectively.
	 */
	public final ItemClickDispatcher mainListener = new ItemClickDispatcher(0, this);
	public final ItemClickDispatcher sub0Listener = new ItemClickDispatcher(1, this);
	public final ItemClickDispatcher sub1Listener = new ItemClickDispatcher(2, this);
	/**
	 * renameListener is shared by the main adapter and both panels; rowActionListener goes only to
	 * the panels.
	 */
	public final b_2 renameListener = new b_2(5, this);
	public final MarkerAndAnalyticsHandler rowActionListener = new MarkerAndAnalyticsHandler(4, this);

	public FragmentList() {}
	/**
	 * Must run before any load method: it sets webFragment, which later supplies the theme colour
	 * and showListLoading, and it creates the CctvFilter objects that the load methods read.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		view.setClickable(true);
		cityNames.put(0, "台北市");
		cityNames.put(1, "新北市");
		cityNames.put(2, "桃園市");
		cityNames.put(3, "台中市");
		cityNames.put(4, "---");
		cityNames.put(5, "嘉義市");
		cityNames.put(6, "嘉義縣");
		cityNames.put(7, "台南市");
		cityNames.put(8, "高雄市");
		cityNames.put(9, "---");
		cityNames.put(10, "省道");
		cityNames.put(11, "基隆市");
		cityNames.put(12, "---");
		cityNames.put(13, "新竹市");
		cityNames.put(14, "國道/快速道路");
		cityNames.put(15, "---");
		cityNames.put(16, "---");
		cityNames.put(17, "水利署");
		cityNames.put(18, "屏東縣");
		cityNames.put(19, "---");
		cityNames.put(20, "宜蘭縣");

		digits.add("0"); digits.add("1"); digits.add("2"); digits.add("3");
		digits.add("4"); digits.add("5"); digits.add("6"); digits.add("7");
		digits.add("8"); digits.add("9");

		routeLetters.add("縣"); routeLetters.add("線"); routeLetters.add("甲"); routeLetters.add("乙");
		routeLetters.add("丙"); routeLetters.add("丁"); routeLetters.add("戊"); routeLetters.add("己");
		routeLetters.add("庚"); routeLetters.add("辛"); routeLetters.add("道"); routeLetters.add("路");

		highwayNames.add("國1高架"); highwayNames.add("國道1號"); highwayNames.add("國道2號"); highwayNames.add("國道3甲");
		highwayNames.add("國道3號"); highwayNames.add("國道4號"); highwayNames.add("國道5號"); highwayNames.add("國道6號");
		highwayNames.add("國道8號"); highwayNames.add("國道10號"); highwayNames.add("快速公路62號"); highwayNames.add("快速公路64號");
		highwayNames.add("快速公路66號"); highwayNames.add("快速公路68號"); highwayNames.add("快速公路72號"); highwayNames.add("快速公路74號");
		highwayNames.add("快速公路76號"); highwayNames.add("快速公路78號"); highwayNames.add("快速公路82號"); highwayNames.add("快速公路84號");
		highwayNames.add("快速公路86號"); highwayNames.add("快速公路88號"); highwayNames.add("南港聯絡道"); highwayNames.add("港西聯外道路");
		highwayNames.add("高港高架");

		// A fragment of another type here throws ClassCastException; if none is found, the next
		// line throws NullPointerException.
		webFragment = (MapFragment2)requireActivity().getSupportFragmentManager().findFragmentById(R.id.frameLayout);//initialize
		webFragment.m_listFragment = this;

		list = view.findViewById(R.id.list0);//main list
			{list.setLayoutManager(new LinearLayoutManager(getContext()));}
			// Color.parseColor throws IllegalArgumentException when themeColor is not a colour
			// string it understands, so the theme value must be set before this view is built.
			adapter = new RowAdapter(getContext(), RowMode.TRIANGLE, mainListener, renameListener, null);
			adapter.selectedColor = android.graphics.Color.parseColor(webFragment.m_themeColor);//theme color
		list.setAdapter(adapter);
		// The panel colours are set below after construction, so each SlidingPanel must already
		// own its adapter by then.
		subPanels[0] = new SlidingPanel(getActivity(), view.findViewById(R.id.viewSub0), sub0Listener, renameListener, rowActionListener);
		subPanels[1] = new SlidingPanel(getActivity(), view.findViewById(R.id.viewSub1), sub1Listener, renameListener, rowActionListener);
			{subPanels[0].color = android.graphics.Color.parseColor(webFragment.m_themeColor);subPanels[0].adapter.selectedColor = subPanels[0].color;}
			{subPanels[1].color = android.graphics.Color.parseColor(webFragment.m_themeColor);subPanels[1].adapter.selectedColor = subPanels[1].color;}
		// Fresh filters give the first load something to compare against, so that load always
		// counts as a new query.
		queryStates[0] = new CctvFilter();
		queryStates[1] = new CctvFilter();
		return view;
	}
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// The launch_show_favorite flag, read with false as the default argument, is passed
		// unchanged to the first background load.
		boolean showFavorite = AppPreferences.instance.getBoolean("launch_show_favorite", false);//initial load
		refreshAsync(showFavorite);
	}
	/**
	 * Runs the page script first, then waits 400 ms before MoveMapRunnable moves the map to the
	 * item's lat and lng.
	 */
	public final void showLocationOnMap(JSONObject obj) {
		CctvItem item = new CctvItem(obj);
		double lat=item.lat, lng=item.lng;
		webFragment.runScript("javascript:gHamburger.inAppListToMap()");
		CookieParser.runDelayed(getActivity(), 400L, new MoveMapRunnable(this, lat, lng, item));
	}

	/**
	 * sortOrder 0 and 1 issue the same favourites query; 2 queries nothing and only shows a 5000
	 * ms info toast when the main list is empty; any other value does nothing.
	 */
	public final void loadList(boolean showFavorite) {
		switch (AppConfig.INSTANCE.sortOrder) {
			case 0: {
				ChannelListLoader chl = new ChannelListLoader(1, this, showFavorite);
				// Because the outer WHERE tests b.visible, a favourite with no matching info row
				// has null b columns and is dropped.
				DatabaseManager.instance.infoDb.query("SELECT b.*, a.favorite FROM (SELECT id, favorite FROM favorite WHERE favorite = 1) a LEFT OUTER JOIN info b ON a.id = b.id WHERE b.visible = 1", chl);
				break;
			}
			case 1: {
				ChannelListLoader chl = new ChannelListLoader(1,this, showFavorite);
				DatabaseManager.instance.infoDb.query("SELECT b.*, a.favorite FROM (SELECT id, favorite FROM favorite WHERE favorite = 1) a LEFT OUTER JOIN info b ON a.id = b.id WHERE b.visible = 1", chl);
				break;
			}
			case 2: {
				if (adapter.getItemCount() == 0) {
					webFragment.showToast("info", getResources().getString(R.string.lang_item_no_data), 5000L);
				}
				break;
			}
		}
	}
	/**
	 * Clears the panel, shows the loading indicator and opens the panel before querying, so old
	 * rows never stay visible while the result is pending. Example: calling twice with code 0,
	 * index 3 and the same name keeps selectedRow; changing any of the three resets it to -1.
	 */
	public final void loadSubPanel0(int code, int index, String name) {
		SlidingPanel panel = subPanels[code];
		int selectedRow = panel.adapter.selectedPosition;
		CctvFilter fs = queryStates[code];
		boolean sameQuery = (fs.code == code && fs.name.equals(name) && fs.index == index);
			if (!sameQuery) {
				fs.code = code;
				fs.name = name;
				fs.index = index;
				selectedRow = -1;
			}//sameQuery
		panel.adapter.clear();
		panel.adapter.notifyDataSetChanged();
		webFragment.showListLoading(true);

		// -1 means nothing is restored; otherwise the earlier highlight is written back after the
		// clear.
		if (selectedRow > -1) {//posSaved
			panel.adapter.selectedPosition = selectedRow;
		}
		panel.setTitle(name);
		panel.show();

		HashMap channelIds = new HashMap();
		switch (AppConfig.INSTANCE.sortOrder) {
			case 0: {
				// index fills the parser test, e.g. index 3 gives "parser = '3'"; this text is the
				// inner query for the default case.
				String sql = String.format("SELECT * FROM info WHERE visible='1' AND parser = '%d' ORDER BY name ASC", Integer.valueOf(index));
				String queryText = sql;
				// -1 selects the favourites list with custom names, ordered by name.
				if (index == -1) {//並排我的最愛
					panel.setMode(RowMode.FAVORITE);
					queryText = "SELECT c.*, d.cus_name FROM (SELECT b.*, a.favorite FROM (SELECT *, favorite FROM favorite WHERE favorite = 1) a LEFT OUTER JOIN info b ON a.id = b.id WHERE b.visible='1' ORDER BY b.name ASC) c LEFT OUTER JOIN customize_name d ON c.id = d.id";
				}
				if (index != -1) {
					switch (index) {
						case 10: {//並排省道
							panel.setMode(RowMode.TRIANGLE);
							// Rows are grouped by the first four characters of name (seven for
							// index 14), so two cameras sharing that prefix become one row with
							// count 2.
							queryText = "SELECT c.*, d.cus_name FROM (SELECT * FROM (SELECT *, COUNT(name) count  FROM info WHERE visible='1' AND parser = 10 GROUP BY SUBSTR(name, 1, 4) ORDER BY name ASC) a LEFT OUTER JOIN favorite b ON a.id = b.id) c LEFT OUTER JOIN customize_name d ON c.id = d.id";
							break;
						}
						case 14: {//並排國道
							panel.setMode(RowMode.TRIANGLE);
							queryText = "SELECT c.*, d.cus_name FROM (SELECT * FROM (SELECT *, COUNT(name) count  FROM info WHERE visible='1' AND parser = 14 GROUP BY SUBSTR(name, 1, 7) ORDER BY name ASC) a LEFT OUTER JOIN favorite b ON a.id = b.id) c LEFT OUTER JOIN customize_name d ON c.id = d.id";
							break;
						}
						default: {
							queryText = "SELECT c.*, d.cus_name FROM (SELECT * FROM (" + sql + ") a LEFT OUTER JOIN favorite b ON a.id = b.id) c LEFT OUTER JOIN customize_name d ON c.id = d.id";
							panel.setMode(RowMode.FAVORITE);
							break;
						}
					}
				}
				// Drops the visibility tests so hidden rows appear too. For example, "WHERE
				// visible='1' AND parser = '3'" becomes "WHERE  parser = '3'", and the favourites
				// form loses its whole WHERE clause.
				if (AppConfig.INSTANCE.favoritesOnly || index == -1) {
					queryText = queryText.replace("WHERE b.visible='1'", "");
					queryText = queryText.replace("visible='1' AND", "");
				}
				// The handler receives the parser index, an empty id map, the target panel and tag
				// 1.
				ResultHandler rh = new ResultHandler(this, index, channelIds, panel, 1);
				DatabaseManager.instance.infoDb.query(queryText, rh);
				break;
			}
			// Lists the districts of the city given by name, with a count for each. LIKE is used
			// without wildcards, so it matches the whole value.
			case 1: {
				panel.setMode(RowMode.TRIANGLE);
				String sql=String.format("SELECT district, COUNT(district) count FROM info WHERE visible='1' AND city LIKE '%s' GROUP BY district ORDER BY district ASC",escapeQuotes(name));
				if (AppConfig.INSTANCE.favoritesOnly) {
					sql=String.format("SELECT district, COUNT(district) count FROM info WHERE city LIKE '%s' GROUP BY district ORDER BY district ASC",escapeQuotes(name));
				}
				if (name.equals(getResources().getString(R.string.lang_favorite))) {
					// COUNT ignores nulls, so districts reached only through favourites with no
					// info row count 0 and are removed by c.count>0.
					sql="SELECT * FROM (SELECT b.district, COUNT(b.district) count FROM (SELECT id, favorite FROM favorite WHERE favorite = 1) a LEFT OUTER JOIN info b ON a.id = b.id GROUP BY b.district ORDER BY b.district ASC) c WHERE c.count>0";
				}
				// The grouped district rows go to a MultiCallback handler with kind 3.
				androidx.transition.MultiCallback ch = new androidx.transition.MultiCallback (this, channelIds, panel, 3);
				DatabaseManager.instance.infoDb.query(sql, ch);
				break;
			}
			default: {
				break;
			}
		}
	}//loadSubPanel0
	/**
	 * Shows the final camera rows for a chosen group or district. The filter also compares the
	 * district label, and the title shows the district when it is non-empty, otherwise the name.
	 */
	public final void loadSubPanel1(int code, String name, int index, String district) {
		SlidingPanel panel = subPanels[code];
		int selectedRow = panel.adapter.selectedPosition;
		CctvFilter fs = queryStates[code];
		boolean sameFilter = (fs.code == code && fs.name.equals(name) && fs.index == index && fs.label.equals(district));
		if (!sameFilter) {
			fs.code = code;
			fs.name = name;
			fs.index = index;
			fs.label = district;
			selectedRow = -1;
		}
		panel.adapter.clear();
		panel.adapter.notifyDataSetChanged();//clear
		webFragment.showListLoading(true);

		if (selectedRow > -1) {//posSaved
			panel.adapter.selectedPosition = selectedRow;
		}
		panel.setTitle(name);
		if (district.length() > 0) {
			panel.setTitle(district);
		}
		panel.show();

		ArrayList channelIds = new ArrayList();
		switch (AppConfig.INSTANCE.sortOrder) {
			case 0: {
				String sql = "";
				// For index 14 the name must be followed by a space, e.g. '國道1號 %' (the doubled %%
				// in the format yields one %); index 10 matches the bare prefix.
				if (index == 14) {
					sql = String.format("SELECT * FROM info WHERE visible='1' AND parser = 14 AND name LIKE '%s %%' ORDER BY name ASC", escapeQuotes(name));
				}
				if (index == 10) {
					sql = String.format("SELECT * FROM info WHERE visible='1' AND parser = 10 AND name LIKE '%s%%' ORDER BY name ASC", escapeQuotes(name));
				}
				sql = "SELECT c.*, d.cus_name FROM (SELECT * FROM (" + sql + ") a LEFT OUTER JOIN favorite b ON a.id = b.id) c LEFT OUTER JOIN customize_name d ON c.id = d.id";
				// With favoritesOnly set, "visible='1' AND" is removed so hidden cameras are
				// listed as well.
				if (AppConfig.INSTANCE.favoritesOnly || sql.contains("WHERE favorite = 1")) {
					sql = sql.replace("WHERE b.visible='1'", "");
					sql = sql.replace("visible='1' AND", "");
				}
				SortedListLoader sll = new SortedListLoader(this, channelIds, panel, 0);
				DatabaseManager.instance.infoDb.query(sql, sll);
				break;
			}
			case 1: {
				String query = "";
				if (name.equals(getResources().getString(R.string.lang_favorite))) {
					// The favourites branch never adds a visibility test, so it lists every
					// favourite in the district.
					query = "SELECT c.*, d.cus_name FROM (SELECT b.*, a.favorite FROM (SELECT id, favorite FROM favorite WHERE favorite = 1) a LEFT OUTER JOIN info b ON a.id = b.id WHERE b.district LIKE '" + escapeQuotes(district) + "' ORDER BY b.name ASC) c LEFT OUTER JOIN customize_name d ON c.id = d.id";
				}
				else {
					query = String.format("SELECT * FROM info WHERE visible='1' AND city LIKE '%s' AND district LIKE '%s'  ORDER BY name ASC", escapeQuotes(name), escapeQuotes(district));
					query = "SELECT c.*, d.cus_name FROM (SELECT * FROM (" + query + ") a LEFT OUTER JOIN favorite b ON a.id = b.id) c LEFT OUTER JOIN customize_name d ON c.id = d.id";
					if (AppConfig.INSTANCE.favoritesOnly || query.contains("WHERE favorite = 1")) {
						query = query.replace("WHERE b.visible='1'", "");
						query = query.replace("visible='1' AND", "");
					}
				}
				// Tag 1 here versus 0 in the other branch tells the loader which sort order
				// produced the rows.
				SortedListLoader sll = new SortedListLoader(this, channelIds, panel, 1);
				DatabaseManager.instance.infoDb.query(query, sll);
				break;
			}
		}
	}//loadSubPanel1
	/**
	 * The panel calls pass back exactly the stored filter values, so they count as the same query
	 * and keep each panel's highlighted row.
	 */
	public final void reloadPanels() {
		refreshAsync(false);
		if (subPanels[0].isShown()) {
			loadSubPanel0(queryStates[0].code, queryStates[0].index, queryStates[0].name);
		}
		if (subPanels[1].isShown()) {
			loadSubPanel1(queryStates[1].code, queryStates[1].name, queryStates[1].index, queryStates[1].label);
		}
	}
	/**
	 * Each call starts a new thread and keeps no reference to it, so calls made close together can
	 * run at the same time.
	 */
	public final void refreshAsync(boolean showFavorite) {
		ListLoader r = new ListLoader(0, this, showFavorite);
		(new Thread(r)).start();
	}//refreshAsync

	// doubles single quotes so the value stays inside its SQL string literal
	private static String escapeQuotes(String value) {
		// Example: O'Hare becomes O''Hare; null stays null.
		return value == null ? null : value.replace("'", "''");
	}

}
