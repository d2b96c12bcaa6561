/*
 * Reacts to the list slide animations started by SlideAnimationRunnable, using the same mode
 * numbers. On slide-in (mode 0) the list is made visible when the animation starts and filled
 * according to AppConfig's sortOrder, and the end needs no work. On slide-out (any other mode) a
 * new thread is started when the animation begins, and the list is hidden when it ends, with a
 * warning if only favorites are shown.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.ant.cctv2022.R;
import app.tasks.AppConfig;
import storage.db.DatabaseManager;

public final class SlideAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final WebBridge owner;

    public SlideAnimationListener(WebBridge webBridge, int mode) {
        this.mode = mode;
        this.owner = webBridge;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0:
                return;
            default:
                // GONE rather than INVISIBLE, so the hidden list also gives up its layout space.
                owner.page.m_listView.setVisibility(View.GONE);
                MapFragment2 mapFragment2 = owner.page;
                if (mapFragment2.m_showOnlyFavorite) {
                    // The favorites-only notice stays up for 5000 ms.
                    mapFragment2.showToast("warn", mapFragment2.getResources().getString(R.string.lang_notice_only_show_favorite_cctv), 5000L);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.mode) {
            case 0:
                // The list is shown before its content is loaded.
                owner.page.m_listView.setVisibility(View.VISIBLE);
                int sortOrder = AppConfig.INSTANCE.sortOrder;
                MapFragment2 mapFragment2 = owner.page;
                // Sources 0 and 1 read from the database, source 2 asks the list fragment to load
                // its items with false, and any other source loads nothing.
                if (sortOrder == 0 || sortOrder == 1) {
                    // Load the visible favorite entries from the local database
                    androidx.core.view.inputmethod.b_2 callback = new androidx.core.view.inputmethod.b_2(7, this);
                    // The inner query keeps favorite ids and the outer join adds their info rows.
                    // The WHERE on b.visible also drops favorites with no info row, since their
                    // b.visible is null.
                    DatabaseManager.instance.infoDb.query("SELECT b.*, a.favorite FROM (SELECT id, favorite FROM favorite WHERE favorite = 1) a LEFT OUTER JOIN " + "info" + " b ON a.id = b.id WHERE b.visible = 1", callback);
                } else if (sortOrder == 2) {
                    mapFragment2.m_listFragment.loadList(false);
                }
                return;
            default:
                // The a_2 task, given this listener, runs on a new thread rather than on the
                // thread that started the animation.
                new Thread(new androidx.constraintlayout.helper.widget.a_2(6, this)).start();
                return;
        }
    }
}
