/*
 * Exercises several engine classes through their public entry points under Robolectric: PCM
 * conversion to float, a growable long list, sample batching, audio capability and duration math,
 * extractor selection, signal collection, a parcel round trip, a file lock and a cached settings
 * lookup. Each test builds its inputs by hand and sets public fields directly where a constructor
 * would need more setup.
 */
package app.engine;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Parcel;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.EOFException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * The first commit's copies of library code in app/engine, each through its own public entry.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineLibraryCopiesTest {

    @Test
    public void pcmFloatProcessorConverts24And32BitAndRejectsOtherFormats() throws Exception {
        PcmFloatProcessor processor = new PcmFloatProcessor();
        // A 24-bit input keeps its rate and channel count and is reported out as encoding 4.
        PcmFormat out = processor.configure(new PcmFormat(44100, 2, 536870912));
        assertEquals(4, out.encoding);
        assertEquals(44100, out.sampleRate);
        assertEquals(2, out.channelCount);
        // Input already in encoding 4 is answered with NOT_SET, while encoding 2 is rejected with
        // an exception.
        assertSame(PcmFormat.NOT_SET, processor.configure(new PcmFormat(44100, 2, 4)));
        assertThrows(UnsupportedFormatException.class, () -> processor.configure(new PcmFormat(44100, 2, 2)));

        // 24-bit little-endian: 0x400000 = 0.5, 0x800000 = -1.0, 0x7FFFFF = just under 1.0.
        processor.inputFormat = new PcmFormat(44100, 1, 536870912);
        // inputFormat is set directly, skipping configure, so queueInput turns three 3-byte
        // samples into three floats.
        processor.queueInput(ByteBuffer.wrap(new byte[] {0, 0, 0x40, 0, 0, (byte) 0x80, (byte) 0xFF, (byte) 0xFF, 0x7F}));
        // assertFloats allows 1e-7 of error, so the top value only has to land that close to
        // 0.99999994.
        assertFloats(processor.outputBuffer, 0.5f, -1.0f, 0.99999994f);

        // 32-bit little-endian: 0x40000000 = 0.5, 0xC0000000 = -0.5.
        processor.inputFormat = new PcmFormat(44100, 1, 805306368);
        ByteBuffer input = ByteBuffer.wrap(new byte[] {0, 0, 0, 0x40, 0, 0, 0, (byte) 0xC0});
        processor.queueInput(input);
        // queueInput consumes the whole input buffer, leaving nothing remaining.
        assertEquals(0, input.remaining());
        assertFloats(processor.outputBuffer, 0.5f, -0.5f);
    }

    /**
     * Requires exactly four output bytes per expected float and reads them in order, using the
     * buffer's own byte order.
     */
    private static void assertFloats(ByteBuffer output, float... expected) {
        assertEquals(expected.length * 4, output.remaining());
        for (float value : expected) {
            assertEquals(value, output.getFloat(), 1e-7f);
        }
    }

    @Test
    public void longListGrowsPastItsFirstCapacity() {
        LongList list = new LongList();
        // Adding 33 values, 0 to 320 in steps of 10, runs past the first capacity.
        for (int i = 0; i < 33; i++) {
            list.add(i * 10L);
        }
        assertEquals(33, list.size);
        // The backing array ends at 64 slots, while size counts only the 33 values added.
        assertEquals(64, list.values.length);
        assertEquals(320L, list.getValue(32));
        // Index 33 equals the size, the first invalid index, and the message names both.
        IndexOutOfBoundsException e = assertThrows(IndexOutOfBoundsException.class, () -> list.getValue(33));
        assertEquals("Invalid index 33, size is 33", e.getMessage());
    }

    @Test
    public void sampleBufferBatchesSamplesUntilALimit() {
        SampleBuffer batch = new SampleBuffer();
        // The first sample sets the batch start time 10 and flags 1; the second, at 20, only moves
        // lastTimestamp, so the batch holds 8 data bytes ending in 8.
        assertTrue(batch.tryAppend(sample(10, 1, 1, 2, 3, 4)));
        assertTrue(batch.tryAppend(sample(20, 0, 5, 6, 7, 8)));
        assertEquals(2, batch.sampleCount);
        assertEquals(10, batch.timeUs);
        assertEquals(20, batch.lastTimestamp);
        assertEquals(1, batch.flags);
        assertEquals(8, batch.data.position());
        assertEquals(8, batch.data.get(7));
        // A sample that differs in the Integer.MIN_VALUE flag is not mixed in; a full batch takes nothing.
        assertFalse(batch.tryAppend(sample(30, Integer.MIN_VALUE, 9)));
        batch.maxSampleCount = 2;
        // With maxSampleCount 2 and two samples already held, a further sample is refused.
        assertFalse(batch.tryAppend(sample(30, 0, 9)));
        // An empty sample with flags 4 throws even though the batch is full, so that check runs
        // before the count limit.
        assertThrows(IllegalArgumentException.class, () -> batch.tryAppend(sample(30, 4)));
        // clear empties the batch and rewinds its data so it can be reused.
        batch.clear();
        assertFalse(batch.hasSamples());
        assertEquals(0, batch.data.position());
    }

    /**
     * Builds a one-sample input with the given time, flags and bytes; flip makes the bytes
     * readable from position 0 up to their count.
     */
    private static DecoderBuffer sample(long timeUs, int flags, int... bytes) {
        DecoderBuffer buffer = new DecoderBuffer(1);
        buffer.timeUs = timeUs;
        buffer.flags = flags;
        buffer.data = ByteBuffer.allocate(bytes.length);
        for (int b : bytes) {
            buffer.data.put((byte) b);
        }
        buffer.data.flip();
        return buffer;
    }

    @Test
    public void audioCapabilitiesIgnoreTheOrderOfEncodings() {
        // Encodings are compared as a set: {6, 2, 5} equals {5, 6, 2}, hashes alike and prints
        // sorted, and without a channel count the capabilities report 8 channels.
        AudioCapabilities capabilities = new AudioCapabilities(new int[] {6, 2, 5});
        assertEquals(new AudioCapabilities(new int[] {5, 6, 2}), capabilities);
        assertEquals(new AudioCapabilities(new int[] {5, 6, 2}).hashCode(), capabilities.hashCode());
        assertTrue(capabilities.supportsEncoding(5));
        assertFalse(capabilities.supportsEncoding(3));
        assertEquals("AudioCapabilities[maxChannelCount=8, supportedEncodings=[2, 5, 6]]", capabilities.toString());
    }

    @Test
    public void audioTrackConfigConvertsFramesToMicroseconds() {
        // Durations use the configured 44100 Hz rate: 44100 frames give 1,000,000 microseconds and
        // 22050 frames give 500,000.
        AudioTrackConfig config = new AudioTrackConfig(new Format(), 16, 0, 4, 44100, 12, 2, 4096, new AudioProcessor[0]);
        assertEquals(1_000_000L, config.durationUs(44100));
        assertEquals(500_000L, config.durationUs(22050));
    }

    @Test
    public void audioAttributesHolderBuildsTheAttributesOnce() {
        AudioAttributes attributes = AudioAttributesHolder.DEFAULT.getAttributes();
        // The second call returns the very same object, so the attributes are built once and kept.
        assertSame(attributes, AudioAttributesHolder.DEFAULT.getAttributes());
        assertEquals(AudioAttributes.USAGE_MEDIA, attributes.getUsage());
        assertEquals(AudioAttributes.ALLOW_CAPTURE_BY_ALL, attributes.getAllowedCapturePolicy());
    }

    /** Sniffs true when told to (after peeking ahead); notes where its sniff started and counts inits. */
    private static class Sniffer implements Extractor {
        final boolean accepts;
        long startPosition = -1;
        int inits;

        Sniffer(boolean accepts) {
            this.accepts = accepts;
        }

        @Override
        public boolean sniff(ExtractorInput input) throws EOFException {
            // Records where peeking stood when sniffing began, then moves it, so a later extractor
            // shows whether the selector reset it.
            startPosition = input.peekPosition;
            input.peekPosition = 7;
            return accepts;
        }

        @Override
        public void init(ExtractorOutput output) {
            // Counts init calls, so the test can see that the chosen extractor is set up only
            // once.
            inits++;
        }
    }

    /** Runs out of input while sniffing. */
    private static final class Truncated extends Sniffer {
        Truncated() {
            super(true);
        }

        @Override
        public boolean sniff(ExtractorInput input) throws EOFException {
            // Moves the peek position before failing, so the next extractor's start position shows
            // the reset after an EOFException.
            input.peekPosition = 3;
            throw new EOFException();
        }
    }

    /**
     * A distinct class, so the selector's error message shows its own simple name.
     */
    private static final class Other extends Sniffer {
        Other(boolean accepts) {
            super(accepts);
        }
    }

    @Test
    public void extractorSelectorKeepsTheFirstExtractorThatSniffs() throws Exception {
        ExtractorInput input = new ExtractorInput();
        Other accepting = new Other(true);
        ExtractorSelector selector = new ExtractorSelector(
                new Extractor[] {new Truncated(), new Sniffer(false), accepting}, new ExtractorOutput() {});
        // Truncated fails with EOF and the plain Sniffer declines, so the third extractor is
        // chosen.
        assertSame(accepting, selector.selectExtractor(input, null));
        // It began sniffing at 0 although both earlier extractors moved the peek position, so the
        // selector rewinds before each try.
        assertEquals(0, accepting.startPosition);
        // The peek position is also reset once an extractor has been selected.
        assertEquals(0, input.peekPosition);
        // A second call returns the kept extractor without running init again, as inits stays at
        // 1.
        assertSame(accepting, selector.selectExtractor(input, null));
        assertEquals(1, accepting.inits);

        ExtractorSelector none = new ExtractorSelector(
                new Extractor[] {new Truncated(), new Other(false)}, new ExtractorOutput() {});
        // When every extractor declines or runs out of input, the exception lists their simple
        // class names in order.
        UnrecognizedFormatException e = assertThrows(UnrecognizedFormatException.class,
                () -> none.selectExtractor(new ExtractorInput(), null));
        assertEquals("None of the available extractors (Truncated, Other) could read the stream.", e.getMessage());
    }

    @Test
    public void signalCollectorGroupsEntriesByNameAndAddsSpecs() throws Exception {
        SignalRequest request = new SignalRequest();
        request.params = new SignalRequest.Params();
        request.params.key = "banner";
        request.params.request = new SignalRequest.AdRequestParcel();
        request.registry = new SignalRegistry();
        request.sourceId = "source";
        // Runnable::run makes the executor do its work on the calling thread, so get() below
        // returns without waiting.
        request.executor = Runnable::run;
        Map<String, List<SignalEntry>> byKey = new HashMap<>();
        byKey.put("banner", Arrays.asList(new SignalEntry("a", 1), new SignalEntry("b", 2), new SignalEntry("a", 3)));
        // Entries are found by source id first, then by the params key "banner".
        request.registry.signalsBySource.put("source", byKey);
        // Registry entries are returned as signals too, here one spec whose value is 9.
        request.registry.entries.put("x", new SignalSpec("spec", 9, true, false));

        // Entries with the same name are merged: "a" gets [1, 3] and "b" gets [2], and with the
        // spec that makes 3 signals.
        List<?> signals = (List<?>) new SignalCollector(request).collectSignals().get();
        Map<String, Object> valuesByName = new HashMap<>();
        for (Object signal : signals) {
            valuesByName.put(((SignalSpec) signal).name, ((SignalSpec) signal).value);
        }
        assertEquals(Arrays.asList(1, 3), valuesByName.get("a"));
        assertEquals(Collections.singletonList(2), valuesByName.get("b"));
        assertEquals(Collections.singletonList(9), valuesByName.get("spec"));
        assertEquals(3, signals.size());
    }

    @Test
    public void parcelableStreamWritesItsFieldsForItsCreator() {
        Parcel parcel = Parcel.obtain();
        // The stream is written, then read back through CREATOR, and the parcel has to be rewound
        // to 0 before reading.
        new ParcelableStream(null, true, false, 1234L, true).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ParcelableStream copy = ParcelableStream.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertTrue(copy.isCompressed());
        assertFalse(copy.isEncrypted());
        assertEquals(1234L, copy.getLength());
        assertTrue(copy.isEphemeral());
        assertFalse(copy.hasDescriptor());
    }

    @Test
    public void crossProcessLockHoldsTheLockFileUntilReleased() {
        // Acquiring returns a lock whose underlying FileLock stays valid until release invalidates
        // it.
        CrossProcessLock lock = CrossProcessLock.acquire(ApplicationProvider.getApplicationContext());
        assertNotNull(lock);
        assertTrue(((java.nio.channels.FileLock) lock.lock).isValid());
        lock.release();
        assertFalse(((java.nio.channels.FileLock) lock.lock).isValid());
    }

    /** A Gservices provider that answers "value-of-<key>" and counts its queries. */
    public static class CountingProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance, so the test reads the queries
         * through the class.
         */
        static final List<String> queries = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Records the requested key, the first selection argument, and answers one row whose
            // value is "value-of-" followed by that key.
            queries.add(args[0]);
            MatrixCursor cursor = new MatrixCursor(new String[] {"key", "value"});
            cursor.addRow(new Object[] {args[0], "value-of-" + args[0]});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void serverConfigLoaderLookupCachesUntilTheContentChanges() {
        // Registers the provider under the authority that the Gservices source queries.
        Robolectric.setupContentProvider(CountingProvider.class, "com.google.android.gsf.gservices");
        // The query list is static, so it is cleared in case another test has already used it.
        CountingProvider.queries.clear();
        Context context = ApplicationProvider.getApplicationContext();
        ServerConfigLoader lookup = new ServerConfigLoader(new gmsmeasurement.GservicesSource(context), "lib-test-key");
        assertEquals("value-of-lib-test-key", lookup.lookUp());
        assertEquals("value-of-lib-test-key", lookup.lookUp());
        // The second lookup is served from the cache: only one query reached the provider.
        assertEquals(1, CountingProvider.queries.size());
        // A content change notification drops the cache, so the next lookup queries again and the
        // count reaches 2.
        new gmsmeasurement.GservicesObserver().onChange(false);
        assertEquals("value-of-lib-test-key", lookup.lookUp());
        assertEquals(2, CountingProvider.queries.size());
    }

    @Test
    public void hostJsonEntryKeepsItsKeyAndLabelApart() {
        AppInfo info = new AppInfo();
        info.name = "host";
        // The constructor takes the label first and the key third, and the assertions check that
        // each lands in its own field.
        HostJsonEntry config = new HostJsonEntry("label", info, "key", new org.json.JSONObject(), true);
        assertEquals("key", config.key);
        assertEquals("label", config.label);
    }
}
