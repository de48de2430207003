// Stand-in for the ads SDK's bundle signal.
package app.engine;

import android.os.Bundle;

/**
 * A signal holding a Bundle.
 */
public class BundleSignal {

    public final Bundle bundle;

    public BundleSignal(Bundle bundle) {
        this.bundle = bundle;
    }
}
