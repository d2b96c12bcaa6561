/*
 * Click of one UIActionButtons button: reports its position counted from 1 to the bar's listener.
 */
package listeners;

import android.view.View;

import com.ant.cctv2022.Component.Button.UIActionButtons;

public final class IndexedClickListener implements View.OnClickListener {
    public final UIActionButtons bar;
    public final int index;

    public IndexedClickListener(UIActionButtons bar, int index) {
        this.bar = bar;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (bar.listener != null) bar.listener.onToolbarAction(index + 1);
    }
}
