/*
 * A bar of four circle buttons inflated from a layout, held in the order btnClose, btnFull,
 * btnHeart, btnSwitch. Each button's click goes to an IndexedClickListener that carries this bar
 * and the button's array index. Each button's tag holds an Integer visibility, so applyExpandState
 * can hide buttons 1 to 3 and later restore them exactly. On construction, the root is pushed off
 * to the right and then slides in.
 */
package com.ant.cctv2022.Component.Button;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ant.cctv2022.R;

import widget.ActionButtonsListener;
import listeners.IndexedClickListener;
import interpolator.BezierInterpolator;

@SuppressLint("CustomViewStyleable")
public class UIActionButtons extends ConstraintLayout {
    public View layoutRoot;
    public UICircleButton[] buttons;
    public ActionButtonsListener listener;
    public float savedTopMargin = -1;

    public UIActionButtons(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.ui_action_buttons, this);
        layoutRoot = findViewById(R.id.layoutRoot);
        buttons = new UICircleButton[]{
                findViewById(R.id.btnClose)
                , findViewById(R.id.btnFull)
                , findViewById(R.id.btnHeart)
                , findViewById(R.id.btnSwitch)
        };
        for (int i = 0; i < buttons.length; i++) {
            //use tag to store visibility value.
            buttons[i].setTag(View.VISIBLE);

            buttons[i].setOnClickListener(new IndexedClickListener(this, i));
        }

        // Moves the root far off to the right before its first frame; when the slide animation
        // starts, its start value replaces this offset with the root's width.
        layoutRoot.setTranslationX(65535.0F);
        // The slide is posted on the main looper, so the root's width is read after construction
        // rather than inside it. The 300 passed in is used as the start delay.
        new Handler(Looper.getMainLooper()).postDelayed(() -> animateSlide(300, true), 10);
    }


    public void setHeartIcon(int icon) {
        buttons[2].setIcon(icon);
    }

    public final void setFullButtonVisible(boolean visible) {
        // Records the new visibility in the tag as well, so a later collapse restores this choice
        // rather than an older one.
        buttons[3].setVisibility(visible ? VISIBLE : GONE);
        buttons[3].setTag(buttons[3].getVisibility());
    }

    private float getButtonSize() {
        // Reads the first button's width, which is 0 until the bar has been laid out.
        return buttons[0].getWidth();
    }

    public void setListener(ActionButtonsListener listener) {
        this.listener = listener;
    }

    public final void applyExpandState(float height, boolean isExpanded) {
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        // -1 marks that no margin has been saved yet, so the top margin from before the first call
        // is captured once and reused for every collapse.
        if (savedTopMargin == -1) {
            savedTopMargin = layoutParams.topMargin;
        }
        if (isExpanded) {
            // Starts at index 1, so button 0 stays visible while expanded. Each button's
            // visibility is saved first, so a hidden button stays hidden after the collapse.
            for (int i = 1; i < buttons.length; i++) {
                buttons[i].setTag(buttons[i].getVisibility());
                buttons[i].setVisibility(View.INVISIBLE);
            }
            // Places the bar just above the bottom edge: height 600 with 48-wide buttons gives a
            // top margin of 600 - 48 - 10 = 542.
            layoutParams.setMargins(0, (int) (height - this.getButtonSize()) - 10, 0, 0);
        } else {
            for (int i = 1; i < buttons.length; i++) {
                buttons[i].setVisibility((int) buttons[i].getTag());
            }
            layoutParams.setMargins(0, (int) savedTopMargin, 0, 0);
        }
        // Setting the layout params again makes the new margin take effect.
        this.setLayoutParams(layoutParams);
    }

    /**
     * Slide action buttons from right to left and vice versa.
     *
     * @param startDelay delay before the animation starts.
     * @param slideIn    true to slide in, false to slide out.
     */
    @SuppressWarnings("SameParameterValue")
    public final void animateSlide(long startDelay, boolean slideIn) {
        float width = layoutRoot.getWidth();


        // Sliding in moves from the root's width to 0; sliding out goes the other way.
        ObjectAnimator slideAnim = ObjectAnimator.ofFloat(layoutRoot, TRANSLATION_X, slideIn ? width : 0, slideIn ? 0 : width);

        slideAnim.setStartDelay(startDelay);
        slideAnim.setDuration(500);
        slideAnim.setInterpolator(new BezierInterpolator(0.175F, 0.885F, 0.32F, 1.275F));
        slideAnim.start();
    }
}
