/*
 * Sample queue that only forwards its allocator and integer argument to the base class.
 */
package app.engine;

public final class ExtractorSampleQueue extends SampleQueueBase {

    public ExtractorSampleQueue(SampleAllocator allocator, int i) {
        super(allocator, i);
    }
}
