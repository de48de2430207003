package app.adapters;

import android.view.View;

/**
 * Click on a log row. A plain tap has no action of its own; copying the line is the long click's
 * job (LogLongClickListener).
 */
public final class LogClickListener implements View.OnClickListener {
    public final LogAdapter adapter;
    public final int position;
    public final String text;

    public LogClickListener(LogAdapter adapter, int position, String text) {
        this.adapter = adapter;
        this.position = position;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
    }
}
