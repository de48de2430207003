/*
 * Runnable that holds an SSH session and, when run, shows a short toast using that session's
 * context.
 */
package app.ssh;

import android.widget.Toast;

/** Shows a "Debug mode enabled" toast. */
public final class DebugModeToast implements Runnable {
    public final SshSession session;

    public DebugModeToast(SshSession session) {
        this.session = session;
    }

    @Override public final void run() {
        Toast.makeText(session.context, "Debug mode enabled", Toast.LENGTH_SHORT).show();
    }
}
