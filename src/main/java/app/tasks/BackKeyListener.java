/*
 * Consumes only a back-key release that was not canceled, so the dialog's own back handling never
 * sees it; key-down events and all other keys pass through.
 */
package app.tasks;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled();
    }

}
