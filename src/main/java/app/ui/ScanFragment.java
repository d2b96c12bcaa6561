/*
 * Full-screen barcode scanner page. The scanner view decodes continuously into a b_2 built with 8
 * and this fragment, and the camera permission is requested whenever it is missing, again from the
 * result handler after each denial that the system will still ask about. onPause and onResume
 * pause and resume the scanner before their super calls, and busy is cleared by BackgroundTask
 * actions 0 and 1.
 */
package app.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.inputmethod.b_2;
import androidx.fragment.app.FragmentActivity;

import com.ant.cctv2022.R;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

public class ScanFragment extends BackHandlingFragment {

    public static final int NO_FLAGS = 0;

    public CompoundBarcodeView scannerView = null;
    /**
     * Set back to false by BackgroundTask actions 0 and 1 when they finish.
     */
    public boolean busy = false;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_scan, container, false);
        // A clickable root takes the touches, so they do not reach views under this fragment.
        v.setClickable(true);
        scannerView = (CompoundBarcodeView) v.findViewById(R.id.barcode_scanner);
        scannerView.decodeContinuous(new b_2(8, this));

        FragmentActivity activity = requireActivity();
        // Request code 200 links this request to onRequestPermissionsResult below.
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 200);
        return v;

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        scannerView.pause();
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial leads to another request with the same code while the system still asks; a
        // denial for good, or a granted result, does nothing further.
        if (requestCode == 200) {
            FragmentActivity activity = requireActivity();
            if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 200);
        }
    }

    @Override
    public final void onResume() {
        scannerView.resume();
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public final boolean handleBackPressed() {
        // Always true for this page.
        return true;
    }
}
