/*
 * Adapter of a UIRecyclerView: one cell per item, made and filled by a GridCallback.
 */
package adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.modulecomponent.ListView.UIRecyclerView;

import bridge.GridCallback;

/**
 * Shows a UIRecyclerView's items in a RecyclerView. The item count and each position come straight
 * from list.items, and the GridCallback makes each cell view and fills it with the item at its
 * position.
 */
public final class CellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final UIRecyclerView list;
    public final GridCallback cells;

    public CellAdapter(UIRecyclerView list, GridCallback cells) {
        this.list = list;
        this.cells = cells;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used; viewType is
        // ignored, so every cell comes from createCell.
        return new RecyclerView.ViewHolder(cells.createCell(parent)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position indexes list.items directly, so it must stay within the size getItemCount last
        // reported.
        cells.bindCell(holder.itemView, list.items.get(position));
    }

    @Override
    public int getItemCount() {
        return list.items.size();
    }
}
