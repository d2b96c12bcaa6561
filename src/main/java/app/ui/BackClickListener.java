/*
 * The back text of a SlidingPanel's title bar: hides the panel.
 */
package app.ui;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final SlidingPanel panel;

    public BackClickListener(int kind, SlidingPanel panel) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.hide();
    }
}
