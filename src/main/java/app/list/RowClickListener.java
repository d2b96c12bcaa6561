/*
 * Handles taps on the two icons of a favorite row, reading the row position from the icon's tag
 * set during binding. The favorite branch flips the icon state, stores it as 1 or 0 in the item's
 * json and reports the new value; the rename branch nudges the content layout and reports the item
 * with its position.
 */
package app.list;

import android.view.View;

import com.ant.cctv2022.Data.CctvItem;
import com.ant.cctv2022.Data.CustomCctv;

import org.json.JSONException;

import util.AppUtils;

	/** Click listener for the favorite (0) and rename (1) icons of a row. */
	public final class RowClickListener implements View.OnClickListener {
		/** Clicked icon: 0 favorite, otherwise rename. */
		public final int icon;

		/** Originating list item row holder. */
		public final RowViewHolder holder;

		/** Constructor from originating list item row view holder.
		  * @param holder Originating list item row holder.
		  * @param icon Clicked icon: 0 favorite, otherwise rename. */
		public RowClickListener(final RowViewHolder holder, int icon) { this.icon = icon; this.holder = holder; }

		/** Either favorite or rename icon click, see field value for reference.
		  * @param iconView Clicked icon view. */
		@Override public final void onClick(final View iconView) {
			final RowAdapter adapter = holder.adapter;
			// favorite icon.
			if(icon == 0) {
				// The icon state flips even without a listener, and the steps below read the new
				// state.
				iconView.setSelected(!iconView.isSelected());
				AppUtils.onViewClick(iconView);
				if(adapter.favoriteListener != null) {
					final int position = (int)iconView.getTag();
					final CctvItem item = new CctvItem(adapter.getItem(position).json);
					item.favorite = iconView.isSelected();
					try { adapter.getItem(position).json.put("favorite", iconView.isSelected() ? 1 : 0); } catch(final JSONException ex) { ex.printStackTrace(); }
					adapter.favoriteListener.onFavoriteChanged(item);
				}
			}
			// rename icon.
			else {
				AppUtils.onViewClick(iconView);
				// The offset is minus 2 dp in pixels; at density 3 it is -6, so the layout is
				// placed from 6 to width + 6.
				final int offset = 0 - (int)(2f * AppUtils.density(adapter.context));
				this.holder.contentLayout.layout(-offset, this.holder.contentLayout.getTop(), this.holder.width - offset, this.holder.contentLayout.getBottom());

				if(adapter.favoriteListener != null) {
					final int position = (int)iconView.getTag();
					final CustomCctv item
 = adapter.getItem(position);
					adapter.favoriteListener.onRenameClicked(new CctvItem(item.json), position, item);
				}
			}
		}
	}
