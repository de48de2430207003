// Stand-in for a Play services measurement internal (obfuscated name kept): the Gservices content observer.
package o4;

import android.database.ContentObserver;

/**
 * Marks the cache stale (u4_2.d) when the observed content changes.
 */
public final class t4_2 extends ContentObserver {

    public t4_2() {
        super(null);
    }

    @Override
    public void onChange(boolean selfChange) {
        u4_2.d.set(true);
    }
}
