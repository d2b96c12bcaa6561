// Stand-in for Material's dropdown end-icon delegate: its edit text and icon.
package textfield;

import android.view.View;
import android.widget.TextView;

public class DropdownIconDelegate {
    public TextView editText;
    public View iconView;
}
