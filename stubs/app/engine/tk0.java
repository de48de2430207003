// Stand-in for an ads-SDK internal (obfuscated name kept): a loaded ad, as far as its load callback reads it.
package app.engine;

/**
 * A loaded ad: its holder g.a, response a.b and adapter response f.a.
 */
public abstract class tk0 {

    public Holder g;
    public Slot a;
    public Slot f;

    /** Holds the ad's hp0. */
    public static class Holder {
        public hp0 a;
    }

    /** Holds two values. */
    public static class Slot {
        public Object a;
        public Object b;
    }
}
