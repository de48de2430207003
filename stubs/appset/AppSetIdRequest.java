// Stand-in for Play services AppSet (com.google.android.gms.appset; an internal its public types do not expose): the request parcel of an app set ID call.
package appset;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The request: two optional strings as a SafeParcelable (fields 1 and 2).
 */
public class AppSetIdRequest extends AbstractSafeParcelable {

    public final String a;
    public final String b;

    public AppSetIdRequest(String a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, a, false);
        SafeParcelWriter.writeString(out, 2, b, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
