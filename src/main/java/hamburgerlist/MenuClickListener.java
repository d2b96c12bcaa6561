/*
 * Clicks of the hamburger list: kind 0 is a menu item (the menu folds and the item's position goes
 * to the list's MenuListener), kind 1 is the mask (the menu folds).
 */
package hamburgerlist;

import android.view.View;

import com.sy.modulecomponent.HamburgerList.UIHamburgerList;

import hamburger.HamburgerStyle;
import menu.MenuTag;

public final class MenuClickListener implements View.OnClickListener {
    public final UIHamburgerList list;
    public final int kind;

    public MenuClickListener(UIHamburgerList list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Only an open menu folds; a click that reaches the mask while it fades out does nothing.
        if (list.getHamburger().getStyle() == HamburgerStyle.CROSS) {
            list.onHamburgerClicked();
        }
        if (kind == 0 && list.listener != null && v.getTag() instanceof MenuTag) {
            list.listener.onItemSelected(((MenuTag) v.getTag()).id);
        }
    }
}
