// Stand-in for Play services AppSet (com.google.android.gms.appset; an internal its public types do not expose): the parcel the service returns an app set ID in.
package appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * An app set ID and its scope as a SafeParcelable (fields 1 and 2).
 */
public class AppSetIdInfoParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<AppSetIdInfoParcel> CREATOR = new Parcelable.Creator<AppSetIdInfoParcel>() {
        @Override
        public AppSetIdInfoParcel createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            String id = null;
            int scope = 0;
            while (in.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(in);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        id = SafeParcelReader.createString(in, header);
                        break;
                    case 2:
                        scope = SafeParcelReader.readInt(in, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(in, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new AppSetIdInfoParcel(id, scope);
        }

        @Override
        public AppSetIdInfoParcel[] newArray(int size) {
            return new AppSetIdInfoParcel[size];
        }
    };

    public final String id;
    public final int scope;

    public AppSetIdInfoParcel(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, id, false);
        SafeParcelWriter.writeInt(out, 2, scope);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
