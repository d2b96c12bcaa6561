/*
 * A page of MainActivity2 that answers the back key: handleBackPressed returns true when the
 * activity should go on with its own back handling, false when the page used the press.
 */
package app.ui;

import androidx.fragment.app.Fragment;

public abstract class BackHandlingFragment extends Fragment {

    public abstract boolean handleBackPressed();
}
