// Stand-in for de.blinkt.openvpn.core.LogItem of the OpenVPN engine (ics-openvpn, served by no
// registry here): one entry of the app log, with its time, level and text.
package app.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.logging.LogLevels;

/** One log entry: a plain text or a string resource. */
public final class LogMessage implements Parcelable {
    public final long timestamp;
    public final LogLevels level;
    private final String message;
    private final int resId;

    public LogMessage(LogLevels level, String message) {
        this(System.currentTimeMillis(), level, message, 0);
    }

    public LogMessage(LogLevels level, int resId) {
        this(System.currentTimeMillis(), level, null, resId);
    }

    private LogMessage(long timestamp, LogLevels level, String message, int resId) {
        this.timestamp = timestamp;
        this.level = level;
        this.message = message;
        this.resId = resId;
    }

    /** The entry's text; a resource entry is looked up in the given context. */
    public String text(Context context) {
        if (message != null) {
            return message;
        }
        return context.getString(resId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        dest.writeInt(level.ordinal());
        dest.writeString(message);
        dest.writeInt(resId);
    }

    public static final Creator<LogMessage> CREATOR = new Creator<LogMessage>() {
        @Override
        public LogMessage createFromParcel(Parcel in) {
            return new LogMessage(in.readLong(), LogLevels.values()[in.readInt()], in.readString(), in.readInt());
        }

        @Override
        public LogMessage[] newArray(int size) {
            return new LogMessage[size];
        }
    };
}
