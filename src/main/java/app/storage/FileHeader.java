/*
 * Fixed-size file header made of two ints, version and magic, and two longs, offset and length,
 * for 4 + 4 + 8 + 8 = 24 bytes. write and read use data streams in that same field order, so a
 * written header reads back equal. equals and hashCode cover all four fields.
 */
package app.storage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileHeader {
    public final long offset;
    public final int version, magic;
    public final long length;

    public FileHeader(int version, int magic, long offset, long length) {
        this.version = version;
        this.offset = offset;
        this.magic = magic;
        this.length = length;
    }

    public static FileHeader read(File file) throws IOException {
        try (DataInputStream dis = new DataInputStream(new FileInputStream(file))) {
            // Arguments are evaluated left to right, matching the write order; a file shorter than
            // 24 bytes makes readInt or readLong throw EOFException.
            return new FileHeader(dis.readInt(), dis.readInt(), dis.readLong(), dis.readLong());
        }
    }

    public final void write(File file) throws IOException {
        // The file is deleted first, so the header becomes the file's whole content.
        file.delete();
        try (DataOutputStream dos = new DataOutputStream(new FileOutputStream(file))) {
            dos.writeInt(this.version);
            dos.writeInt(this.magic);
            dos.writeLong(this.offset);
            dos.writeLong(this.length);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || !(obj instanceof FileHeader)) {
            return false;
        }

        FileHeader heap = (FileHeader) obj;
        return this.version == heap.version && this.offset == heap.offset && this.magic == heap.magic && this.length == heap.length;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal headers give equal hash
        // codes.
        return Objects.hash(this.magic, this.offset, this.version, this.length);
    }
}
