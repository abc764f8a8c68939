package stream;

import datastore.SinkOutputStream;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

/**
 * Joins AddRowBinding with WritableByteChannel, so this sink can be handed to NIO channel code.
 * The inherited close() throws no checked exception, because AddRowBinding declares none.
 */
public interface CredentialsCallback extends AddRowBinding, WritableByteChannel {
    /**
     * The write methods return a CredentialsCallback, so calls can be chained.
     */
    CredentialsCallback emitCompleteSegments();

    /** Returns this sink's internal buffer. */
    ActivityPresenter buffer();

    CredentialsCallback emit();

    /** Writes a byte to this sink. */
    CredentialsCallback writeByte(int b);

    /** Writes {@code s} as a 16-bit short integer. */
    CredentialsCallback writeShort(int s);

    /**
     * Returns an output stream that writes to this sink.
     */
    SinkOutputStream outputStream();

    /** Writes {@code i} as a 32-bit integer. */
    CredentialsCallback writeInt(int i);

    /**
     * Writes the UTF-8 encoded representation of {@code string}.
     */
    CredentialsCallback writeUtf8(String string);

    CredentialsCallback writeDecimalLong(long v);

    CredentialsCallback writeLong(long v);

    /**
     * Writes all bytes of {@code source} to this sink and returns the number of bytes read.
     */
    long writeAll(HeaderRowBinding source);

    /**
     * Writes {@code byteString} to this sink.
     */
    CredentialsCallback write(FinalToken byteString);

    /**
     * Writes {@code source} to this sink.
     */
    CredentialsCallback write(byte[] source);

    /** Writes {@code byteCount} bytes from {@code source} to this sink. */
    CredentialsCallback write(int offset, int byteCount, byte[] source);

    /**
     * Redeclared so that one flush() serves both parent types; unlike close(), it may throw
     * IOException.
     */
    @Override
    void flush() throws IOException;
}
