/*
 * Writes JSON values as text into a JsonWriter's character buffer. Numbers go through toString,
 * and strings are quoted and escaped using PackageToken's tables. pendingComma starts true and is
 * switched by the comma methods.
 */
package json

open class JsonEncoder(val writer: JsonWriter) {
    var pendingComma = true

    /**
     * Reserves one slot, then stores the character and advances the position.
     */
    fun writeChar(value: Char) {
        writer.reserve(writer.position, 1)
        writer.buffer[writer.position++] = value
    }

    fun writeRaw(value: String) {
        writer.append(value)
    }

    open fun writeInt(value: Int) {
        writer.append(value.toString())
    }

    open fun writeShort(value: Short) {
        writer.append(value.toString())
    }

    open fun writeByte(value: Byte) {
        writer.append(value.toString())
    }

    open fun writeLong(value: Long) {
        writer.append(value.toString())
    }

    open fun writeString(value: String) {
        val length = value.length
        // The two extra slots hold the opening and closing quotes.
        writer.reserve(writer.position, length + 2)

        val buffer = writer.buffer
        val position = writer.position
        val index = position + 1
        buffer[position] = '"'
        // The whole string is copied first, and the scan below only rewrites it when some
        // character needs escaping.
        value.toCharArray(buffer, index, 0, length)
        val end = index + length

        var escapePosition = index
        while (escapePosition < end) {
            val ch = buffer[escapePosition]
            // Characters past the end of the table never need escaping.
            if (ch.code >= PackageToken.escapeTable.size) {
                escapePosition++
                continue
            }
            if (PackageToken.escapeTable[ch.code].toInt() == 0) {
                escapePosition++
                continue
            }

            // A character needs escaping: write the rest of the string again from here
            var pos = escapePosition
            // The loop restarts at the first escapable character. If the second character needs
            // escaping, the scan stops at index+1 and i starts at 1, overwriting from that slot
            // onward.
            for (i in (pos - index) until value.length) {
                // Each character reserves two slots, enough for a backslash pair.
                writer.reserve(pos, 2)
                val current = value[i]
                // A table entry of 0 copies the character, 1 writes a replacement string, and any
                // other value writes a backslash followed by that value as a character.
                if (current.code < PackageToken.escapeTable.size) {
                    val escaped = PackageToken.escapeTable[current.code].toInt()
                    if (escaped == 0) {
                        writer.buffer[pos] = current
                        pos++
                    } else if (escaped == 1) {
                        val replacement = PackageToken.replacements[current.code]
                        val replacementLength = replacement!!.length
                        writer.reserve(pos, replacementLength)
                        replacement.toCharArray(
                            writer.buffer,
                            pos,
                            0,
                            replacementLength
                        )
                        pos += replacementLength
                        writer.position = pos
                    } else {
                        val bufferPos = pos
                        writer.buffer[bufferPos] = '\\'
                        writer.buffer[bufferPos + 1] = escaped.toChar()
                        pos += 2
                        writer.position = pos
                    }
                } else {
                    writer.buffer[pos] = current
                    pos++
                }
            }
            // The closing quote goes after the last written slot, and the position moves past it.
            writer.reserve(pos, 1)
            writer.buffer[pos] = '"'
            writer.position = pos + 1
            return
        }
        // This is the fast path with no escapes: the quote closes the copied text.
        buffer[end] = '"'
        writer.position = end + 1
    }

    open fun enableComma() {
        pendingComma = true
    }

    open fun disableComma() {
        pendingComma = false
    }

    /**
     * This does the same as disableComma.
     */
    open fun resetComma() {
        pendingComma = false
    }

    open fun flush() {}

    open fun close() {}
}
