// Stand-in for the ads SDK's generated SafeParcelable creator of ParcelableStream (zzbaw's creator).
package app.engine;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a ParcelableStream in the layout its writeToParcel writes (fields 2 to 6).
 */
public final class ParcelableStreamCreator implements Parcelable.Creator<ParcelableStream> {

    @Override
    public ParcelableStream createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        ParcelFileDescriptor descriptor = null;
        boolean compressed = false;
        boolean encrypted = false;
        long length = 0L;
        boolean ephemeral = false;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    descriptor = SafeParcelReader.createParcelable(in, header, ParcelFileDescriptor.CREATOR);
                    break;
                case 3:
                    compressed = SafeParcelReader.readBoolean(in, header);
                    break;
                case 4:
                    encrypted = SafeParcelReader.readBoolean(in, header);
                    break;
                case 5:
                    length = SafeParcelReader.readLong(in, header);
                    break;
                case 6:
                    ephemeral = SafeParcelReader.readBoolean(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new ParcelableStream(descriptor, compressed, encrypted, length, ephemeral);
    }

    @Override
    public ParcelableStream[] newArray(int size) {
        return new ParcelableStream[size];
    }
}
