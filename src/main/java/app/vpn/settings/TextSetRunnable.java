/*
 * Sets fixed text on one TextView when run, so the change can be passed as a Runnable, for example
 * to runOnUiThread.
 */
package app.vpn.settings;

import android.widget.TextView;

public final class TextSetRunnable implements Runnable {
    public final TextView textView;
    public final String text;

    public TextSetRunnable(TextView textView, String text) {
        this.textView = textView;
        this.text = text;
    }

    @Override
    public final void run() {
        textView.setText(text);
    }
}
