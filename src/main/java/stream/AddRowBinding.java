package stream;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * close() here declares no checked exception, which narrows Closeable.close(). flush() may still
 * throw IOException.
 */
public interface AddRowBinding extends Closeable, Flushable {
    /** Removes {@code byteCount} bytes from {@code source} and appends them to this sink. */
    void write(ActivityPresenter source, long byteCount) ;

    /** Pushes all buffered bytes to their final destination. */
    @Override
    void flush() throws IOException;

    /** Returns the timeout for this sink. */
    AlertSettingHolder timeout();

    /**
     * Releases the resources held by this sink.
     */
    @Override
    void close();
}
