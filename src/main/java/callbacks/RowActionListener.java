/*
 * The favourite (heart) and rename icons of a list row: the camera with its new favourite state,
 * or the camera, its row position and the row to rename.
 */
package callbacks;

import com.ant.cctv2022.Data.CctvItem;
import com.ant.cctv2022.Data.CustomCctv;

public interface RowActionListener {
    void onFavoriteChanged(CctvItem item);

    void onRenameClicked(CctvItem item, int position, CustomCctv row);
}
