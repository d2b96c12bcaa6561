/*
 * Upgrade page (hamburger item 4): shows the stored data version, its date and the time of the
 * last update, and a button that runs the same update check as the start-up dialog, not forced.
 * statusListener.onStatus(0) fills the three labels, at start and when an upgrade completes.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ant.cctv2022.MainActivity2;
import com.ant.cctv2022.R;

import app.cctv.map.ActionDispatcher;

public class UpgradeFragment extends BackHandlingFragment {

    public TextView versionText = null;
    public TextView dateText = null;
    public TextView lastUpdateText = null;
    public final ActionDispatcher statusListener = new ActionDispatcher(0, this);

    public UpgradeFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upgrade, container, false);
        view.setClickable(true);
        versionText = view.findViewById(R.id.versionText);
        dateText = view.findViewById(R.id.dateText);
        lastUpdateText = view.findViewById(R.id.lastUpdateText);
        view.findViewById(R.id.btnUpgrade).setOnClickListener(
                v -> ((MainActivity2) requireActivity()).showUpgradeDialog(false, "", statusListener));
        statusListener.onStatus(0);
        return view;
    }

    @Override
    public boolean handleBackPressed() {
        return true;
    }
}
