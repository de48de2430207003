/*
 * Lazily builds and caches one platform AudioAttributes for media playback, with unknown content
 * type, no flags and media usage. Capture policy and spatialization behaviour are added only on
 * SDK levels that support them. Any two instances of this class compare equal, and the hash is a
 * fixed constant to match.
 */
package app.engine;

import android.media.AudioAttributes;

public final class AudioAttributesHolder {

    public static final AudioAttributesHolder DEFAULT;
    public AudioAttributes attributes;

    public final AudioAttributes getAttributes() {
        if (attributes == null) {

            AudioAttributes.Builder builder = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN).setFlags(0).setUsage(AudioAttributes.USAGE_MEDIA);

            if (Platform.SDK_INT >= 29) {
                AudioAttributesApi29.setAllowedCapturePolicy(builder, AudioAttributes.ALLOW_CAPTURE_BY_ALL);
            }

            if (Platform.SDK_INT >= 32) {
                AudioAttributesApi32.setSpatializationBehavior(builder, AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO);
            }

            // Cached here, so every later call on this instance returns the same object without
            // rebuilding it.
            attributes = builder.build();
        }

        return attributes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj != null) && (getClass() == obj.getClass())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 486696559;
    }

    static {
        DEFAULT = new AudioAttributesHolder();
    }
}
