/*
 * A settings row that pairs a checkbox with an image and swaps the image between two drawables as
 * the checkbox state changes. The constructor reads styled attributes for the initial state, image
 * visibility, the two drawables and the title, then sets the checkbox silently and shows the
 * matching image. User toggles come through the checkbox listener into notifyToggled, which
 * updates the image before passing the state on to the optional ToggleListener.
 * setEnableWithoutEvent makes the same image update but never reaches the listener.
 */
package com.ant.cctv2022.Component.Setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ant.cctv2022.R;
import com.sy.modulecomponent.Checkbox.UICheckbox;
import com.sy.modulecomponent.ImageView.UIRoundRectImageView;

import app.tasks.StyleableIds;

import listeners.ToggleListener;

public class UICheckboxImage extends ConstraintLayout {

    public UIRoundRectImageView imageView;
    public UICheckbox checkbox;
    public Drawable checkedDrawable = null;
    public Drawable uncheckedDrawable = null;
    public ToggleListener listener = null;

    public UICheckboxImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray attr = context.obtainStyledAttributes(attrs, StyleableIds.CHECKBOX_IMAGE);

        inflate(getContext(), R.layout.setting_checkbox_image, this);

        TextView tvTitle = findViewById(R.id.tvTitle);
        imageView = findViewById(R.id.imageView);
        checkbox = findViewById(R.id.checkbox);
        // The lambda reads the listener field on each toggle, so a listener set later through
        // setListener is the one that gets called.
        checkbox.setListener(isEnabled -> notifyToggled(this, isEnabled));

        if (attr != null) {
            boolean defValue = false;
            // The row starts unchecked unless attribute 0 is present.
            if (attr.hasValue(0)) defValue = attr.getBoolean(0, false);
            // A true value hides the image. With the attribute absent, the layout's own visibility
            // stands.
            if (attr.hasValue(1)) imageView.setVisibility(
                attr.getBoolean(1, false) ? GONE : VISIBLE
            );
            // Index 3 feeds the checked drawable and index 2 the unchecked one, so the attribute
            // order is reversed here.
            if (attr.hasValue(3)) checkedDrawable = attr.getDrawable(3);
            if (attr.hasValue(2)) uncheckedDrawable = attr.getDrawable(2);
            if (attr.hasValue(4)) tvTitle.setText(attr.getString(4));

            // Setting the state silently keeps construction from reporting a toggle, which is why
            // the image has to be set directly on the next line.
            checkbox.setEnableWithoutEvent(defValue);
            setImage(defValue);
            attr.recycle();
        }
    }

    // Updates the image and reports the new state to the listener
    public static void notifyToggled(UICheckboxImage row, boolean isEnabled) {
        row.setImage(isEnabled);
        if (row.listener != null) row.listener.onMapOptionToggled(row, isEnabled);
    }

    public void setEnableWithoutEvent(boolean isEnabled) {
        checkbox.setEnableWithoutEvent(isEnabled);
        setImage(isEnabled);
    }

    public void setListener(ToggleListener listener) {
        this.listener = listener;
    }

    private void setImage(boolean isEnabled) {
        // Both drawables must be set. If either is missing, the image keeps whatever the layout
        // gave it, whatever the state.
        if (checkedDrawable == null || uncheckedDrawable == null) return;
        imageView.setImageDrawable(isEnabled ? checkedDrawable: uncheckedDrawable);
    }
}
