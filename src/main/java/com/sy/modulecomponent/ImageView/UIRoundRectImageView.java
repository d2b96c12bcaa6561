/*
 * An ImageView whose picture is clipped to a rectangle with rounded corners (8 dp).
 */
package com.sy.modulecomponent.ImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class UIRoundRectImageView extends ImageView {
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();
    public float radius;

    public UIRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp turned into pixels, for example 16 px at a density of 2.0.
        radius = 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds are rebuilt on each draw, so the clip follows any change of the view's size.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The save and restore pair keeps the rounded clip to the picture drawn by super, not to
        // later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
