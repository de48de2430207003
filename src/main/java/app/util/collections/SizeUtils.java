package app.util.collections;

import app.engine.Intrinsics;

import java.util.Collection;

import base.CollectionsBase;

public class SizeUtils extends CollectionsBase {
    // Size of a collection, or 10 when the iterable is not a collection
    public static final int sizeOrDefault(Iterable<?> iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        // Iterables that are not collections are never traversed, so the call stays constant-time
        // and leaves them unconsumed.
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
