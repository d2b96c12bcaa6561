// Stand-in for Material's text input layout, with the edit text field the code relays out.
package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public View d_3;

    public TextInputLayout(Context context) {
        super(context);
        d_3 = this;
    }
}
