/*
 * A sliding toggle: a knob view moves sideways inside the control while a cross icon and a check
 * icon crossfade. The checked state is not stored in a field. It is read back from the knob's
 * translationX, where zero means unchecked, so setEnable compares against that before it animates.
 * setEnableWithoutEvent sets the icons at once and hands the rest to the main-thread handler,
 * which must exist before it is called.
 */
package com.sy.modulecomponent.Checkbox;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ant.cctv2022.R;
import com.applovin.impl.CheckboxKnobTask;

import app.ui.ClickHandler;

import interpolator.BezierInterpolator;

import styleable.Styleable;

import checkbox.CheckboxListener;
import checkbox.ToggleAnimatorListener;

public class UICheckbox extends ConstraintLayout {
    public static final int INITIAL_VALUE = 0;
    public ConstraintLayout checkView;
    public ImageView[] icons = new ImageView[2];
    /**
     * Main-looper handler used to run the delayed task from setEnableWithoutEvent.
     */
    public Handler handler;
    public CheckboxListener listener = null;

    public UICheckbox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.UICheckbox);
        inflate(getContext(), R.layout.ui_checkbox, this);
        this.handler = new Handler(Looper.getMainLooper());
        this.icons = new ImageView[] {this.findViewById(R.id.id_cross), this.findViewById(R.id.id_check)};
        this.checkView = this.findViewById(R.id.id_checkView);
        this.checkView.setOnClickListener(new ClickHandler(8, this));
        // Style attribute index 0 gives the initial state, or false when it is absent. The handler
        // and icons are set up above because this call uses both.
        if (a != null) {
            this.setEnableWithoutEvent(a.hasValue(0) ? a.getBoolean(0, false) : false);
            a.recycle();
        }
    }

    private float getInsideWidth() {
        // Distance the knob can travel, leaving the knob's left inset free on both sides: width
        // 120, knob 40 and left 4 give 120 - 40 - 8 = 72.
        return this.getWidth() - this.checkView.getWidth() - this.checkView.getLeft() * 2.0F;
    }

    public static void setKnobPosition(UICheckbox checkbox, boolean check) {
        checkbox.checkView.setTranslationX(check ? checkbox.getInsideWidth() : 0.0F);
    }

    public void setEnable(boolean check) {
        // Animate only when the knob is not already on the requested side
        if (check != (this.checkView.getTranslationX() != 0.0F)) {
            float[] posLimit = new float[]{0.0F, this.getInsideWidth()};
            // The slide starts from the current offset rather than an end point. The knob,
            // rotation and both fades all run 400 ms together, and only the knob animation carries
            // the ToggleAnimatorListener.
            ObjectAnimator animKnob = ObjectAnimator.ofFloat(this.checkView, "translationX", this.checkView.getTranslationX(), check ? posLimit[1] : posLimit[0]);
            animKnob.setDuration(400);
            animKnob.setInterpolator(new BezierInterpolator());
            animKnob.addListener(new ToggleAnimatorListener(this, check, 0));
            ObjectAnimator animRotation = ObjectAnimator.ofFloat(this.checkView, "rotation", 0.0F, check ? 360 : -360);
            animRotation.setDuration(400);
            ObjectAnimator animCross = ObjectAnimator.ofFloat(this.icons[0], "alpha", check ? 1.0F : 0.0F, check ? 0.0F : 1.0F);
            animCross.setDuration(400);
            ObjectAnimator animCheck = ObjectAnimator.ofFloat(this.icons[1], "alpha", check ? 0.0F : 1.0F, check ? 1.0F : 0.0F);
            animCheck.setDuration(400);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(new Animator[] {animKnob, animRotation, animCross, animCheck});
            set.start();
        }
    }

    public void setEnableWithoutEvent(boolean check) {
        this.icons[0].setAlpha(check ? 0.0F : 1.0F);
        this.icons[1].setAlpha(check ? 1.0F : 0.0F);
        // The alphas change at once, but the rest of the update runs in a CheckboxKnobTask
        // posted 10 ms later with this view and the requested state.
        this.handler.postDelayed(new CheckboxKnobTask(5, this, check), 10L);
    }

    public void setListener(CheckboxListener listener) {
        this.listener = listener;
    }

    private UICheckbox getThis() {
        return UICheckbox.this;
    }

    public static UICheckbox getSelf(UICheckbox checkbox) {
        return checkbox.getThis();
    }
}
