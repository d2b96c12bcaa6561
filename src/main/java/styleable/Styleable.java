/*
 * Attribute arrays of the com.sy.modulecomponent views, as the resources declare them.
 */
package styleable;

import com.ant.cctv2022.R;

public final class Styleable {
    public static final int[] UICheckbox = R.styleable.UICheckbox;
    public static final int[] UIRadioButton = R.styleable.UIRadioButton;
    public static final int[] UIRecyclerGridView = R.styleable.UIRecyclerGridView;
}
