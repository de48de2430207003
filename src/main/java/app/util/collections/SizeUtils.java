package app.util.collections;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public class SizeUtils {
    // Size of a collection, or 10 when the iterable is not a collection
    public static final int sizeOrDefault(Iterable<?> iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        // Iterables that are not collections are never traversed, so the call stays constant-time
        // and leaves them unconsumed.
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
