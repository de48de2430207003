package app.settings.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog with a spinning progress bar and a message, shown while a cloud request or a restore
 * runs.
 */
public class ProgressDialog extends AppCompatDialog {
    public final TextView messageView;

    public ProgressDialog(Context context) {
        super(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        this.messageView = new TextView(context);
        this.messageView.setPadding(padding, 0, 0, 0);
        layout.addView(this.messageView);
        setContentView(layout);
    }

    public void setMessage(String message) {
        this.messageView.setText(message);
    }
}
