package app.cache.disk;

import java.io.Closeable;
import java.io.InputStream;

/**
 * A snapshot of the values for an entry.
 */
public final class Snapshot implements Closeable {

    public final InputStream[] inputStreams;

    public final long[] lengths;

    /**
     * Both arrays are kept as passed, one stream and one length per value.
     */
    public Snapshot(InputStream[] inputStreams, long[] lengths) {
        this.inputStreams = inputStreams;
        this.lengths = lengths;
    }

    /**
     * Closes all streams this snapshot is holding. You can't read a closed
     * value stream.
     */
    @Override
    public void close() {
        // Null slots are skipped. Checked close failures are ignored so later streams are still
        // closed, but a RuntimeException stops the loop.
        for (Closeable in : this.inputStreams) {
            if (in != null) {
                try {
                    in.close();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    // checked failures on close are ignored
                }
            }
        }
    }
}
