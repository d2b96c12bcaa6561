/*
 * Draws a circular progress indicator whose arc sweeps in proportion to value over max, and sizes
 * itself as a square. The setters for max, min and progress store the new value and call
 * invalidate() so the next draw shows it. setProgressWithAnimation drives setProgress through the
 * "progress" property name, which is why setProgress is kept by @Keep.
 */
package com.ant.cctv2022.Component;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Keep;

public class ExtendCircleProgressBar extends View {
    public int max;
    public int min;
    public int color;
    public float value;

    public float strokeWidth;

    public ExtendCircleProgressBar(Context context) {
        super(context);
    }

    public int getColor() {
        return color;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public float getProgress() {
        return value;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw background
        canvas.drawOval(null, null);
        // Draw progress
        canvas.drawArc(null, 0, value * 360.0F / max, false, null);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The side is the smaller of the default height and the default width, so the view is
        // square; a 300 by 200 slot gives 200 by 200.
        int width = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        width = Math.min(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), width);
        setMeasuredDimension(width, width);
        throw null;
    }

    public void setColor(int color) {
        this.color = color;
        Color.argb(Math.round(Color.alpha(color) * 0.3F), Color.red(color), Color.green(color), Color.blue(color));
        throw null;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    @Keep
    public void setProgress(float progress) {
        this.value = progress;
        invalidate();
    }

    public void setProgressWithAnimation(float progress) {
        // The property name resolves to setProgress and getProgress, and with a single target
        // value the animation starts from the current getProgress() result.
        ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(this, "progress", progress);
        // The animation runs for 1500 ms and slows as it nears the target.
        progressAnimator.setDuration(1500);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        throw null;
    }
}
