/*
 * A settings section that groups six UIPinColor rows under a title read from styled attributes.
 * The rows are, in order, favorite, cctv, freeway, express, water and travel. Each row is tagged
 * with its position and given the shared itemListener, a MarkerAndAnalyticsHandler built with 2
 * and this section. Events from any row therefore reach one handler, which can tell the rows apart
 * by tag.
 */
package com.ant.cctv2022.Component.Setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ant.cctv2022.R;

import app.tasks.StyleableIds;

import listeners.ThemeColorListener;

import app.map.marker.MarkerAndAnalyticsHandler;

public class UIThemeColor extends ConstraintLayout {

    public UIPinColor[] colorViews;
    public ThemeColorListener listener = null;
    public final MarkerAndAnalyticsHandler itemListener = new MarkerAndAnalyticsHandler(
        2, this
    );

    public UIThemeColor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray attr = context.obtainStyledAttributes(
            attrs, StyleableIds.THEME_COLOR
        );

        inflate(getContext(), R.layout.setting_theme_color, this);

        TextView tvTitle = findViewById(R.id.tvTitle);
        colorViews = new UIPinColor[]{
            findViewById(R.id.color_favorite),
            findViewById(R.id.color_cctv),
            findViewById(R.id.color_freeway),
            findViewById(R.id.color_express),
            findViewById(R.id.color_water),
            findViewById(R.id.color_travel)
        };
        for (int i = 0; i < colorViews.length; i++) {
            // Tags run from 0 to 5 in array order, so reordering the array changes the number each
            // row reports.
            colorViews[i].setTag(i);
            colorViews[i].setListener(itemListener);
        }

        if (attr != null) {
            if (attr.hasValue(0)) {
                tvTitle.setText(attr.getString(0));
            }
            attr.recycle();
        }
    }

    public void setListener(ThemeColorListener listener) {
        this.listener = listener;
    }
}
