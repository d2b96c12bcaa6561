/*
 * Draws a marker bitmap from layered parts and turns it into a map icon through
 * BitmapDescriptorFactory.fromBitmap. The caller sets the icon, label, colors and an optional
 * heart badge on the public fields, then calls createIcon. Each color layer is skipped while its
 * color equals TRANSPARENT, which every color field starts as, so a factory with only icon set
 * draws the plain icon.
 */
package app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.ant.cctv2022.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public final class MarkerIconFactory {
    /**
     * Fully transparent black, used as the "not set" value for every color field.
     */
    public static final int TRANSPARENT = Color.argb(0, 0, 0, 0);
    public Context context = null;
    public int iconTint;
    public int circleColor;
    public int heartTint;
    public int textColor;
    public String label;
    public Drawable icon;
    public Drawable heartIcon;

    public MarkerIconFactory(Context context) {
        this.iconTint = TRANSPARENT;
        this.circleColor = TRANSPARENT;
        this.heartTint = TRANSPARENT;
        this.textColor = TRANSPARENT;
        this.label = "";
        this.icon = null;
        this.heartIcon = null;
        this.context = context;
    }

    /**
     * Build maps-icon.
     *
     * @return The map icon, or null if no icon is set.
     */
    public final BitmapDescriptor createIcon() {
        if (this.icon == null) {
            return null; // Return null if default icon not set.
        }
        
        Canvas canvas = new Canvas();

        // The bitmap takes the icon's intrinsic size, and every other layer is placed relative to
        // it.
        Bitmap bitmap = Bitmap.createBitmap(this.icon.getIntrinsicWidth(), this.icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        if (this.circleColor != TRANSPARENT) {
            Paint paint = new Paint();
            paint.setColor(this.circleColor);
            // For a 96x96 icon, the circle is centred at 48,43.6 with radius 32, slightly above
            // the middle.
            canvas.drawCircle(canvas.getWidth() / 2.0f, canvas.getHeight() / 2.2f, canvas.getWidth() / 3.0f, paint);
        }

        this.icon.setBounds(0, 0, this.icon.getIntrinsicWidth(), this.icon.getIntrinsicHeight());
        int tint = this.iconTint;
        if (tint != TRANSPARENT) {
            // SRC_IN keeps the icon's shape and replaces its colors with the tint.
            this.icon.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
        }
        this.icon.draw(canvas);

        String label = this.label;
        int color = this.textColor;
        if (color != TRANSPARENT) {
            // The text shadow uses iconTint.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setTextSize(32);
            paint.setShadowLayer(1.0f, 0.0f, 1.0f, this.iconTint);
            Rect rect = new Rect();
            paint.getTextBounds(label, 0, label.length(), rect);
            // The text lands near the centre. For a 96x96 bitmap and 40x22 text bounds, x is
            // 56/2.1, about 26.7, and the baseline y is 118/2.2, about 53.6.
            canvas.drawText(label, (bitmap.getWidth() - rect.width()) / 2.1f, (bitmap.getHeight() + rect.height()) / 2.2f, paint);
        }

        if (this.heartIcon != null) {
            this.heartIcon.setColorFilter(
this.heartTint, PorterDuff.Mode.SRC_IN);
            this.heartIcon.setBounds(0, 0, this.heartIcon.getIntrinsicWidth() / 2, this.heartIcon.getIntrinsicHeight() / 2);
            // The heart is drawn at half size in the bottom-right corner. For example, a 48x48
            // heart on a 96x96 bitmap is shifted to 72,72 and drawn 24x24, reaching the corner.
            canvas.translate(bitmap.getWidth() - (this.heartIcon.getIntrinsicWidth() / 2), bitmap.getHeight() - (this.heartIcon.getIntrinsicHeight() / 2));
            this.heartIcon.draw(canvas);
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Set heart-icon.
     *
     * @param color Heart-icon color.
     */
    public final void setHeartIcon(int color) {
        Context context = this.context;
        try {
            // Falls back to the drawable resource when loading from mipmap throws.
            this.heartIcon = context.getDrawable(R.mipmap.favorite_heart);
        } catch (Exception e) {
            this.heartIcon = context.getDrawable(R.drawable.favorite_heart);
        }
        this.heartTint = color;
    }
}
