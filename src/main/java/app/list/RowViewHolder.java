/*
 * Binds a row's views for its layout type and turns row taps into adapter selection. A tap selects
 * the row and calls the item click listener; a long press on a favorite row selects it and passes
 * the row's name view, the item and a CctvItem built from the item's json to the long click
 * listener. In favorite rows each of the two icons gets its own RowClickListener.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.cctv2022.Data.CctvItem;
import com.ant.cctv2022.Data.CustomCctv;
import com.ant.cctv2022.R;

/** Adapter list item row holder. */
public final class RowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
	/** Backing list adapter. */
	public final RowAdapter adapter;

	/** List item text view. */
	public TextView nameView;

	/** Content layout shifted by the rename icon click. */
	public ConstraintLayout contentLayout = null;

	/** Fail image icon. */
	public ImageView badIcon = null;

	/** Favorite component. */
	public ImageView favoriteIcon = null;

	/** Rename component. */
	public ImageView renameIcon = null;

	/** Left margin of a favorite row and its action icons, read by SwipeListView. */
	public View marginView = null;
	public View actionView = null;
	/** Row width used when shifting the content layout. */
	public int width = 0;

	/** Disables long clicks when set. */
	public boolean locked = false;

	/** Constructor from backing adapter, row type, and view.
	  * @param adapter Backing list adapter.
	  * @param rowMode Row type.
	  * @param view Holder view. */
	public RowViewHolder(final RowAdapter adapter, final RowMode rowMode, final View view) {
		super(view);
		this.adapter = adapter;
		// The row mode is kept as the view's tag so onLongClick can tell triangle rows apart.
		view.setTag(rowMode);

		switch(rowMode) {
			case TRIANGLE:
				nameView = view.findViewById(R.id.txtItem);
				break;
	
			case FAVORITE:
				contentLayout = view.findViewById(R.id.contentLayout);
				marginView = view.findViewById(R.id.viewMargin);
				actionView = view.findViewById(R.id.viewAction);
				nameView = view.findViewById(R.id.txtItem);
				badIcon = view.findViewById(R.id.imgBadCctv);
		
				favoriteIcon = view.findViewById(R.id.imgFavorite);
				// Starts unselected; binding sets the real favorite state.
				favoriteIcon.setSelected(false);
				// 0: favorite icon
				favoriteIcon.setOnClickListener(new RowClickListener(this, 0));

				renameIcon = view.findViewById(R.id.imgRename);
				// 1: rename icon
				renameIcon.setOnClickListener(new RowClickListener(this, 1));
				break;
		}

		view.setOnClickListener(this);
		view.setOnLongClickListener(this);
	}

	/** Selects the row and notifies the item click listener.
	  * @param row Row view. */
	@Override public final void onClick(View row) {
		adapter.selectedPosition = getAdapterPosition();
		adapter.itemClickListener.onItemClick(
			null, row, getAdapterPosition(), row.getId()
		);
		// Rebinding every row repaints both the old and the new selected row with the right text
		// color.
		adapter.notifyDataSetChanged();
	}

	/** Item long click listener.
	  * @param row UI element from layout for a list item. */
	@Override public final boolean onLongClick(final View row) {
		// Returning false leaves the gesture unconsumed for triangle rows and for locked holders.
		if(row.getTag() == RowMode.TRIANGLE) return false;
		if(locked) return false;

		adapter.selectedPosition = getAdapterPosition();

		final CustomCctv custom = adapter.items.get(adapter.selectedPosition);
		final CctvItem selected = new CctvItem(custom.json);

		adapter.itemLongClickListener.onItemLongClick(
			adapter.selectedPosition, row.findViewById(R.id.txtItem)
, custom, selected
		);
		// Returning true consumes the long press, so the platform does not also fire onClick for
		// it.
		return true;
	}
}
