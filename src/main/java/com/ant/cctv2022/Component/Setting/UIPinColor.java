/*
 * A settings row showing a pin icon and a thumb image, each tinted with its own colour, plus
 * buttons to set a colour or restore a default. Styled attributes choose the icon resource, the
 * icon and thumb colours, the default colour, and whether the thumb is hidden. The constructor
 * applies both tints once at the end. The two buttons each get a PinClickListener built with this
 * row, told apart by 0 for the set-colour button and 1 for the default button. The row exposes its
 * colours through getters and setters and holds a PinColorListener set through setListener.
 */
package com.ant.cctv2022.Component.Setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ant.cctv2022.R;

import app.tasks.StyleableIds;

import listeners.PinClickListener;
import listeners.PinColorListener;

public class UIPinColor extends ConstraintLayout {

    /**
     * Has the same value as View.VISIBLE and hides the inherited constant inside this class, so
     * the thumb visibility check below uses this field.
     */
    public static final int VISIBLE = 0;

    public ImageView icon;
    public ImageView thumb;
    /**
     * All three colours start black and change only when the matching attribute is present.
     */
    public int iconColor = Color.BLACK;
    public int thumbColor = Color.BLACK;
    public int defColor = Color.BLACK;
    public PinColorListener listener = null;

    public UIPinColor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray attr = context.obtainStyledAttributes(
            attrs, StyleableIds.PIN_COLOR
        );

        inflate(getContext(), R.layout.setting_pin_color, this);

        icon = findViewById(R.id.imgIcon);
        thumb = findViewById(R.id.imgThumb);
        TextView defaultButton = findViewById(R.id.btnDefaultColor);
        TextView setColorButton = findViewById(R.id.btnSetColor);
        setColorButton.setOnClickListener(
            new PinClickListener(this, 0)
        );
        defaultButton.setOnClickListener(
            new PinClickListener(this, 1)
        );

        if (attr != null) {
            if (attr.hasValue(1)) {
                // The fallback marker is used only when the attribute exists but gives no
                // resource. With the attribute absent, the layout's icon stands.
                icon.setImageResource(
                    attr.getResourceId(1, R.drawable.map_marker_cctv)
                );
            }
            if (attr.hasValue(2)) iconColor = attr.getColor(
                2, Color.BLACK
            );
            if (attr.hasValue(3)) thumbColor = attr.getColor(
                3, Color.BLACK
            );
            if (attr.hasValue(0)) defColor = attr.getColor(
                0, Color.BLACK
            );
            if (attr.hasValue(4)) thumb.setVisibility(
                attr.getBoolean(4, false) ? GONE: VISIBLE
            );
            attr.recycle();
        }

        // Tints are applied after the attributes are read, so a row with no colour attributes
        // shows both images tinted black.
        icon.setColorFilter(iconColor);
        thumb.setColorFilter(thumbColor);
    }

    public int getIconColor() {
        return iconColor;
    }

    public int getDefColor() {
        return defColor;
    }

    /**
     * Keeps the stored colour and the visible tint in step, so getIconColor always reports what is
     * shown.
     */
    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
        icon.setColorFilter(iconColor);
    }

    public void setThumbColor(int thumbColor) {
        this.thumbColor = thumbColor;
        thumb.setColorFilter(thumbColor);
    }

    public void setListener(PinColorListener listener) {
        this.listener = listener;
    }
}
