/*
 * Grid view that, when its height is WRAP_CONTENT, measures tall enough to show every row and then
 * fixes its layout height to that value.
 */
package com.sy.modulecomponent.GridView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class UIExpandableHeightGridView extends GridView {

    public UIExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size is capped at
        // Integer.MAX_VALUE >> 2.
        super.onMeasure(widthMeasureSpec,
                getLayoutParams().height == LayoutParams.WRAP_CONTENT ?
                        // Any large value
                        MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST) :
                        // Fullscreen or fixed height
                        heightMeasureSpec
        );
        // After this the height is no longer WRAP_CONTENT, so later passes use the parent's spec.
        getLayoutParams().height = getMeasuredHeight();
    }
}
