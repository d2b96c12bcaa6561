/*
 * Inflates a circular button that shows one tinted icon, configured from styled attributes: index
 * 1 is the icon resource, index 2 the padding and index 0 the tint. Attributes that are not given
 * keep the layout's icon, zero padding and the default tint. The padding is applied as an equal
 * margin on all four sides of the icon view.
 */
package com.ant.cctv2022.Component.Button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ant.cctv2022.R;

import app.tasks.StyleableIds;

@SuppressLint("CustomViewStyleable")
public class UICircleButton extends ConstraintLayout {
    public ImageView iconView;
    public float iconPadding = 0;

    public UICircleButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, StyleableIds.CIRCLE_BUTTON);
        inflate(getContext(), R.layout.ui_circle_button, this);
        iconView = findViewById(R.id.viewIcon);
        // The default tint, used only when attribute 0 is absent.
        int iconTint = Color.parseColor("#1bcdc3");
        if (styledAttributes != null) {
            if (styledAttributes.hasValue(1)) {
                iconView.setImageResource(styledAttributes.getResourceId(1, R.drawable.btn_close));
            }
            if (styledAttributes.hasValue(2)) {
                // getDimension returns pixels as a float, which is truncated to an int when the
                // margins are set.
                iconPadding = styledAttributes.getDimension(2, this.iconPadding);
            }
            if (styledAttributes.hasValue(0)) {
                iconTint = styledAttributes.getColor(0, iconTint);
            }
            styledAttributes.recycle();
        }
        // Tints the icon with a single colour; setColorFilter(int) uses SRC_ATOP mode.
        iconView.setColorFilter(iconTint);
        // This cast requires the icon view's parent in the inflated layout to be a
        // ConstraintLayout.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) iconView.getLayoutParams();
        marginLayoutParams.setMargins((int) iconPadding,(int) iconPadding,(int) iconPadding,(int) iconPadding); //left, top, right, bottom
        iconView.setLayoutParams(marginLayoutParams);
    }

    /**
     * Swaps only the image; the tint and margins set in the constructor stay in place.
     */
    public void setIcon(int icon) {
        iconView.setImageResource(icon);
    }
}
