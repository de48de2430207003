/*
 * Holds a sorted copy of a set of audio encoding constants and answers membership queries by
 * binary search. Equality compares only the encoding arrays, while hashing and the text form also
 * include a fixed channel count of 8.
 */
package app.engine;

import android.media.AudioFormat;

import java.util.Arrays;

public final class AudioCapabilities {
  public static final AudioCapabilities DEFAULT =
      new AudioCapabilities(new int[] {AudioFormat.ENCODING_PCM_16BIT});

  static {
    new AudioCapabilities(new int[] {AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_AC3, AudioFormat.ENCODING_E_AC3});
  }

  private static final int DEFAULT_MAX_CHANNEL_COUNT = 8;

  public final int[] supportedEncodings;

  
  /**
   * The array is copied before sorting, so later changes to the caller's array don't reach this
   * instance and the caller's order is left alone. The sort is what lets supportsEncoding use
   * binary search, and it also lets equals treat two inputs listing the same encodings in
   * different orders as equal.
   */
  public AudioCapabilities(int[] supportedEncodings) {
    this.supportedEncodings = Arrays.copyOf(supportedEncodings, supportedEncodings.length);
    Arrays.sort(this.supportedEncodings);
  }

  
  public boolean supportsEncoding(int encoding) {
    return Arrays.binarySearch(supportedEncodings, encoding) >= 0;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof AudioCapabilities)) {
      return false;
    }
    AudioCapabilities audioCapabilities = (AudioCapabilities) other;
    return Arrays.equals(supportedEncodings, audioCapabilities.supportedEncodings);
  }

  @Override
  public int hashCode() {
    return DEFAULT_MAX_CHANNEL_COUNT + 31 * Arrays.hashCode(supportedEncodings);
  }

  @Override
  public String toString() {
    return "AudioCapabilities[maxChannelCount="
        + DEFAULT_MAX_CHANNEL_COUNT
        + ", supportedEncodings="
        + Arrays.toString(supportedEncodings)
        + "]";
  }
}
