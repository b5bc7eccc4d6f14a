/*
 * Turns an Iterator into a sequential, ordered Stream of unknown size; the iterator is drawn from
 * lazily as the stream is consumed.
 */
package io.gitee.minelx.commontools.stream;

import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class StreamHelper {
    private StreamHelper() {
    }

    public static <T> Stream<T> orderedStream(Iterator<T> iterator) {
        return StreamSupport.stream(Spliterators.spliteratorUnknownSize(iterator, Spliterator.ORDERED), false);
    }
}
