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
		public final int param;

		/** Originating list item row holder. */
		public final RowViewHolder view;

		/** Constructor from originating list item row view holder.
		  * @param view Originating list item row holder.
		  * @param param Clicked icon: 0 favorite, otherwise rename. */
		public RowClickListener(final RowViewHolder view, int param) { this.param = param; this.view = view; }

		/** Either favorite or rename icon click, see field value for reference.
		  * @param cx Clicked icon view. */
		@Override public final void onClick(final View cx) {
			final RowAdapter adapter = view.adapter;
			// favorite icon.
			if(param == 0) {
				// The icon state flips even without a listener, and the steps below read the new
				// state.
				cx.setSelected(!cx.isSelected());
				AppUtils.onViewClick(cx);
				if(adapter.favoriteListener != null) {
					final int position = (int)cx.getTag();
					final CctvItem item = new CctvItem(adapter.getItem(position).json);
					item.favorite = cx.isSelected();
					try { adapter.getItem(position).json.put("favorite", cx.isSelected() ? 1 : 0); } catch(final JSONException ex) { ex.printStackTrace(); }
					adapter.favoriteListener.onFavoriteChanged(item);
				}
			}
			// rename icon.
			else {
				AppUtils.onViewClick(cx);
				// The offset is minus 2 dp in pixels; at density 3 it is -6, so the layout is
				// placed from 6 to width + 6.
				final int offset = 0 - (int)(2f * AppUtils.density(adapter.context));
				this.view.contentLayout.layout(-offset, this.view.contentLayout.getTop(), this.view.width - offset, this.view.contentLayout.getBottom());

				if(adapter.favoriteListener != null) {
					final int position = (int)cx.getTag();
					final CustomCctv item = adapter.getItem(position);
					adapter.favoriteListener.onRenameClicked(new CctvItem(item.json), position, item);
				}
			}
		}
	}
