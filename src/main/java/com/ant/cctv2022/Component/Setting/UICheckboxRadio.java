/*
 * A settings row with a title and two radio buttons, where styled attributes supply the initial
 * selection, the title and both captions. Each button is tagged with its index and wired to the
 * shared itemListener, an ActionDispatcher built with 1 and this row. Both the constructor and
 * setSelectWithoutEvent select by index without an event: the button whose index matches is
 * selected and every other button is cleared.
 */
package com.ant.cctv2022.Component.Setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ant.cctv2022.R;
import com.sy.modulecomponent.Checkbox.UIRadioButton;

import app.tasks.StyleableIds;

import listeners.RadioSelectListener;

import app.cctv.map.ActionDispatcher;

public class UICheckboxRadio extends ConstraintLayout {

    public UIRadioButton[] radioButtons;
    /**
     * Captions default to empty strings, so a button with no caption attribute still gets a
     * non-null text. The array must be as long as radioButtons, because the loop indexes both.
     */
    public final String[] captions = new String[]{"", ""};
    public RadioSelectListener listener = null;
    public final ActionDispatcher itemListener = new ActionDispatcher(
        1, this
    );

    public UICheckboxRadio(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray attr = context.obtainStyledAttributes(
            attrs, StyleableIds.CHECKBOX_RADIO
        );

        inflate(getContext(), R.layout.setting_checkbox_radio, this);

        TextView tvTitle = findViewById(R.id.tvTitle);
        radioButtons = new UIRadioButton[]{
            findViewById(R.id.radio0),
            findViewById(R.id.radio1)
        };
        for (int i = 0; i < radioButtons.length; i++) {
            // The tag holds the button's position, which lets the one shared listener tell the two
            // buttons apart.
            radioButtons[i].setTag(i);
            radioButtons[i].setListener(itemListener);
        }

        if (attr != null) {
            int defValue = 0;
            // A default outside 0 to 1 matches no index, so both buttons start unselected.
            if (attr.hasValue(2)) defValue = attr.getInt(2, 0);
            if (attr.hasValue(3)) {
                tvTitle.setText(attr.getString(3));
            }
            if (attr.hasValue(0)) captions[0] = attr.getString(0);
            if (attr.hasValue(1)) captions[1] = attr.getString(1);

            for (int i = 0; i < radioButtons.length; i++) {
                radioButtons[i].setChecked(defValue == i,false);
                radioButtons[i].setCaption(captions[i]);
            }
            attr.recycle();
        }
    }

    // Gives code outside this class access to the view instance
    public static UICheckboxRadio getInstance(UICheckboxRadio radio) {
        // Yields exactly the object passed in. A null argument throws NullPointerException when
        // getThis is called.
        return radio.getThis();
    }

    public void setSelectWithoutEvent(int select) {
        for (int i = 0; i < radioButtons.length; i++) {
            // For example, select 1 selects radio1 and clears radio0, while select -1 or 2 clears
            // both.
            radioButtons[i].setChecked(select == i,false);
        }
    }

    public void setListener(RadioSelectListener listener) {
        this.listener = listener;
    }

    private UICheckboxRadio getThis() {
        return this;
    }
}
