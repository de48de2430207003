// Stand-in for a Play services measurement internal (obfuscated name kept): a Gservices settings source, reduced to its context.
package o4;

import android.content.Context;

/**
 * A settings source: a is the Context whose content resolver is queried.
 */
public class f5_2 {

    public final Context a;

    public f5_2(Context a) {
        this.a = a;
    }
}
