/*
 * Runnable that attaches a FragmentList's current adapter to its list view again, which is needed
 * after the adapter field is replaced; both kinds do the same.
 */
package app.ui;

import com.ant.cctv2022.Pages.FragmentList;

public final class AdapterRefresher implements Runnable {
    public final int kind;
    public final FragmentList list;

    public AdapterRefresher(final FragmentList list, final int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                this.list.list.setAdapter(this.list.adapter);
                break;
            default:
                this.list.list.setAdapter(this.list.adapter);
                break;
        }
    }
} // class()
