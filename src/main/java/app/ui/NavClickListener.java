/*
 * Click handler in CityListFragment that opens another page: action 0 opens a ShareFragment, every
 * other action a ScanFragment. In both cases the activity returned by owner.requireActivity() must be a
 * MainActivity2, or the cast fails; its hamburger icon is set to the arrow style before
 * switchFragment is called with true.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import hamburger.HamburgerStyle;
import com.ant.cctv2022.MainActivity2;

public final class NavClickListener implements View.OnClickListener {
    public final int action;
    public final CityListFragment owner;

    public NavClickListener(CityListFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        switch (action) {
            case 0: {
                final Fragment fragment = new ShareFragment();
                MainActivity2 mainActivity = (MainActivity2) owner.requireActivity();
                mainActivity.hamburger.getHamburger().setStyle(HamburgerStyle.ARROW);
                mainActivity.switchFragment(fragment, true);
                break;
            }
            case 1:
            // Any action other than 0 lands here, so unknown values also open the scanner.
            default: {
                final Fragment fragment = new ScanFragment();
                MainActivity2 mainActivity = (MainActivity2) owner.requireActivity();
                mainActivity.hamburger.getHamburger().setStyle(HamburgerStyle.ARROW);
                mainActivity.switchFragment(fragment, true);
                break;
            }
        }
    }
}
