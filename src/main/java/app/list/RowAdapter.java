/*
 * Holds the cctv rows shown in a RecyclerView and binds each as a triangle or favorite row, as
 * mode chooses when holders are created. Items merge by name, take favorite flags or counts from a
 * map, and show a count in parentheses when type is not negative. selectedPosition, set by holders
 * on click, decides the text color at binding; in favorite mode with speed colors on, parser 14
 * items get a dot colored by average speed.
 */
package app.list;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.ItemLongClickListener;
import callbacks.RowActionListener;

import com.ant.cctv2022.Data.CctvItem;
import com.ant.cctv2022.Data.CustomCctv;
import com.ant.cctv2022.Data.FreewaySync;
import com.ant.cctv2022.Data.FreewaySync.SpeedNSWE;
import com.ant.cctv2022.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/** Cctv list adapter with triangle or favorite rows. */
public final class RowAdapter extends RecyclerView.Adapter {
	/** Row items. */
	public final ArrayList<CustomCctv> items = new ArrayList<>();

	/** Host context. */
	public final Context context;

	/** Row click and long click listeners. */
	public AdapterView.OnItemClickListener itemClickListener = null;
	/**
	 * Called only for long presses on favorite rows of unlocked holders.
	 */
	public ItemLongClickListener itemLongClickListener = null;

	/** Favorite and rename icon listener. */
    public RowActionListener favoriteListener = null;

	/** Text color of the selected row. */
	public int selectedColor = Color.BLACK;

	/** Current selection index value. */
	public int selectedPosition = -1;

	/** Show speed colors. */
	public boolean speedColorsEnabled = false;

	/** Row type. */
	public RowMode mode = RowMode.TRIANGLE;

	/** Constructor from context, row type and listeners.
	  * @param context Host context.
	  * @param mode Row type.
	  * @param itemClickListener Click handler reference.
	  * @param itemLongClickListener Long click handler reference.
	  * @param favoriteListener Favorite and rename handler reference. */
	public RowAdapter(final Context context, final RowMode mode, AdapterView.OnItemClickListener itemClickListener, ItemLongClickListener itemLongClickListener, final RowActionListener favoriteListener) {
		this.context = context;
		this.mode = mode;
		this.itemClickListener = itemClickListener;
		this.itemLongClickListener = itemLongClickListener;
		this.favoriteListener = favoriteListener;
	}

	/** Adds the item, or replaces the json of the item with the same name.
	  * @param item Item to add; ignored when null. */
	public final void addItem(final CustomCctv item) {
		if(item == null) return;

		// Linear scan by name; a match keeps its own type and ready flag and only takes the new
		// json, and neither path notifies the RecyclerView.
		for(final CustomCctv existing : items) {
			if(existing.name.equals(item.name)) {
				existing.json = item.json;
				return;
			}
		}
		items.add(item);
	}

	/** Clears the items and the selection. */
	public final void clear() { items.clear(); selectedPosition = -1; }

	/** Null safe data item getter.
	  * @param position Item row index.
	  * @return Item value, otherwise null if no value was found at index. */
	public final CustomCctv getItem(final int position) { return position < 0 || position >= items.size() ? null : items.get(position); }

	/** Puts favorite flags into ready items (keyed by id) and counts into the others (keyed by parser).
	  * @param favoriteById Values map keyed by id or parser. */
	public final void applyFavorites(final HashMap<String, Integer> favoriteById) {
		// One try covers the whole loop, so a missing id or parser key stops the remaining items,
		// yet the list is still refreshed.
		try {
			for(CustomCctv item : items) {
				if(item.ready) {
					String id = item.json.getString("id");
					if(favoriteById.get(id) == null) continue;
					item.json.put("favorite", favoriteById.get(id).intValue());
				}
				else {
					// Items that are not ready are keyed by their parser value read as a string,
					// and the match becomes type, the count shown in parentheses.
					String id = item.json.getString("parser");
					if(favoriteById.get(id) == null) continue;
					item.type = favoriteById.get(id);
				}
			}
		}
		catch(JSONException ex) { ex.printStackTrace(); }
		notifyDataSetChanged();
	}

	/** Sets the count of the first item when its parser is -1. */
	public final void setFirstItemSpeed(final int speed) {
		// Requires a non-empty list, since get(0) throws otherwise; row 0 is refreshed whether or
		// not parser is -1.
		CustomCctv item = items.get(0);
		try {
			Object parser = item.json.get("parser");
			if(parser != null && (Integer)parser == -1) item.type = speed;
			notifyItemChanged(0);
		} catch(final JSONException ex) { ex.printStackTrace(); }
	}

	/** @return Number of items. */
	@Override public final int getItemCount() { return items.size(); }

	/** Fills the row, with favorite icons and an optional speed color dot in favorite mode.
	  * @param viewHolder Item row view holder.
	  * @param position Item row index. */
	@Override public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
		final RowViewHolder holder = (RowViewHolder)viewHolder;

		final CustomCctv entry = items.get(position);
		String text = entry.name;
		final int type = entry.type;
		// Example: name Cam with type 3 shows Cam (3); a type of -1 shows Cam alone.
		if(type >= 0) text = String.format("%s (%d)", text, type);
		holder.nameView.setText(text);

		if(mode == RowMode.FAVORITE) {
			final CctvItem cctv = new CctvItem(entry.json);

			holder.favoriteIcon.setSelected(cctv.favorite);
			// The icons carry the position so RowClickListener can find the item on tap.
			holder.favoriteIcon.setTag(position);
			holder.renameIcon.setTag(position);
			// The bad icon shows only when the item is not visible.
			holder.badIcon.setVisibility(cctv.visible ? View.GONE : View.VISIBLE);

			if(speedColorsEnabled && cctv.parser == 14) {
				// Drops the first character of way to get the track passed with the kilometre cut
				// to an int.
				final String track = cctv.way.substring(1);
				SpeedNSWE speeds = FreewaySync.getInstance().getSpeedNSWE((int)cctv.km, track);
				String speed = "";
				if(speeds != null) {
					// Codes 1 and 3 read the SE average, 2 and 4 the NW one; any other code, or no
					// data, leaves speed empty and the dot white.
					switch(cctv.getDirectionCode()) {
						case 1: speed = speeds.avgSpeedSE; break;
						case 2: speed = speeds.avgSpeedNW; break;
						case 3: speed = speeds.avgSpeedSE; break;
						case 4: speed = speeds.avgSpeedNW; break;
					}
				}

				// dot color by average speed
				int color = Color.WHITE;
	
				// Example: speed 45 falls between 40 and 60 and gives rgb(231, 125, 46); 85 gives
				// rgb(81, 166, 36).
				if(speed.length() != 0) {
					int value = Integer.parseInt(speed);
					if(value <= 20) color = Color.rgb(109, 39, 227);
					else if(20 < value && value <= 40) color = Color.rgb(225, 31, 38);
					else if(40 < value && value <= 60) color = Color.rgb(231, 125, 46);
					else if(60 < value && value <= 80) color = Color.rgb(234, 233, 60);
					else if(80 < value) color = Color.rgb(81, 166, 36);
				}
	
				// The color int goes into a legacy HTML font tag around a filled circle, so only
				// the dot is colored; the text color is set below.
				holder.nameView.setText(
					Html.fromHtml("<font color='" + String.format("#%06X", color & 0xFFFFFF) + "'>\u25CF</font> " + text, Html.FROM_HTML_MODE_LEGACY),
					TextView.BufferType.SPANNABLE
				);
			}
		}

		// Runs for every row and mode, resetting recycled holders to black unless this row is
		// selected.
		holder.nameView.setTextColor(selectedPosition == position ? selectedColor : Color.BLACK);
	}

	/** Makes the list item row view.
	  * @param parent Viewgroup reference for item row.
	  * @param viewType Item row type index. */
	@Override public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		// viewType is ignored; the layout and the holder's mode both come from mode as it is at
		// creation time.
		final RowMode mode = this.mode;
		final int layout;
		switch(mode) {
			default: case TRIANGLE: layout = R.layout.list_row_triangle; break;
			case FAVORITE: layout = R.layout.list_row_favorite; break;
		}

		final View row = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
		return new RowViewHolder(this, mode, row);
	}
}
