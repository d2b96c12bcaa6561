/*
 * A titled text input with OK and Cancel. show() fills in title, text and the hint (hint,
 * originalText or defaultText, whichever the caller set); either button closes it and reports the
 * text to the listener, confirmed only for OK.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.ant.cctv2022.R;

import callbacks.InputCallback;

public class InputDialog extends Dialog {
    public String title = "";
    public String text = "";
    public String hint = null;
    public String originalText = null;
    public String defaultText = null;
    public InputCallback listener = null;
    public final EditText editText;

    public InputDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_input);
        editText = findViewById(R.id.dialog_edit);
        findViewById(R.id.dialog_ok).setOnClickListener(v -> finish(true));
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> finish(false));
    }

    @Override
    public void show() {
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        editText.setText(text);
        editText.setHint(hint != null ? hint : originalText != null ? originalText : defaultText);
        super.show();
    }

    private void finish(boolean confirmed) {
        dismiss();
        onResult(editText.getText().toString(), confirmed);
    }

    protected void onResult(String value, boolean confirmed) {
        if (listener != null) {
            listener.onResult(value, confirmed);
        }
    }
}
