package app.cache.disk;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads lines from a binary {@link InputStream}. Buffers the underlying stream.
 */
public final class LineReader implements Closeable {

    public final InputStream inputStream;
    public final Charset charset;
    public byte[] buffer;
    public int bufferPos;
    public int bufferEnd;

    /**
     * Constructs a new {@code LineReader} with the specified charset.
     *
     * @param inputStream  the {@code InputStream} to read data from.
     * @param charset the encoding used to decode the files.
     */
    public LineReader(FileInputStream inputStream, Charset charset) {
        // A null charset throws NullPointerException before the equality check, and any charset
        // other than BackstackManager.DEFAULT_CHARSET is rejected.
        if (charset == null) {
            throw new NullPointerException();
        } else if (!charset.equals(BackstackManager.DEFAULT_CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.inputStream = inputStream;
        this.charset = charset;
        // The 8192-byte buffer also marks the reader as open, because close() sets it to null.
        this.buffer = new byte[8192];
    }

    /**
     * Closes the reader and the underlying stream.
     *
     * @throws IOException for errors when closing the underlying {@code InputStream}.
     */
    @Override
    public void close() throws IOException {
        // This locks the same monitor as readLine(), so the buffer cannot be nulled partway
        // through a read. A second close() does nothing.
        synchronized (this.inputStream) {
            if (this.buffer != null) {
                this.buffer = null;
                this.inputStream.close();
            }
        }
    }

    /**
     * Reads the next line.  A line ends with {@code "\n"} or {@code "\r\n"},
     * this end of line marker is not included in the result.
     *
     * @return the next line from the input.
     * @throws IOException for underlying {@code InputStream} errors.
     * @throws EOFException for the end of source stream.
     */
    public String readLine() throws IOException {
        synchronized (this.inputStream) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // The buffer is refilled only once it is used up. End of stream is reported as
            // EOFException, never as a null line.
            if (this.bufferPos >= this.bufferEnd) {
                int read = this.inputStream.read(this.buffer, 0, this.buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.bufferPos = 0;
                this.bufferEnd = read;
            }
            for (int i = this.bufferPos; i != this.bufferEnd; ++i) {
                if (this.buffer[i] == '\n') {
                    // A '\r' is dropped only when it sits inside the current line. For example,
                    // bytes "ab\r\n" at pos 0 give i=3, lineEnd=2, result "ab" and bufferPos=4.
                    int lineEnd = (i != this.bufferPos && this.buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(this.buffer, this.bufferPos, lineEnd - this.bufferPos, this.charset.name());
                    this.bufferPos = i + 1;
                    return res;
                }
            }

            // No '\n' is buffered, so the unread bytes go to out and more reads are appended until
            // one arrives.
            ListenerNotifier out = new ListenerNotifier(this, this.bufferEnd - this.bufferPos + 80);
            while (true) {
                out.write(this.buffer, this.bufferPos, this.bufferEnd - this.bufferPos);
                // If the read below throws, bufferPos >= -1 holds, so the next call refills
                // instead of copying these bytes again.
                this.bufferEnd = -1;
                int read = this.inputStream.read(this.buffer, 0, this.buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.bufferPos = 0;
                this.bufferEnd = read;
                for (int i = this.bufferPos; i != this.bufferEnd; ++i) {
                    if (this.buffer[i] == '\n') {
                        // A '\n' at the first byte adds nothing, so the zero-length write is
                        // skipped.
                        if (i != this.bufferPos) {
                            out.write(this.buffer, this.bufferPos, i - this.bufferPos);
                        }
                        this.bufferPos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
