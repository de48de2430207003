// Stand-in for ExoPlayer's AudioAttributes (obfuscated name kept), reduced to a() = the platform attributes.
package app.engine;

import android.media.AudioAttributes;

/**
 * The player's audio attributes; a() builds the platform attributes once and returns them.
 */
public class cg2 {

    private AudioAttributes platformAttributes;

    public AudioAttributes a() {
        if (platformAttributes == null) {
            platformAttributes = new AudioAttributes.Builder().build();
        }
        return platformAttributes;
    }
}
