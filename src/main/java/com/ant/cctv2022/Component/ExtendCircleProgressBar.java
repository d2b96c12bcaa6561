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
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Keep;

public class ExtendCircleProgressBar extends View {
    public int max;
    public int min;
    public int color;
    public float value;

    public float strokeWidth;
    public final RectF rectF = new RectF();
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ExtendCircleProgressBar(Context context) {
        this(context, null);
    }

    public ExtendCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        max = 100;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        setColor(Color.DKGRAY);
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
        canvas.drawOval(rectF, backgroundPaint);
        // Draw progress
        canvas.drawArc(rectF, 0, value * 360.0F / max, false, foregroundPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The side is the smaller of the default height and the default width, so the view is
        // square; a 300 by 200 slot gives 200 by 200.
        int width = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        width = Math.min(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), width);
        setMeasuredDimension(width, width);
        rectF.set(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, width - strokeWidth / 2);
    }

    public void setColor(int color) {
        this.color = color;
        backgroundPaint.setColor(Color.argb(Math.round(Color.alpha(color) * 0.3F), Color.red(color), Color.green(color), Color.blue(color)));
        foregroundPaint.setColor(color);
        invalidate();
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
        backgroundPaint.setStrokeWidth(strokeWidth);
        foregroundPaint.setStrokeWidth(strokeWidth);
        requestLayout();
        invalidate();
    }
}
