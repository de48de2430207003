// Stand-in for ExoPlayer's upstream.Allocator (used here as a type only).
package app.engine;

/**
 * Hands out the memory a sample queue writes into.
 */
public interface SampleAllocator {
}
