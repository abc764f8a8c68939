package stream;

import java.io.Closeable;

/**
 * A source to read data from.
 */
public interface HeaderRowBinding extends Closeable {
    /**
     * Reads up to {@code byteCount} bytes from this source into {@code sink} and returns the count.
     */
    long read(
            ActivityPresenter sink, long byteCount);

    /** Returns the timeout for this source. */
    AlertSettingHolder timeout();
}
