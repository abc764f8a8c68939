/*
 * Wraps a FileOutputStream so that write, flush and close never throw. Any IOException from the
 * wrapped stream is swallowed and recorded by setting hasPendingEdit on the given editor, which
 * then holds the only trace of the failure.
 */
package app.cache.disk;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

/**
 * An output stream for a file that does not throw its IOExceptions
 * but records them on the editor.
 */
public final class FaultHidingOutputStream extends FilterOutputStream {

    public final Editor editor;

    public FaultHidingOutputStream(Editor editor, FileOutputStream out) {
        super(out);
        this.editor = editor;
    }

    @Override
    public void write(int oneByte) {
        try {
            out.write(oneByte);
        } catch (IOException e) {
            editor.hasPendingEdit = true;
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        // Passes the whole range to the wrapped stream in one call; the inherited
        // FilterOutputStream version would instead write it byte by byte through write(int).
        try {
            out.write(buffer, offset, length);
        } catch (IOException e) {
            editor.hasPendingEdit = true;
        }
    }

    @Override
    public void close() {
        try {
            out.close();
        } catch (IOException e) {
            editor.hasPendingEdit = true;
        }
    }

    @Override
    public void flush() {
        try {
            out.flush();
        } catch (IOException e) {
            editor.hasPendingEdit = true;
        }
    }
}
