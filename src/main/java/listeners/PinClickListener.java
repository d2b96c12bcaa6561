/*
 * Buttons of a UIPinColor row: kind 0 asks for a colour as #rrggbb, kind 1 restores the default
 * colour. The new colour is shown on the row and reported to its listener.
 */
package listeners;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.ant.cctv2022.Component.Setting.UIPinColor;

public final class PinClickListener implements View.OnClickListener {
    public final UIPinColor row;
    public final int kind;

    public PinClickListener(UIPinColor row, int kind) {
        this.row = row;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            apply(row.getDefColor());
            return;
        }
        EditText input = new EditText(v.getContext());
        input.setText(String.format("#%06x", 0xFFFFFF & row.getIconColor()));
        new AlertDialog.Builder(v.getContext())
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    try {
                        apply(Color.parseColor(input.getText().toString().trim()));
                    } catch (IllegalArgumentException e) {
                        // not a colour: the row keeps its colour
                    }
                })
                .show();
    }

    public void apply(int color) {
        row.setIconColor(color);
        if (row.listener != null) row.listener.onPinColorChanged(row, color);
    }
}
