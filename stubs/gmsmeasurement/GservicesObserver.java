// Stand-in for a Play services measurement internal (obfuscated there, named here by its use): the Gservices content observer.
package gmsmeasurement;

import android.database.ContentObserver;

/**
 * Marks the cache stale (GservicesCache.contentChanged) when the observed content changes.
 */
public final class GservicesObserver extends ContentObserver {

    public GservicesObserver() {
        super(null);
    }

    @Override
    public void onChange(boolean selfChange) {
        GservicesCache.contentChanged.set(true);
    }
}
