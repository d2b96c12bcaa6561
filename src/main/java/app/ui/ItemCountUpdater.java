/*
 * Runnable that writes a count into the first row of a list adapter and can simulate a click on
 * position 0; kind 0 targets a FragmentList and any other kind a CityListFragment, so a fragment
 * of the wrong type throws ClassCastException.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ant.cctv2022.Pages.FragmentList;

public final class ItemCountUpdater implements Runnable {

    public final int kind;
    public final int count;
    public final Fragment fragment;
    public final boolean notifyClick;

    public ItemCountUpdater(
            final Fragment fragment, final int count, final boolean notifyClick, final int kind
    ) {
        this.kind = kind;
        this.fragment = fragment;
        this.count = count;
        this.notifyClick = notifyClick;
    } // constructor()

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                final FragmentList list = (FragmentList)this.fragment;
                list.adapter.setFirstItemSpeed(this.count);
                if(this.notifyClick) {
                    // The simulated click passes null for parent and view, so the listener must
                    // not use them.
                    list.mainListener.onItemClick(null, null, 0, 0);
                }
                break;
            default:
                final CityListFragment page = (CityListFragment)this.fragment;
                page.adapter.setFirstItemSpeed(this.count);
                if(this.notifyClick) {
                    page.mainListener.onItemClick(null, null, 0, 0);
                }
                // The share button is shown only when the count is positive; zero or a negative
                // count hides it.
                page.shareButton.setVisibility(this.count > 0 ? View.VISIBLE : View.GONE);
                break;
        }
    } // run()
} // class()
