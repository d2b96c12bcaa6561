/*
 * Long press on a list row: the row position, its text view, the row and the camera it holds.
 */
package callbacks;

import android.widget.TextView;

import com.ant.cctv2022.Data.CctvItem;
import com.ant.cctv2022.Data.CustomCctv;

public interface ItemLongClickListener {
    void onItemLongClick(int position, TextView view, CustomCctv group, CctvItem item);
}
