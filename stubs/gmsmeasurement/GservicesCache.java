// Stand-in for a Play services measurement internal (obfuscated there, named here by its use): the Gservices lookup cache (its statics).
package gmsmeasurement;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The cache of looked-up values, guarded by this class's lock; contentChanged is set when the
 * content changed.
 */
public final class GservicesCache {

    /** The Gservices content URI that is queried and observed. */
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");
    public static final AtomicBoolean contentChanged = new AtomicBoolean();
    public static HashMap<String, String> cache;
    public static final Map booleanCache = new HashMap();
    public static final Map intCache = new HashMap();
    public static final Map longCache = new HashMap();
    public static final Map floatCache = new HashMap();
    public static Object versionToken;

    private GservicesCache() {}
}
