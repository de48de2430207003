// Stand-in for an ads-SDK internal: an ad adapter, as far as the load callback uses it.
package app.engine;

import client.AdErrorParcel;

/**
 * An adapter: errorConverter() converts errors, listener() receives them.
 */
public interface AdAdapter {

    Converter errorConverter();

    Listener listener();

    /** Turns a throwable into an ad error. */
    interface Converter {
        AdErrorParcel convert(Throwable error);
    }

    /** Receives an ad error. */
    interface Listener {
        void onAdFailedToLoad(AdErrorParcel error);
    }
}
