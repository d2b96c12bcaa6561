// Stand-in for Material's dropdown menu end-icon delegate.
package inputs;

import android.widget.AutoCompleteTextView;

public class DropdownHolder extends DropdownWatcher {
    public AutoCompleteTextView input;
    public boolean wasShowing;
}
