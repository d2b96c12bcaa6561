/*
 * Touch handler shared by three targets, chosen by kind. Kind 0 passes touches on transparent
 * pixels of the map's menu overlay through to the list or map below. Kind 1 feeds tap-up events to
 * a TapDebouncer. Any other kind triggers a hamburger list on touch-down. target must match the
 * type its kind expects, or the cast throws ClassCastException.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.sy.modulecomponent.HamburgerList.UIHamburgerList;

import gesture.TapDebouncer;
import util.AppUtils;

public final class TouchListener implements android.view.View.OnTouchListener {
    public final int kind;

    public final Object target;

    public TouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 0: {
                MapFragment2 map = (MapFragment2) target;
                // Only the pages tagged "tagMap" and "tagList" pass touches through.
                if (map.m_lastPage.equals("tagMap")
                        || map.m_lastPage.equals("tagList")) {
                    // Coordinates and width are in density-independent units, and width is the
                    // right edge minus 50, so the top-left and top-right 50 by 50 corners keep
                    // their touches. For example, on a view 400 units wide, a touch at (360, 20)
                    // falls in the top-right corner and returns false.
                    final int x = (int) (event.getX() / AppUtils.getDensity(map.getContext()));
                    final int y = (int) (event.getY() / AppUtils.getDensity(map.getContext()));
                    final int width = (int) (view.getWidth() / AppUtils.getDensity(map.getContext())) - 50;

                    if (x <= 50 && y <= 50 || x >= width && y <= 50) {
                        return false;
                    }

                    // Both values start as the same non-zero colour, so if reading the pixel fails
                    // they stay equal and the touch is not forwarded.
                    int pixel = android.graphics.Color.argb(0, 1, 2, 3);
                    int sentinel = android.graphics.Color.argb(0, 1, 2, 3);

                    // The drawing cache is enabled only around the single pixel read.
                    map.m_menuView.setDrawingCacheEnabled(true);

                    try {
                        pixel = map.m_menuView.getDrawingCache().getPixel((int) event.getX(), (int) event.getY());
                    } catch (Exception e) {
                        // pixel keeps its sentinel value
                    }

                    map.m_menuView.setDrawingCacheEnabled(false);

                    // Touches on transparent parts of the menu go to the view below
                    if (pixel != sentinel && pixel == 0) {
                        if (map.m_listView.getVisibility() == View.VISIBLE) {
                            return map.m_listView.dispatchTouchEvent(event);
                        } else {
                            return map.m_mapLayout.dispatchTouchEvent(event);
                        }
                    }
                }

                return false;
            }
            case 1: {
                TapDebouncer debouncer = (TapDebouncer) target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // If more than 300 ms passed, or the clock went backwards, busy is cleared
                    // before handleTap runs. Afterwards busy is set and the time recorded, so a
                    // tap within 300 ms reaches handleTap with busy still true.
                    long diff = System.currentTimeMillis() - debouncer.lastTapTime;

                    if (diff < 0L || diff > 300L) {
                        debouncer.busy = false;
                    }

                    debouncer.handleTap();
                    debouncer.busy = true;
                    debouncer.lastTapTime = System.currentTimeMillis();
                }

                return false;
            }
            default: {
                UIHamburgerList hamburger = (UIHamburgerList) target;
                // Touch-down triggers the hamburger and returns false. Every other action returns
                // true, consuming it.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hamburger.onHamburgerClicked();
                    return false;
                }

                return true;
            }
        }
    }
}
