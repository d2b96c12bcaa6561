/*
 * Delayed step of UICheckbox.setEnableWithoutEvent (kind 5): puts the knob on the side of the
 * given state once the checkbox has its size.
 */
package com.applovin.impl;

import com.sy.modulecomponent.Checkbox.UICheckbox;

public final class CheckboxKnobTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean state;

    public CheckboxKnobTask(int kind, Object target, boolean state) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    @Override
    public void run() {
        if (kind == 5) {
            UICheckbox.setKnobPosition((UICheckbox) target, state);
        }
    }
}
