// Stand-in for de.blinkt.openvpn.core.VpnStatus of the OpenVPN engine (ics-openvpn, served by no
// registry here): the app's status and log hub. It keeps the log buffer, the log and state
// listeners and the current tunnel state, which the tunnel starters set.
package app.vpn.status;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Vector;

import app.logging.LogLevels;
import app.model.LogMessage;
import app.vpn.core.ConnectionStatus;

/** Log buffer, log and state listeners, and the current tunnel state. */
public final class AppLog {
    /** State before any tunnel was started. */
    public static final String STATE_NOPROCESS = "NOPROCESS";
    public static final String STATE_CONNECTING = "CONNECTING";
    public static final String STATE_CONNECTED = "CONNECTED";
    public static final String STATE_DISCONNECTED = "DISCONNECTED";
    public static final String STATE_FAILED = "FAILED";

    private static final int MAX_ENTRIES = 1000;

    /** Kept log entries, oldest first; the AppLog class is their lock. */
    public static final LinkedList<LogMessage> entries = new LinkedList<>();
    /** Receivers of each new entry. */
    public static final Collection<LogReceiver> listeners = new Vector<>();
    /** Handler of a log file; this stand-in keeps no log file, so it stays null. */
    public static Handler logHandler;

    private static final Vector<StateListener> stateListeners = new Vector<>();
    private static String state = STATE_NOPROCESS;
    private static String stateMessage = "";
    private static int stateResId = 0;
    private static ConnectionStatus stateLevel = ConnectionStatus.LEVEL_NOTCONNECTED;

    private AppLog() {
    }

    /** Hears each new log entry. */
    public interface LogReceiver {
        void onLogReceived(LogMessage logMessage);
    }

    /** Hears each tunnel state change (and the current state when added). */
    public interface StateListener {
        void updateState(String state, String msg, int resId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    public static synchronized LogMessage[] getLogs() {
        return entries.toArray(new LogMessage[0]);
    }

    /** Writes kept entries to the log file; this stand-in keeps none, so there is nothing to do. */
    public static void flushLogs() {
    }

    public static void logInfo(int resId) {
        add(new LogMessage(LogLevels.INFO, resId), null);
    }

    public static void info(String text) {
        add(new LogMessage(LogLevels.INFO, text), text);
    }

    public static void warn(String text) {
        add(new LogMessage(LogLevels.WARNING, text), text);
    }

    public static void debug(String text) {
        add(new LogMessage(LogLevels.DEBUG, text), text);
    }

    public static void error(String text) {
        add(new LogMessage(LogLevels.ERROR, text), text);
    }

    public static void log(String text) {
        add(new LogMessage(LogLevels.INFO, text), text);
    }

    private static void add(LogMessage message, String text) {
        LogReceiver[] receivers;
        synchronized (AppLog.class) {
            entries.add(message);
            if (entries.size() > MAX_ENTRIES) {
                entries.removeFirst();
            }
            receivers = listeners.toArray(new LogReceiver[0]);
        }
        if (text != null) {
            Log.println(message.level == LogLevels.ERROR ? Log.ERROR : Log.INFO, "AppLog", text);
        }
        for (LogReceiver receiver : receivers) {
            receiver.onLogReceived(message);
        }
    }

    /** Sets the tunnel state (called by the tunnel starters) and tells every state listener. */
    public static void updateState(String newState, String msg, int resId, ConnectionStatus level) {
        StateListener[] receivers;
        synchronized (AppLog.class) {
            state = newState;
            stateMessage = msg;
            stateResId = resId;
            stateLevel = level;
            receivers = stateListeners.toArray(new StateListener[0]);
        }
        for (StateListener listener : receivers) {
            listener.updateState(newState, msg, resId, level, null);
        }
    }

    /** Adds a state listener and tells it the current state. */
    public static void addStateListener(StateListener listener) {
        String s;
        String msg;
        int resId;
        ConnectionStatus level;
        synchronized (AppLog.class) {
            if (!stateListeners.contains(listener)) {
                stateListeners.add(listener);
            }
            s = state;
            msg = stateMessage;
            resId = stateResId;
            level = stateLevel;
        }
        listener.updateState(s, msg, resId, level, null);
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    /** True while a tunnel is connecting or connected. */
    public static synchronized boolean isVpnRunning() {
        // Only the connecting and connected levels count here, so LEVEL_START reads as not
        // running; ics-openvpn's isVPNActive treats every level but not-connected and auth-failed
        // as active.
        return stateLevel == ConnectionStatus.LEVEL_CONNECTING || stateLevel == ConnectionStatus.LEVEL_CONNECTED;
    }

    /** True while a tunnel is connecting or connected (settings that concern it are locked). */
    public static boolean isActive() {
        return isVpnRunning();
    }

    public static synchronized boolean isConnected() {
        return stateLevel == ConnectionStatus.LEVEL_CONNECTED;
    }
}
