// Stand-in for ExoPlayer's AudioAttributes.Api29 helper.
package app.engine;

import android.media.AudioAttributes;

/**
 * Calls the API 29 builder setter.
 */
public final class AudioAttributesApi29 {

    private AudioAttributesApi29() {}

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
