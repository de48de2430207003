// Stand-in for an ads-SDK internal (obfuscated name kept): the rewarded ad loader's state, as far as its load callback uses it.
package app.engine;

import java.util.concurrent.Executor;

import client.AdErrorParcel;

/**
 * The loader: its listener d, executor b, adapter source e and reporter g.
 */
public abstract class wk1 {

    public Listener d;
    public Executor b;
    public Source e;
    public wo1 g;

    /** Starts the failure chain for an error handler. */
    public abstract Chain b(vk1 handler);

    /** The loader's event listener. */
    public interface Listener {
        void f();

        void q(AdErrorParcel error);
    }

    /** Supplies the current adapter, or null. */
    public interface Source {
        Object f();
    }

    /** A step of the failure chain. */
    public abstract static class Chain {
        public Chain f;

        public abstract Chain e();

        public abstract Chain a();

        public abstract void f();
    }
}
