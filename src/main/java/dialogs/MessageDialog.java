/*
 * A message with an OK button and, unless the caller hides it, a Cancel button; both close it.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ant.cctv2022.R;

public class MessageDialog extends Dialog {
    public boolean showCancel = true;
    public final View cancelButton;
    public final TextView messageView;

    public MessageDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_message);
        messageView = findViewById(R.id.dialog_message);
        cancelButton = findViewById(R.id.dialog_cancel);
        cancelButton.setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_ok).setOnClickListener(v -> dismiss());
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
