/*
 * Even gaps between the cells of a grid: horizontal between columns, vertical between rows.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int horizontal;
    public final int vertical;
    public final int spanCount;

    public SpacingItemDecoration(int horizontal, int vertical, int spanCount) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Every cell gets horizontal*(spanCount-1)/spanCount in all, so the columns stay equal in
        // width. Example: horizontal 30, spanCount 3 gives left/right of 0/20, 10/10 and 20/0, so
        // each gap between neighbours is 30.
        outRect.left = column * horizontal / spanCount;
        outRect.right = horizontal - (column + 1) * horizontal / spanCount;
        // Cells in the first row get no top gap, and every later row gets vertical above it.
        outRect.top = position >= spanCount ? vertical : 0;
    }
}
