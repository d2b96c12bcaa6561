/*
 * One row of UIToastList: an icon, the message and an optional secondary text that runs the row's
 * action when tapped.
 */
package toast;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ant.cctv2022.R;

public final class ToastView extends LinearLayout {
    public ViewGroup container;
    public final ImageView icon;
    public final TextView text;
    public final TextView subText;
    public View.OnClickListener action;

    public ToastView(Context context) {
        super(context);
        inflate(context, R.layout.toast_view, this);
        icon = findViewById(R.id.toastIcon);
        text = findViewById(R.id.toastText);
        subText = findViewById(R.id.toastSubText);
        subText.setOnClickListener(v -> {
            if (action != null) action.onClick(v);
        });
    }
}
