// Stand-in for de.blinkt.openvpn.core.VpnStatus.LogLevel of the OpenVPN engine (ics-openvpn, served
// by no registry here): the level of a log entry and its number (entries above 3 are not shown).
package app.logging;

/** Level of a log entry. */
public enum LogLevels {
    ERROR(-2),
    WARNING(1),
    INFO(2),
    VERBOSE(3),
    DEBUG(4);

    private final int value;

    LogLevels(int value) {
        this.value = value;
    }

    /** The number of a level; the log list shows levels up to 3. */
    public static int toInt(LogLevels level) {
        return level.value;
    }
}
