/*
 * Shows a single child view rotated by a whole number of degrees, taken from styled attribute 0
 * with a default of 0. onMeasure sizes the layout to the child's rotated bounding box. onLayout
 * centres the child unrotated and rebuilds the cached rotation matrix when needsLayout is set or
 * the size changed. dispatchDraw turns the canvas by -angle about the centre. dispatchTouchEvent
 * maps each touch through the matrix, which turns by +angle, so the child receives points in its
 * own unrotated frame. setAngle raises needsLayout so the next layout pass rebuilds the matrix for
 * the new angle.
 */
package com.ant.cctv2022.Component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.tasks.StyleableIds;

public class ExtendRotateLayout extends ViewGroup {
    // reusable objects
    public final Matrix rotateMatrix = new Matrix();
    public final Rect clipRect = new Rect();
    public final RectF layoutBounds = new RectF();
    public final RectF rotatedBounds = new RectF();
    public final float[] pointBuffer = new float[2];
    public final float[] mappedPoints = new float[2];
    public boolean needsLayout = true;

    public int angle;

    public ExtendRotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ROTATE_LAYOUT);
        angle = typedArray.getInt(0, 0);
        typedArray.recycle();

        // Clears the will-not-draw flag so the group goes through its normal draw pass.
        setWillNotDraw(false);
    }

    /**
     * Get angle in radians
     */
    public final Double getAngleRadians() {
        // Degrees to radians: 90 gives PI / 2. The result is boxed as a Double.
        return this.angle * (2 * Math.PI) / 360;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        canvas.save();
        // The rotation is about the layout's centre, and save/restore keeps it from leaking into
        // whatever the parent draws next.
        canvas.rotate(-angle, getWidth() / 2f, getHeight() / 2f);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // get touch position + move to new position
        pointBuffer[0] = ev.getX();
        pointBuffer[1] = ev.getY();
        // A screen point s shows child point R(+angle)s because drawing used -angle, so the matrix
        // built in onLayout undoes the drawing rotation.
        rotateMatrix.mapPoints(mappedPoints, pointBuffer);
        ev.setLocation(mappedPoints[0], mappedPoints[1]);

        // dispatch event
        boolean result = super.dispatchTouchEvent(ev);

        // move to previous position
        ev.setLocation(pointBuffer[0], pointBuffer[1]);
        return result;
    }

    public int getAngle() {
        return angle;
    }

    @SuppressWarnings("WeakerAccess")
    public View getView() {
        // Only the first child is laid out and rotated; returns null when there are no children.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public final ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        // The child's dirty rectangle is in its unrotated coordinates, so the whole layout is
        // invalidated to cover the pixels that were actually drawn.
        invalidate();
        return super.invalidateChildInParent(location, dirty);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        final int cWidth = r - l;
        final int cHeight = b - t;

        // check if we need to recalculate either the clipping rectangle
        // or the rotation matrix
        if (needsLayout || changed) {
            // setup layout bounds
            layoutBounds.set(0, 0, cWidth, cHeight);

            // calculate rotation bounds
            rotateMatrix.setRotate(angle, layoutBounds.centerX(), layoutBounds.centerY());
            // mapRect stores the axis-aligned box around the rotated bounds.
            rotateMatrix.mapRect(rotatedBounds, layoutBounds);

            // setup clipping rectangle
            rotatedBounds.round(clipRect);

            // reset flag
            needsLayout = false;
        }

        // layout child
        final View view = getView();
        if (view != null) {
            // Centres the child, which may be larger than the layout. At 90 degrees, a layout 100
            // wide and 200 tall holds a child 200 wide and 100 tall, giving padL -50 and padT 50;
            // the canvas rotation then turns the child to fit.
            final int padL = (cWidth - view.getMeasuredWidth()) / 2;
            final int padT = (cHeight - view.getMeasuredHeight()) / 2;
            view.layout(padL, padT, padL + view.getMeasuredWidth(), padT + view.getMeasuredHeight());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final View view = getView();
        if (view != null) {
            // Java's % keeps the sign, so 90, 270 and -90 all give 90 here, and the child is
            // measured with the width and height specs swapped.
            if (Math.abs(angle % 180) == 90) {
                measureChild(view, heightMeasureSpec, widthMeasureSpec);
                final int sWidth = resolveSize(view.getMeasuredHeight(), widthMeasureSpec);
                final int sHeight = resolveSize(view.getMeasuredWidth(), heightMeasureSpec);
                setMeasuredDimension(sWidth, sHeight);
            } else if (Math.abs(angle % 180) == 0) {
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
                final int sWidth = resolveSize(view.getMeasuredWidth(), widthMeasureSpec);
                final int sHeight = resolveSize(view.getMeasuredHeight(), heightMeasureSpec);
                setMeasuredDimension(sWidth, sHeight);
            } else {
                // Any other angle measures the child at its natural size and then takes its
                // rotated bounding box. For 100 by 50 at 30 degrees, w = ceil(86.6 + 25) = 112 and
                // h = ceil(50 + 43.3) = 94; resolveSize then fits these to the parent's specs.
                final int exactMeasure = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                measureChild(view, exactMeasure, exactMeasure);
                final int w = (int) Math.ceil(view.getMeasuredWidth() * Math.abs(Math.cos(getAngleRadians())) + view.getMeasuredHeight() * Math.abs(Math.sin(getAngleRadians())));
                final int h = (int) Math.ceil(view.getMeasuredWidth() * Math.abs(Math.sin(getAngleRadians())) + view.getMeasuredHeight() * Math.abs(Math.cos(getAngleRadians())));
                final int sWidth = resolveSize(w, widthMeasureSpec);
                final int sHeight = resolveSize(h, heightMeasureSpec);
                setMeasuredDimension(sWidth, sHeight);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    /**
     * Set the rotation angle of this view.
     *
     * @param angle the rotation angle, in degrees
     */
    @SuppressWarnings("SameParameterValue")
    public void setAngle(int angle) {
        // Setting the same angle again does nothing, so it triggers no relayout.
        if (this.angle != angle) {
            this.angle = angle;
            needsLayout = true;

            // request new layout + invalidate
            requestLayout();
            invalidate();
        }
    }
}
