/*
 * Runs on the UI thread for a SlidingPanel: kinds 1 to 3 show the rows that a query callback has
 * added and hide the panel's progress bar; kind 4 puts the panel's new adapter on its list.
 */
package app.ui;

public final class AdapterUpdater implements Runnable {
    public final int kind;
    public final SlidingPanel panel;

    public AdapterUpdater(SlidingPanel panel, int kind) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public void run() {
        if (kind == 4) {
            panel.listView.setAdapter(panel.adapter);
            return;
        }
        panel.adapter.notifyDataSetChanged();
        panel.setProgressVisible(false);
    }
}
