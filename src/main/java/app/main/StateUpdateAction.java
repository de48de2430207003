package app.main;

import com.telrizo.custom24clan.MainActivity;
import com.telrizo.custom24clan.R;

import app.vpn.status.AppLog;

/**
 * Publishes a tunnel state to MainViewModel: the Start/Stop label, and whether the connection
 * settings may be changed (only while no tunnel is connecting or connected).
 */
public final class StateUpdateAction implements Runnable {
    public final String state;
    public final MainActivity activity;

    public StateUpdateAction(String state, MainActivity activity) {
        this.state = state;
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean running = AppLog.STATE_CONNECTING.equals(this.state) || AppLog.STATE_CONNECTED.equals(this.state);
        this.activity.mainViewModel.statusMessage.setValue(this.activity.getString(running ? R.string.label_stop : R.string.label_start));
        this.activity.mainViewModel.connectionStatus.setValue(!running);
    }
}
