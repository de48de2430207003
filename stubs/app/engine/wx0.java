// Stand-in for an ads-SDK internal (obfuscated name kept): an ad adapter, as far as the load callback uses it.
package app.engine;

import client.AdErrorParcel;

/**
 * An adapter: a() converts errors, b() receives them.
 */
public interface wx0 {

    Converter a();

    Listener b();

    /** Turns a throwable into an ad error. */
    interface Converter {
        AdErrorParcel a(Throwable error);
    }

    /** Receives an ad error. */
    interface Listener {
        void q(AdErrorParcel error);
    }
}
