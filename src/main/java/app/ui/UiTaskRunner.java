/*
 * Runnable carrying one UI action for the map page, chosen by kind: showing or hiding its list
 * view, showing the menu and map while hiding the splash view, updating the view, refreshing the
 * list fragment, or a delayed toast or delayed start.
 */
package app.ui;

import android.view.View;

import com.ant.cctv2022.MainActivity;
import com.ant.cctv2022.R;

public final class UiTaskRunner implements Runnable {

    public final int kind;
    public final WebBridge owner;

    public UiTaskRunner(final WebBridge owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                this.owner.page.m_listView.setVisibility(View.VISIBLE);
                break;
            case 1: {
                try {
                    // Blocks the running thread for 400 ms; an interrupt cuts the wait short, but
                    // the 5-second toast is still shown.
                    Thread.sleep(400);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                final MapFragment2 page = this.owner.page;
                page.showToast("warn",
                        page.getResources().getString(R.string.lang_notice_only_show_favorite_cctv), 5000);
                break;
            }
            case 2:
                this.owner.page.m_listView.setVisibility(View.GONE);
                break;
            case 3:
                final MapFragment2 page = this.owner.page;
                page.m_menuView.setVisibility(View.VISIBLE);
                page.m_mapLayout.setVisibility(View.VISIBLE);
                ((MainActivity)page.getActivity()).findViewById(R.id.viewSplash).setVisibility(View.GONE);
                if (page.m_pendingScript != null) page.runScript(page.m_pendingScript);
                page.m_pendingScript = null;
                break;
            case 4:
                this.owner.page.onPlayerClosed();
                break;
            case 5: {
                try {
                    // Same pattern, with a 2-second wait before onDelayedStart.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this.owner.page.onDelayedStart();
                break;
            }
            default:
                // Reached by kind 6 and by any other unlisted kind.
                this.owner.page.m_listFragment.reloadPanels();
                break;
        }
    }
} // class()
