// Stand-in for ExoPlayer's SampleQueue base, as far as ExtractorSampleQueue's constructor uses it.
package app.engine;

/**
 * A queue of samples backed by an allocator.
 */
public class SampleQueueBase {

    public final SampleAllocator allocator;
    public final int value;

    public SampleQueueBase(SampleAllocator allocator, int value) {
        this.allocator = allocator;
        this.value = value;
    }
}
