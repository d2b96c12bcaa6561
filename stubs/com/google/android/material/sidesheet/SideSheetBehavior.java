// Stand-in for Material's side sheet behavior (newer than the served material 1.0.0): moves the sheet view.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    public ViewDragHelper i;
    public int h;
    public int state;
    public WeakReference<View> p = new WeakReference<>(null);

    public void s(int state) {
        this.state = state;
        this.h = state;
    }

    public void t(View view, int state, boolean animate) {
        s(state);
        view.requestLayout();
    }
}
