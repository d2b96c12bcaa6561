/*
 * Updates MainActivity2's loading dialog to show the result of the upgrade step given by step. It
 * touches views, so it must be posted to the main thread.
 */
package app.tasks;

import android.view.View;

import com.ant.cctv2022.MainActivity2;
import com.ant.cctv2022.R;

import dialogs.LoadingDialog;

public final class UpgradeTask implements Runnable {

    public final int step;
    public final MainActivity2 activity;

    public UpgradeTask(MainActivity2 activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0: {
                activity.loadingDialog.setMessage(activity.getString(R.string.upgrade_dont_need));
                LoadingDialog loadingDialog = activity.loadingDialog;
                // Step 0 ends the work: it clears the in-progress flag, hides the progress view
                // when one exists and allows closing.
                loadingDialog.inProgress = false;
                View view = loadingDialog.progressView;
                if (view != null) view.setVisibility(View.GONE);
                activity.loadingDialog.enableClose(true);
                break;
            }
            case 1: {
                activity.loadingDialog.setMessage(activity.getString(R.string.upgrade_server_error));
                activity.loadingDialog.enableClose(true);
                break;
            }
            // Any other step only shows the processing message and leaves the close setting as it
            // was.
            default: {
                activity.loadingDialog.setMessage(activity.getString(R.string.process_data));
            }
        }
    }

}
