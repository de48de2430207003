/*
 * Parcelable holder for a file descriptor plus compressed, encrypted, length and ephemeral
 * attributes. It is written in the safe-parcel format as fields 2 to 6 and recreated by
 * ParcelableStreamCreator. All access goes through the instance monitor. The descriptor can be
 * handed out only once: createInputStream wraps it in an auto-closing stream and clears the field,
 * so later calls return null and hasDescriptor becomes false.
 */
package app.engine;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.io.InputStream;

import javax.annotation.concurrent.GuardedBy;

public final class ParcelableStream extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

    public static final Parcelable.Creator<ParcelableStream> CREATOR = new ParcelableStreamCreator();
    @GuardedBy("this")
    public ParcelFileDescriptor fileDescriptor;
    @GuardedBy("this")
    public final boolean compressed;
    @GuardedBy("this")
    public final boolean encrypted;
    @GuardedBy("this")
    public final long length;
    @GuardedBy("this")
    public final boolean ephemeral;


    /**
     * Empty instance with no descriptor, all flags false and length 0.
     */
    public ParcelableStream() {
        this(null, false, false, 0L, false);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        ParcelFileDescriptor parcelFileDescriptor;
        // The descriptor is read under the monitor so that a concurrent createInputStream cannot
        // clear it halfway through the write.
        synchronized (this) {
            parcelFileDescriptor = fileDescriptor;
        }
        // With the last argument false, a null descriptor is left out of the parcel instead of
        // being written as a null entry.
        SafeParcelWriter.writeParcelable(out, 2, parcelFileDescriptor, flags, false);
        SafeParcelWriter.writeBoolean(out, 3, isCompressed());
        SafeParcelWriter.writeBoolean(out, 4, isEncrypted());
        SafeParcelWriter.writeLong(out, 5, getLength());
        SafeParcelWriter.writeBoolean(out, 6, isEphemeral());
        SafeParcelWriter.finishObjectHeader(out, header);
    }

    public ParcelableStream(ParcelFileDescriptor parcelFileDescriptor,
                            boolean compressed, boolean encrypted, long length, boolean ephemeral) {
        this.fileDescriptor = parcelFileDescriptor;
        this.compressed = compressed;
        this.encrypted = encrypted;
        this.length = length;
        this.ephemeral = ephemeral;
    }

    public final synchronized long getLength() {
        return this.length;
    }

    public final synchronized InputStream createInputStream() {
        if (this.fileDescriptor == null) {
            return null;
        }
        // From here the stream owns the descriptor and closes it when the stream is closed;
        // clearing the field stops a second stream from being opened over the same descriptor.
        ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream = new ParcelFileDescriptor.AutoCloseInputStream(this.fileDescriptor);
        this.fileDescriptor = null;
        return autoCloseInputStream;
    }

    public final synchronized boolean isCompressed() {
        return this.compressed;
    }

    public final synchronized boolean hasDescriptor() {
        return this.fileDescriptor != null;
    }

    public final synchronized boolean isEncrypted() {
        return this.encrypted;
    }

    public final synchronized boolean isEphemeral() {
        return this.ephemeral;
    }
}
