// Stand-in for a Play services measurement internal (obfuscated name kept): the Gservices lookup cache (its statics).
package o4;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The cache of looked-up values, guarded by this class's lock; d is set when the content changed.
 */
public final class u4_2 {

    /** The Gservices content URI that is queried and observed. */
    public static final Uri a = Uri.parse("content://com.google.android.gsf.gservices");
    public static final AtomicBoolean d = new AtomicBoolean();
    public static HashMap<String, String> e;
    public static final Map f = new HashMap();
    public static final Map g = new HashMap();
    public static final Map h = new HashMap();
    public static final Map i = new HashMap();
    public static Object j;

    private u4_2() {}
}
