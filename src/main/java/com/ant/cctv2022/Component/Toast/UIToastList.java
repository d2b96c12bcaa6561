/*
 * Builds a vertical stack of toast rows. show forwards to addToastView with no action, and
 * addToastView maps an icon code to a drawable, fills a new ToastView, links the view back to this
 * list through its container field, and appends it at the bottom. When showMS is zero or more, a
 * ValueAnimator running from 0 to 100 over showMS milliseconds drives the toast through
 * ToastEndListener and ToastFadeListener; a negative showMS attaches no animator. The secondary text and
 * its action are set only when sub_text, tag and listener are all non-null.
 */
package com.ant.cctv2022.Component.Toast;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.transition.MultiCallback;

import com.ant.cctv2022.R;

import toast.ToastEndListener;
import toast.ToastFadeListener;
import toast.ToastView;

public class UIToastList extends LinearLayout {

    public UIToastList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.toast_list, this);
        // The inflated children are removed without a relayout, so the list starts empty and holds
        // only toasts added later.
        removeAllViewsInLayout();
        setOrientation(LinearLayout.VERTICAL);
    }

    public final void show(final int icon_ex_id, final String text, final long showMS){
        addToastView(icon_ex_id, text, showMS, null, null, null);
    }

    public final void addToastView(final int icon_ex_id, final String text, final long showMS,
                            final String sub_text, final String tag, final MultiCallback listener){
        // Any code other than 2, 3 or 4 (for example 0 or 1) keeps the error icon.
        int icon_id = R.drawable.ic_toast_error;
        if(icon_ex_id==2){
            icon_id = R.drawable.ic_toast_info;
        }
        else if(icon_ex_id==3){
            icon_id = R.drawable.ic_toast_success;
        }
        else if(icon_ex_id==4){
            icon_id = R.drawable.ic_toast_warning;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(2, 2, 2, 2);
        ToastView toastView = new ToastView(getContext());
        toastView.container = this;
        toastView.icon.setImageResource(icon_id);
        toastView.text.setText(text);
        if(showMS>=0){
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
            valueAnimator.setDuration(showMS);
            valueAnimator.addListener(new ToastEndListener(toastView));
            valueAnimator.addUpdateListener(new ToastFadeListener(0, toastView));
            valueAnimator.start();
        }
        // If any one of the three is null, the secondary text stays at its default visibility and
        // no action is set.
        if(sub_text!=null && tag!=null && listener!=null){
            toastView.subText.setVisibility(VISIBLE);
            toastView.subText.setText(sub_text);
            toastView.subText.setTag(tag);
            toastView.action = listener;
        }
        addView(toastView, params);
    }
}
