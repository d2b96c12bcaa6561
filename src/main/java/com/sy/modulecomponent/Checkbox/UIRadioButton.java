/*
 * A captioned radio button whose check view spins while a cross icon and a check icon crossfade.
 * The state is read back from the cross icon's alpha, where zero means checked, so animateCheck
 * does nothing when the icons already show the requested state. Only setEnable asks for
 * notification; setChecked either snaps the icons or animates without notifying.
 */
package com.sy.modulecomponent.Checkbox;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ant.cctv2022.R;

import app.ui.ClickHandler;

import styleable.Styleable;

import checkbox.RadioAnimatorListener;
import checkbox.RadioListener;

public class UIRadioButton extends ConstraintLayout {
    public static final int INITIAL_VALUE = 0;
    public ConstraintLayout checkView;
    public TextView caption;
    public ImageView[] icons = new ImageView[2];
    public RadioListener listener = null;

    public UIRadioButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.UIRadioButton);
        inflate(this.getContext(), R.layout.ui_radio_button, this);
        this.caption = this.findViewById(R.id.id_caption);
        this.icons = new ImageView[] {this.findViewById(R.id.id_cross), this.findViewById(R.id.id_check)};
        this.checkView = this.findViewById(R.id.id_checkView);
        // The click listener covers the whole view, not just the check view.
        this.setOnClickListener(new ClickHandler(9, this));
        if (a != null) {
            // Style attribute index 1 is the initial checked state and index 0 is the caption. The
            // state is applied without animation.
            boolean check = a.hasValue(1) ? a.getBoolean(1, false) : false;
            if (a.hasValue(0)) {
                this.caption.setText(a.getString(0));
            }

            this.setChecked(check, false);
            a.recycle();
        }

    }

    public final void animateCheck(boolean check, boolean notify) {
        // The cross icon is hidden exactly when the button is checked
        if (check != (this.icons[0].getAlpha() == 0.0F)) {
            // During a crossfade the cross alpha is between 0 and 1, which counts as unchecked. A
            // call made mid-animation therefore starts a new animation only when it asks for
            // checked.
            ObjectAnimator animRotation = ObjectAnimator.ofFloat(this.checkView, "rotation", 0.0F, check ? 360 : -360);
            animRotation.setDuration(400);
            // RadioAnimatorListener is attached to the rotation only, and receives the notify flag and the
            // target state.
            animRotation.addListener(new RadioAnimatorListener(this, notify, check));
            ObjectAnimator animCross = ObjectAnimator.ofFloat(this.icons[0], "alpha", check ? 1.0F : 0.0F, check ? 0.0F : 1.0F);
            animCross.setDuration(400);
            ObjectAnimator animCheck = ObjectAnimator.ofFloat(this.icons[1], "alpha", check ? 0.0F : 1.0F, check ? 1.0F : 0.0F);
            animCheck.setDuration(400);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[] {animRotation, animCross, animCheck});
            animatorSet.start();
        }
    }

    public final void setChecked(boolean check, boolean invokeEvent) {
        // invokeEvent chooses animation over an instant change; neither branch requests
        // notification.
        if (invokeEvent) {
            this.animateCheck(check, false);
        }
        else {
            this.icons[0].setAlpha(check ? 0.0F : 1.0F);
            this.icons[1].setAlpha(check ? 1.0F : 0.0F);
        }
    }

    public void setCaption(String text) {
        this.caption.setText(text);
    }

    public void setEnable(boolean check) {
        this.animateCheck(check, true);
    }

    public void setListener(RadioListener listener) {
        this.listener = listener;
    }

    private UIRadioButton getThis() {
        return UIRadioButton.this;
    }

    public static UIRadioButton getSelf(UIRadioButton radioBtn) {
        return radioBtn.getThis();
    }
}
