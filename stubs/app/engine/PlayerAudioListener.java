// Stand-in for ExoPlayer's ExoPlayerImpl.ComponentListener, reduced to the player it belongs to.
package app.engine;

/**
 * The player's own audio listener.
 */
public class PlayerAudioListener implements AudioEventListener {

    public PlayerCore player;

    /** The player, reduced to its analytics collector. */
    public static class PlayerCore {
        public AnalyticsCollector analytics;
    }
}
