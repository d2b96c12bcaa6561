/*
 * A progress dialog: a message, a spinner (also the progress view) and a close button. Callers set
 * the visibility flags and change the views themselves; enableClose shows the close button and
 * makes the dialog cancelable.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ant.cctv2022.R;

public class LoadingDialog extends Dialog {
    public boolean spinnerVisible = true;
    public View spinnerView;
    public boolean inProgress = true;
    public View progressView;
    public boolean buttonVisible = false;
    public View buttonView;
    public final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        messageView = findViewById(R.id.dialog_message);
        spinnerView = progressView = findViewById(R.id.dialog_progress);
        buttonView = findViewById(R.id.dialog_close);
        buttonView.setOnClickListener(v -> dismiss());
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setIndeterminate(boolean indeterminate) {
        ((ProgressBar) spinnerView).setIndeterminate(indeterminate);
    }

    public void enableClose(boolean enable) {
        buttonVisible = enable;
        buttonView.setVisibility(enable ? View.VISIBLE : View.GONE);
        setCancelable(enable);
    }
}
