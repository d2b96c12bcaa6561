/*
 * A sliding side panel built over an existing layout: the constructor finds the title, back
 * button, progress bar and swipe list inside the given parent view and attaches a RowAdapter in
 * FAVORITE mode. show and hide slide the root view horizontally by the display width over 400 ms
 * and hand each slide to a PanelSlideListener, which shows the panel as it slides in and hides it
 * when it has slid out. setMode replaces the adapter field
 * rather than changing it, so callers should read adapter fresh instead of keeping a reference.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import util.AppUtils;
import app.list.RowAdapter;
import app.list.RowMode;
import callbacks.ItemLongClickListener;
import callbacks.RowActionListener;
import app.map.marker.MarkerAndAnalyticsHandler;
import v2.CookieParser;
import com.ant.cctv2022.Component.SwipeListView.SwipeListView;
import com.ant.cctv2022.R;
import com.sy.modulecomponent.ProgressBar.UIProgressBarRoller;

public final class SlidingPanel {

    public Activity activity = null;
    public View rootView = null;
    public TextView titleView = null;
    public SwipeListView listView = null;
    public RowAdapter adapter = null;
    public UIProgressBarRoller progressBar = null;
    /**
     * Copied into each adapter built by setMode; the adapter made in the constructor does not
     * receive it.
     */
    public int color = Color.BLACK;
    public OnItemClickListener itemClickListener = null;
    public ItemLongClickListener longClickListener = null;
    public RowActionListener rowActionListener = null;
    public SlidingPanel(
            FragmentActivity activity, View parent,
            OnItemClickListener listener,
            ItemLongClickListener longClickListener,
            RowActionListener rowActionListener
    ) {
        this.activity = activity;
        this.itemClickListener = listener;
        this.longClickListener = longClickListener;
        this.rowActionListener = rowActionListener;
        this.rootView = parent;
        this.titleView = parent.findViewById(R.id.tvTitle);
        final TextView backButton = parent.findViewById(R.id.tvBack);
        backButton.setOnClickListener(new BackClickListener(2, this));
        this.progressBar = parent.findViewById(R.id.progressBar);
        // The first adapter gets the caller's listeners directly, while adapters from setMode get
        // itemClickDispatcher and longClickDispatcher instead.
        this.adapter = new RowAdapter(this.activity, RowMode.FAVORITE,
                listener, longClickListener, rowActionListener);
        this.listView = parent.findViewById(R.id.list);
        this.listView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
        this.listView.setEnableSwipe(true);
        this.listView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }
    public void show() {
        // Skips only when the view is already VISIBLE; the listener makes it visible as the slide
        // starts.
        if(this.rootView.getVisibility() == View.VISIBLE) return;
        int width = AppUtils.getDisplay(this.activity).getWidth();
        // Starts one full display width to the right and ends at the laid-out position, e.g. on a
        // 1080-pixel-wide display the offset goes from 1080 to 0.
        final TranslateAnimation anim = new TranslateAnimation(width, 0, 0, 0);
        anim.setDuration(400);
        anim.setAnimationListener(new PanelSlideListener(this, 0));
        this.rootView.startAnimation(anim);
    }
    public void hide() {
        if(this.rootView.getVisibility() == View.GONE) return;
        int width = AppUtils.getDisplay(this.activity).getWidth();
        // Mirror of show: the offset goes from 0 to the display width, ending off the right edge.
        final TranslateAnimation anim = new TranslateAnimation(0, width, 0, 0);
        anim.setDuration(400);
        anim.setAnimationListener(new PanelSlideListener(this, 1));
        this.rootView.startAnimation(anim);
    }
    public boolean isShown() {
        return this.rootView.getVisibility() == View.VISIBLE;
    }
    public void setTitle(String title) {
        this.titleView.setText(title);
    }
    public void setProgressVisible(boolean visible) {
        final int visibility = visible ? View.VISIBLE : View.GONE;
        this.progressBar.setVisibility(visibility);
    }
    public void setMode(final RowMode mode) {
        // Asking for the current mode is a no-op, so no adapter is rebuilt.
        if(mode == this.adapter.mode) return;
        this.adapter = new RowAdapter(
                this.activity, mode, this.itemClickDispatcher, this.longClickDispatcher, this.rowActionListener);
        this.adapter.selectedColor = this.color;
        // The new adapter is assigned on the calling thread, and the follow-up work runs through
        // AdapterUpdater posted to the UI thread.
        CookieParser.runOnUiThread(this.activity, new AdapterUpdater(this, 4));
    }
    /**
     * Java runs field initializers before the constructor body, so both are already set when the
     * constructor runs; kind 3 makes the dispatcher forward clicks to itemClickListener when that
     * is non-null.
     */
    public final ItemClickDispatcher itemClickDispatcher = new ItemClickDispatcher(3,this);
    public final MarkerAndAnalyticsHandler longClickDispatcher = new MarkerAndAnalyticsHandler(7,this);
}
