// Stand-in for ExoPlayer's AudioRendererEventListener.EventDispatcher, reduced to its listener.
package app.engine;

/**
 * Hands audio renderer events to a listener.
 */
public class AudioEventDispatcher {

    public AudioEventListener listener;
}
