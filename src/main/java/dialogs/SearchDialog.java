/*
 * The search input: an InputDialog whose result goes to a SearchListener.
 */
package dialogs;

import android.content.Context;

public class SearchDialog extends InputDialog {
    public SearchListener listener = null;

    public SearchDialog(Context context) {
        super(context);
    }

    @Override
    protected void onResult(String value, boolean confirmed) {
        if (listener != null) {
            listener.onSearchSubmit(value, confirmed);
        }
    }
}
