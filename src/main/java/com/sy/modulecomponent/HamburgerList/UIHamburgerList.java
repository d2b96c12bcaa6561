/*
 * A slide-out menu made of a UIHamburgerButton2, up to seven icon items that slide in from the
 * left, and a dimming mask. onHamburgerClicked switches the button style and then either calls
 * animateMenu to slide the items and fade the mask, or, in the arrow style, checks the activity's
 * fragment back stack. Items stay hidden until setItemIcon fills them, and animateMenu moves only
 * the leading run of visible items.
 */
package com.sy.modulecomponent.HamburgerList;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ant.cctv2022.MainActivity2;
import com.ant.cctv2022.R;
import com.sy.modulecomponent.Button.UIHamburgerButton2;

import java.util.ArrayList;

import app.ui.TouchListener;

import hamburger.HamburgerStyle;

import checkbox.ToggleAnimatorListener;

import interpolator.BezierInterpolator;

import app.cctv.map.ActionDispatcher;

import hamburgerlist.MenuClickListener;
import menu.MenuListener;
import menu.MenuTag;

public class UIHamburgerList extends LinearLayout {
    public static final int INITIAL_VALUE = 0;
    public UIHamburgerButton2 hamburger;
    public final ImageView[] items = new ImageView[7];
    public FrameLayout mask;
    public MenuListener listener = null;
    public final MenuClickListener itemClickListener;

    /**
     * Keyframes 0.9, 1.0, 0.8, 0.75 and 1.0 over 400 ms, so the property dips twice and ends at
     * 1.0.
     */
    public static ObjectAnimator createPulseAnimator(View target, Property<View, Float> property) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, property, 0.9F, 1.0F, 0.8F, 0.75F, 1.0F);
        anim.setDuration(400);
        return anim;
    }

    public UIHamburgerList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // One listener instance serves all seven items; the mask gets its own instance below.
        this.itemClickListener = new MenuClickListener(this, 0);
        // Read before inflating; this tint list is copied onto every item below.
        ColorStateList tintList = this.getBackgroundTintList();
        inflate(this.getContext(), R.layout.hamburger_list, this);
        this.mask = this.findViewById(R.id.mask);
        this.mask.setVisibility(GONE);
        this.hamburger = this.findViewById(R.id.hamburgerMenu);
        this.items[0] = this.findViewById(R.id.hamburgerItem0);
        this.items[1] = this.findViewById(R.id.hamburgerItem1);
        this.items[2] = this.findViewById(R.id.hamburgerItem2);
        this.items[3] = this.findViewById(R.id.hamburgerItem3);
        this.items[4] = this.findViewById(R.id.hamburgerItem4);
        this.items[5] = this.findViewById(R.id.hamburgerItem5);
        this.items[6] = this.findViewById(R.id.hamburgerItem6);

        for(int i = 0; i < 7; ++i) {
            ImageView hamItem = this.items[i];
            // Items start off to the left and hidden, so they show only after setItemIcon.
            hamItem.setX(-200.0F);
            hamItem.setVisibility(GONE);
            hamItem.setBackgroundTintList(tintList);
            hamItem.setOnClickListener(this.itemClickListener);
        }
        this.mask.setOnClickListener(new MenuClickListener(this, 1));
        this.hamburger.setOnTouchListener(new TouchListener(2, this));

    }

    public final void setItemIcon(int position, String label, Drawable drawable) {
        // Positions 0 to 6 are stored and larger ones are ignored. Fill items from 0 without gaps,
        // because animateMenu stops at the first hidden item.
        if (position < this.items.length) {
            this.items[position].setVisibility(VISIBLE);
            // The tag carries the position and label on the view itself, and is the only per-item
            // data set here.
            this.items[position].setTag(new MenuTag(position, label));
            this.items[position].setBackground(drawable);
        }

    }

    public final void onHamburgerClicked() {
        boolean isExpand = false;
        // The button is disabled first, and only the ARROW branch re-enables it in this method.
        this.hamburger.setEnabled(false);
        switch (this.hamburger.getStyle()) {
            case NORMAL:
                this.hamburger.setStyle(HamburgerStyle.CROSS);
                isExpand = true;
                this.animateMenu(isExpand);
                break;
            case CROSS:
                this.hamburger.setStyle(HamburgerStyle.NORMAL);
                this.animateMenu(isExpand);
                break;
            case ARROW:
                this.hamburger.setStyle(HamburgerStyle.NORMAL);
                if (this.listener != null) {
                    // The back arrow pops the activity's fragment back stack
                    FragmentManager fragmentManager = ((MainActivity2) ((ActionDispatcher) this.listener).target)
                            .getSupportFragmentManager();
                    if (fragmentManager.getBackStackEntryCount() > 0) {
                        fragmentManager.popBackStack();
                    }
                }

                this.hamburger.setEnabled(true);
        }

    }

    public final void animateMenu(boolean expand) {
        // The loop ends at the first GONE item, so an item after a gap never moves.
        for(int i = 0; i < this.items.length && this.items[i].getVisibility() != View.GONE; ++i) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(this.items[i], "translationX", expand ? -200.0F : 0.0F, expand ? 0.0F : -200.0F);
            anim.setDuration(400);
            if (expand) {
                anim.setStartDelay(i * 50);
            }
            else {
                // Collapse reverses the stagger using the full array length of 7, not the visible
                // count: with three items the delays are 300, 250 and 200 ms.
                anim.setStartDelay((this.items.length - 1 - i) * 50);
            }

            anim.setInterpolator(new BezierInterpolator());
            anim.start();
        }
        // The mask is made visible in both directions so the fade can be seen. The
        // ToggleAnimatorListener below is tied to the mask fade only and gets the expand flag.
        this.mask.setVisibility(View.VISIBLE);
        ObjectAnimator animMask = ObjectAnimator.ofFloat(this.mask, "alpha", expand ? 0.0F : 0.7F, expand ? 0.7F : 0.0F);
        animMask.setDuration(400);
        animMask.addListener(new ToggleAnimatorListener(this, expand, 1));
        animMask.start();
    }

    public UIHamburgerButton2 getHamburger() {
        return this.hamburger;
    }

    public void setColorTint(int color) {
        this.hamburger.setColorTint(color);
        for (ImageView hamItem : this.items) {
            // Replaces the tint copied from the layout's background in the constructor with a
            // single color.
            hamItem.setBackgroundTintList(ColorStateList.valueOf(color));
        }

    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }
}
