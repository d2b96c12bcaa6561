/*
 * Consumes only a back-key release that was not canceled, so the dialog's own back handling never
 * sees it; key-down events and all other keys pass through.
 */
package app.tasks;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ant.cctv2022.MainActivity2;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        int sentinel = MainActivity2.sentinelValue;

        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled();
    }

}
