/*
 * Cubic Bezier easing through (0,0), (x1,y1), (x2,y2), (1,1); the no-argument curve is ease-in-out.
 */
package interpolator;

import android.view.animation.PathInterpolator;

public class BezierInterpolator extends PathInterpolator {
    public BezierInterpolator() {
        this(0.42F, 0.0F, 0.58F, 1.0F);
    }

    public BezierInterpolator(float x1, float y1, float x2, float y2) {
        super(x1, y1, x2, y2);
    }
}
