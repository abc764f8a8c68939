/*
 * Defines how a stored value is handled: a default value, reading from an InputStream and writing
 * to an OutputStream, both taking a Continuation.
 */
package datastore;

import androidx.datastore.core.CorruptionException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.coroutines.Continuation;

public interface Serializer {
    Object getDefaultValue();

    Object readFrom(InputStream inputStream, Continuation continuation) throws CorruptionException;

    Object writeTo(Object value, OutputStream outputStream, Continuation continuation) throws IOException;
}
