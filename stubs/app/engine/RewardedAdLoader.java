// Stand-in for an ads-SDK internal: the rewarded ad loader's state, as far as its load callback uses it.
package app.engine;

import java.util.concurrent.Executor;

import client.AdErrorParcel;

/**
 * The loader: its event listener, executor, adapter source and reporter.
 */
public abstract class RewardedAdLoader {

    public Listener eventListener;
    public Executor executor;
    public Source adapterSource;
    public ReportSink reporter;

    /** Starts the failure chain for an error handler. */
    public abstract Chain b(LoadErrorHandler handler);

    /** The loader's event listener. */
    public interface Listener {
        void onAdLoaded();

        void onAdFailedToLoad(AdErrorParcel error);
    }

    /** Supplies the current adapter, or null. */
    public interface Source {
        Object get();
    }

    /** A step of the failure chain. */
    public abstract static class Chain {
        public Chain f;

        public abstract Chain e();

        public abstract Chain a();

        public abstract void f();
    }
}
