/*
 * Holds the fixed parameters of one audio output track and turns them into a platform AudioTrack.
 * The track is built with the builder API on SDK 29 and up, the attributes-and-format constructor
 * on SDK 21 to 28, and the stream-type constructors below that. createAudioTrack wraps
 * construction, checks the resulting state and reports any failure as an InitializationException.
 * That exception carries the sample rate, channel config, buffer size, format and offload flag.
 * durationUs converts frame counts using the stored sample rate.
 */
package app.engine;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.Objects;

import app.engine.Util;
import app.engine.AudioAttributesHolder;
import app.engine.InitializationException;
import app.engine.Format;
import app.engine.Platform;
import app.engine.AudioProcessor;

/** Represents the configuration of an {@link AudioTrack}. */
public final class AudioTrackConfig {

  public final Format format;
  public final int bitsPerSample;
  public final int outputMode;
  public final int inputBufferSize;
  public final AudioProcessor[] audioProcessors;
  public final int frameSize;
  public final int sampleRate;
  public final int channelConfig;
  public final int encoding;

  public AudioTrackConfig(
      Format format,
      int bitsPerSample,
      int outputMode,
      int frameSize,
      int sampleRate,
      int channelConfig,
      int encoding,
      int inputBufferSize,
      AudioProcessor[] audioProcessors) {
    this.format = format;
    this.bitsPerSample = bitsPerSample;
    this.outputMode = outputMode;
    this.frameSize = frameSize;
    this.sampleRate = sampleRate;
    this.channelConfig = channelConfig;
    this.encoding = encoding;
    this.inputBufferSize = inputBufferSize;
    this.audioProcessors = audioProcessors;
  }

  /** Converts a frame count to a duration in microseconds. */
  public long durationUs(long frameCount) {
    // Multiplies before dividing so sub-second durations survive integer division: at 48000 Hz,
    // 24000 frames gives 24000 * 1000000 / 48000 = 500000 us. A sampleRate of 0 throws
    // ArithmeticException.
    return frameCount * 1000000L / sampleRate;
  }

  /**
   * Creates an {@link AudioTrack} instance for this configuration.
   *
   * @param audioAttributes The audio attributes holder.
   * @param audioSessionId The audio track's session identifier, or 0 to generate a new one.
   * @throws InitializationException If the {@link AudioTrack} cannot be built.
   */
  public AudioTrack createAudioTrack(
      AudioAttributesHolder audioAttributes, int audioSessionId) throws InitializationException {
    try {
      AudioTrack audioTrack = buildAudioTrack(audioAttributes, audioSessionId);
      // A track can be constructed yet not be initialized, so the state is checked and such a
      // track is never returned to the caller.
      int state = audioTrack.getState();
      if (state != AudioTrack.STATE_INITIALIZED) {
        // Releasing the unusable track frees its platform resources before the failure is thrown.
        try {
          audioTrack.release();
        } catch (Exception e) {
          // Ignored; the initialization failure below is reported instead.
        }
        throw new InitializationException(
            state,
            sampleRate,
            channelConfig,
            inputBufferSize,
            format,
            isOffload(),
            /* cause= */ null);
      }
      return audioTrack;
    } catch (UnsupportedOperationException | IllegalArgumentException e) {
      // The platform signals bad parameters through these two runtime exceptions; they are
      // reported with STATE_UNINITIALIZED and kept as the cause.
      throw new InitializationException(
          AudioTrack.STATE_UNINITIALIZED,
          sampleRate,
          channelConfig,
          inputBufferSize,
          format,
          isOffload(),
          e);
    }
  }

  public boolean isOffload() {
    // An outputMode of 1 is the value this class treats as offload, both here and in the
    // setOffloadedPlayback call below.
    return outputMode == 1;
  }

  private AudioTrack buildAudioTrack(AudioAttributesHolder audioAttributes, int audioSessionId)
      throws UnsupportedOperationException, IllegalArgumentException {
    // Only this branch passes the offload flag to the platform; the older constructors have no
    // offload setting.
    if (Platform.SDK_INT >= 29) {
      AudioFormat audioFormat =
          Util.getAudioFormat(sampleRate, channelConfig, encoding);
      AudioAttributes attributes = audioAttributes.getAttributes();
      return new AudioTrack.Builder()
          .setAudioAttributes(attributes)
          .setAudioFormat(audioFormat)
          .setTransferMode(AudioTrack.MODE_STREAM)
          .setBufferSizeInBytes(inputBufferSize)
          .setSessionId(audioSessionId)
          .setOffloadedPlayback(outputMode == 1)
          .build();
    } else if (Platform.SDK_INT >= 21) {
      return new AudioTrack(
          audioAttributes.getAttributes(),
          Util.getAudioFormat(sampleRate, channelConfig, encoding),
          inputBufferSize,
          AudioTrack.MODE_STREAM,
          audioSessionId);
    } else {
      // Below SDK 21 the attributes holder is only null-checked, and playback always goes to
      // STREAM_MUSIC.
      Objects.requireNonNull(audioAttributes);
      int streamType = AudioManager.STREAM_MUSIC;
      // AUDIO_SESSION_ID_GENERATE selects the constructor without a session id, letting the
      // platform create one.
      if (audioSessionId == AudioManager.AUDIO_SESSION_ID_GENERATE) {
        return new AudioTrack(
            streamType,
            sampleRate,
            channelConfig,
            encoding,
            inputBufferSize,
            AudioTrack.MODE_STREAM);
      } else {
        // Re-attach to the same audio session.
        return new AudioTrack(
            streamType,
            sampleRate,
            channelConfig,
            encoding,
            inputBufferSize,
            AudioTrack.MODE_STREAM,
            audioSessionId);
      }
    }
  }

}
