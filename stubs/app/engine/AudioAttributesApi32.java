// Stand-in for ExoPlayer's AudioAttributes.Api32 helper.
package app.engine;

import android.media.AudioAttributes;

/**
 * Calls the API 32 builder setter.
 */
public final class AudioAttributesApi32 {

    private AudioAttributesApi32() {}

    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }
}
