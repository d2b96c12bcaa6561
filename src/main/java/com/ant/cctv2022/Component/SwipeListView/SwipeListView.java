/*
 * A RecyclerView that lets the user drag a row sideways to reveal an action view behind its
 * content, unless swiping is off or the adapter is in TRIANGLE mode. A touch-down records the
 * row's holder, the down point and the row width. Later moves classify the gesture once as
 * vertical or horizontal, and a horizontal gesture lays out the holder's contentView by hand. On
 * lift, settleSwipe snaps the content fully open or closed. The state, the down point and
 * swipeHolder are shared by both touch handlers and the two swipe methods.
 */
package com.ant.cctv2022.Component.SwipeListView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.list.RowMode;
import app.list.RowViewHolder;
import app.list.RowAdapter;

import util.AppUtils;

@SuppressLint("ClickableViewAccessibility")
public class SwipeListView extends RecyclerView {

    public RowViewHolder swipeHolder = null;
    public final PointF downPoint = new PointF(-1f, -1f);
    /**
     * NON, HOR and VER mean undecided, horizontal swipe and vertical scroll. Once the state leaves
     * NON, ACTION_UP in onInterceptTouchEvent or the next touch-down sets it back.
     */
    private static final int NON  = 1;
    private static final int HOR = 2;
    private static final int VER = 3;
    public int state =  NON;
    public int itemWidth = 0;
    public boolean swipeEnabled = true;

    public SwipeListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        if (!swipeEnabled) return super.onInterceptTouchEvent(e);
        // The cast requires the adapter to be a RowAdapter; any other adapter type throws
        // ClassCastException here.
        if (((RowAdapter) getAdapter()).mode == RowMode.TRIANGLE) {
            return super.onInterceptTouchEvent(e);
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                state = NON;
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    swipeHolder = (RowViewHolder) findContainingViewHolder(child);
                    downPoint.set(e.getX(), e.getY());
                    itemWidth = child.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onSwipeMove(e);
                break;
            case MotionEvent.ACTION_UP:
                settleSwipe();
                downPoint.set(-1f, -1f);
                // Returning true after a horizontal swipe intercepts the gesture. The row then
                // receives a cancel instead of the up event, so a swipe does not register as a
                // click.
                if (state == HOR) {
                    state = NON;
                    return true;
                }
                state = NON;
                break;
        }

        return super.onInterceptTouchEvent(e);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        if (!swipeEnabled) return super.onTouchEvent(e);
        if (((RowAdapter) getAdapter()).mode == RowMode.TRIANGLE) {
            return super.onTouchEvent(e);
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                onSwipeMove(e);
                break;
            case MotionEvent.ACTION_UP:
                settleSwipe();
                break;
        }

        return super.onTouchEvent(e);
    }

    public final void onSwipeMove(MotionEvent e) {
        if (swipeHolder == null) return;
        // x grows as the finger moves left. A positive offset slides the content left and uncovers
        // the space on its right.
        float x = downPoint.x - e.getX();
        float y = e.getY() - downPoint.y;

        switch (state) {
            case NON:
                // The vertical test runs first, so a move past 5 pixels on both axes counts as a
                // scroll. For example, dx 8 and dy 6 gives VER.
                if (Math.abs(y) > 5) {
                    state = VER;
                } else if (Math.abs(x) > 5) {
                    state = HOR;
                }
                break;
            case HOR: {
                RowViewHolder holder = swipeHolder;
                int offset = (int) x;
                holder.locked = true;
                // contentWidth is the row width minus the marginView width, and it is also stored
                // on the holder.
                int contentWidth = holder.width = itemWidth - holder.marginView.getWidth();
                // The lower limit is 2 dp and the upper one the action view's width in pixels. For
                // example, with scale 2 and an action view 60 wide, the offset is clamped to the
                // range -4 to 60.
                int minOffset = (int) (AppUtils.getScale(holder.adapter.context) * 2.0F);
                int maxOffset = holder.actionView.getWidth();
                // Keep the offset between the closed position and the action view's width
                if (offset > maxOffset) {
                    offset = maxOffset;
                } else if (offset < -minOffset) {
                    offset = -minOffset;
                }
                View content = holder.contentLayout;
                // The content keeps its width and vertical bounds and moves only horizontally,
                // with its left edge at -offset.
                content.layout(-offset, content.getTop(), contentWidth - offset, content.getBottom());
                break;
            }
        }
    }

    public final void settleSwipe() {
        // Only a horizontal gesture is settled. In NON or VER, the content stays where it is.
        if (swipeHolder == null) return;

        switch (state) {
            case HOR: {
                RowViewHolder holder = swipeHolder;
                holder.locked = false;
                int contentWidth = itemWidth - holder.marginView.getWidth();
                int minOffset = (int) (AppUtils.getScale(holder.adapter.context) * 2.0F);
                int offset = holder.actionView.getWidth();
                // With a full offset of 60, half is 30. Content whose left edge is at -40 opens
                // to -60, and content at -20 returns to the closed position at +4 (minOffset with
                // scale 2).
                int half = offset / 2;
                View content = holder.contentLayout;
                // Snap back closed unless swiped past half of the action width
                if (Math.abs(content.getLeft()) <= half) {
                    offset = -minOffset;
                }
                content.layout(-offset, content.getTop(), contentWidth - offset, content.getBottom());
                break;
            }
        }
    }

    public void setEnableSwipe(boolean isEnableSwipe) {
        // Turning swiping off sends every event straight to RecyclerView and does not move any
        // row.
        swipeEnabled = isEnableSwipe;
    }
}
