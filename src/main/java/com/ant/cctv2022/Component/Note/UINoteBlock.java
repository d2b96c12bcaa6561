/*
 * Inflates a block made of a title and a content text view, whose strings come from styled
 * attributes: index 1 gives the title and index 0 the content. Both text views are made
 * non-focusable and non-selectable, so they show static text only. An attribute that is not given
 * leaves the text from the inflated layout unchanged.
 */
package com.ant.cctv2022.Component.Note;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ant.cctv2022.R;

import app.tasks.StyleableIds;

public class UINoteBlock extends ConstraintLayout {
    public UINoteBlock(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, StyleableIds.NOTE_BLOCK);
        inflate(getContext(), R.layout.uinote_block, this);
        TextView labelTitle = findViewById(R.id.tvTitle);
        TextView labelContent = findViewById(R.id.tvContent);
        labelTitle.setFocusable(false);
        labelContent.setFocusable(false);
        labelTitle.setTextIsSelectable(false);
        labelContent.setTextIsSelectable(false);

        // Each attribute is applied only when present, so a block can override just its title or
        // just its content.
        if (styledAttributes != null) {
            if (styledAttributes.hasValue(1)) {
                labelTitle.setText(styledAttributes.getString(1));
            }
            if (styledAttributes.hasValue(0)) {
                labelContent.setText(styledAttributes.getString(0));
            }
            styledAttributes.recycle();
        }
    }
}
