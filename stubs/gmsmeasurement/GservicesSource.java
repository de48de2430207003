// Stand-in for a Play services measurement internal (obfuscated there, named here by its use): a Gservices settings source, reduced to its context.
package gmsmeasurement;

import android.content.Context;

/**
 * A settings source: context is the Context whose content resolver is queried.
 */
public class GservicesSource {

    public final Context context;

    public GservicesSource(Context context) {
        this.context = context;
    }
}
