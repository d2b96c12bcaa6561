/*
 * A settings row with a title and one checkbox whose user toggles go to an optional ChangeListener,
 * together with this row. The constructor reads the initial checked state and the title from
 * styled attributes. Both the constructor and setEnableWithoutEvent change the checkbox without
 * calling the callback.
 */
package com.ant.cctv2022.Component.Setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ant.cctv2022.R;
import com.sy.modulecomponent.Checkbox.UICheckbox;

import app.tasks.StyleableIds;

import listeners.ChangeListener;

public class UICheckboxWeather extends ConstraintLayout {

    public UICheckbox checkbox;
    public ChangeListener listener = null;

    public UICheckboxWeather(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray attr = context.obtainStyledAttributes(
            attrs, StyleableIds.CHECKBOX_WEATHER
        );

        inflate(getContext(), R.layout.setting_checkbox_weather, this);

        TextView tvTitle = findViewById(R.id.tvTitle);
        checkbox = findViewById(R.id.checkbox);
        // The null check runs on every toggle, so the callback can be set or replaced after
        // construction. While none is set, toggles are dropped.
        checkbox.setListener(isEnabled -> {
            if (listener != null) listener.onMapOptionToggled(this, isEnabled);
        });

        if (attr != null) {
            boolean defValue = false;

            // The checkbox starts unchecked unless attribute 0 is present.
            if (attr.hasValue(0)) defValue = attr.getBoolean(0, false);
            if (attr.hasValue(1)) tvTitle.setText(attr.getString(1));

            checkbox.setEnableWithoutEvent(defValue);
            attr.recycle();
        }
    }

    public void setEnableWithoutEvent(boolean isEnabled) {
        checkbox.setEnableWithoutEvent(isEnabled);
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }
}
