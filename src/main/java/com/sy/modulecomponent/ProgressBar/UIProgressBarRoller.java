/*
 * The spinning busy indicator of the list panels.
 */
package com.sy.modulecomponent.ProgressBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class UIProgressBarRoller extends ProgressBar {
    public UIProgressBarRoller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
