/*
 * Makes and fills the cells of a grid (kind 7: UIRecyclerGridView, one text cell per item).
 */
package bridge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class GridCallback {
    public final int kind;
    public final Object owner;

    public GridCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public View createCell(ViewGroup parent) {
        TextView cell = new TextView(parent.getContext());
        cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return cell;
    }

    public void bindCell(View cell, Object item) {
        ((TextView) cell).setText(String.valueOf(item));
    }
}
