// Stand-in for an ads-SDK internal: a loaded ad, as far as its load callback reads it.
package app.engine;

/**
 * A loaded ad: its holder g.a, response a.b and adapter response f.a.
 */
public abstract class LoadedAd {

    public Holder g;
    public Slot a;
    public Slot f;

    /** Holds the ad's ListenerHostHolder. */
    public static class Holder {
        public ListenerHostHolder a;
    }

    /** Holds two values. */
    public static class Slot {
        public Object a;
        public Object b;
    }
}
