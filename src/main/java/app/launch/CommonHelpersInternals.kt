/*
 * Stateless helpers in two groups: the first turns text or bytes into a ByteString (Base64 in
 * either the standard or URL-safe alphabet, hex, a raw copy, UTF-8), and the second builds objects
 * from Android state holders (a NavOptions from a ViewModelStore, a SavedStateHandle from
 * bundles). The functions share no state and none calls another, so each can be used alone and in
 * any order.
 */
package app.launch

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import app.receiver.MultiRequestHolder
import app.viewmodel.DefaultStore
import bytes.ByteString
import bytes.ByteUtil
import bytes.internal.HexDigits
import navigation.NavOptions
import reflection.KotlinClasses
import android.os.Bundle

// Library internals that R8 had merged into CommonHelpers' companion: Okio's Base64, hex and
// UTF-8 ByteString factories, ViewModelProvider's default-key lookup and SavedStateHandle's
// restore from a bundle. The served Okio, lifecycle-viewmodel and lifecycle-viewmodel-savedstate
// do that work; nothing in the program calls these copies, so this file stays out of the build
// (see README).
object CommonHelpersInternals {
        /**
         * Returns null instead of throwing, both for a character outside the two alphabets and for
         * a length that leaves one lone character at the end.
         */
        @JvmStatic
        fun decodeBase64(
            input: String
        ): ByteString? {

            var limit = input.length

            // Trims from the end: for "QQ==\n", the newline and both '=' are dropped, which leaves
            // limit at 2.
            while (limit > 0) {

                val c = input[limit - 1]

                if (

                    c == '='

                    || c == '\n'

                    || c == '\r'

                    || c == ' '

                    || c == '\t'

                ) {

                    limit--

                } else break

            }
            // Sizes the buffer at 6 bits per kept character, so a limit of 2 gives 1 byte and a
            // limit of 4 gives 3; the Long math keeps huge inputs from overflowing Int.
            val out = ByteArray((limit * 6L / 8L).toInt())

            var outCount = 0

            var inCount = 0

            var word = 0

            var i = 0

            // The label lets the whitespace branch skip to the next character from inside the
            // when.
            io@ while (i < limit) {

                val c = input.get(i)

                val bits = when (c.code) {

                    in 'A'.code..'Z'.code -> c.code - 'A'.code       // A..Z

                    in 'a'.code..'z'.code -> c.code - 'a'.code + 26  // a..z

                    in '0'.code..'9'.code -> c.code - '0'.code + 52  // 0..9

                    '+'.code, '-'.code -> 62

                    '/'.code, '_'.code -> 63

                    '\n'.code, '\r'.code, ' '.code, '\t'.code -> {

                        // Skip control characters and spaces.
                        i++

                        continue@io

                    }

                    else -> {

                        // Invalid character.

                        return null

                    }

                }

                // Each character shifts in 6 bits; only the low 24 bits are read at a group
                // boundary, so older bits that overflow do no harm.
                word = (word shl 6) or bits

                inCount++

                if (inCount % 4 == 0) {

                    // Every fourth character completes 24 bits, which are written as three bytes
                    // from high to low.
                    out[outCount++] = (word shr 16).toByte()

                    out[outCount++] = (word shr 8).toByte()

                    out[outCount++] = word.toByte()

                }

                i++

            }
            // A single leftover character carries only 6 bits, too few for a byte, so the input is
            // rejected.
            when (inCount % 4) {
                1 -> return null
                2 -> {    // One byte left, encoded in two characters.

                    // Two characters hold 12 bits, and shl 12 then shr 16 keeps their top 8. For
                    // "QQ", Q is 16, the word is 1040 (0x410), and the result is 0x41.
                    val bits = (word shl 12) shr 16

                    out[outCount++] = bits.toByte()
                }
                3 -> {    // Two bytes left, encoded in three characters.

                    // Three characters hold 18 bits; shl 6 lines them up as a 24-bit group so the
                    // top two bytes come out.
                    val bits = word shl 6

                    out[outCount++] = (bits shr 16).toByte()

                    out[outCount++] = (bits shr 8).toByte()

                }

            }
            // Copies only when inner whitespace left unused room in the buffer.
            return if (out.size == outCount) ByteString(out) else ByteString(out.copyOf(outCount))
        }

        /**
         * An odd length throws IllegalArgumentException; each pair of characters gives one byte,
         * with the first character as the high four bits.
         */
        @JvmStatic
        fun decodeHex(s: String): ByteString {

            require(s.length % 2 == 0) { "Unexpected hex string: $s" }

            val result = ByteArray(s.length / 2)

            for (i in result.indices) {

                val d1 = HexDigits.decode(s[i * 2]) shl 4

                val d2 = HexDigits.decode(s[i * 2 + 1])

                result[i] = (d1 + d2).toByte()

            }

            return ByteString(result)

        }

        /**
         * Asks a provider over the given store for the NavOptions under a key made from the
         * class's qualified name, so calls with the same store use the same key.
         */
        @JvmStatic
        fun obtainViewModel(
            viewModelStore: ViewModelStore,
        ): NavOptions {
            val factory = NavOptions.FACTORY
            val defaultCreationExtras = DefaultStore.INSTANCE
            val provider = MultiRequestHolder(
                viewModelStore,
                factory,
                defaultCreationExtras
            )
            val modelClass = KotlinClasses.toKotlinClass(NavOptions::class.java, "modelClass", "modelClass", "<this>")
            // A class with no qualified name (local or anonymous) makes this throw
            // IllegalArgumentException.
            val qualifiedName = requireNotNull(modelClass.qualifiedName) {
                "Local and anonymous classes can not be ViewModels"
            }
            return provider.getViewModel(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
                modelClass
            ) as NavOptions
        }

        @JvmStatic
        fun copyBytes(data: ByteArray): ByteString {

            val byteCount = data.size

            ByteUtil.checkOffsetAndCount(data.size, 0, byteCount)

            // copyOfRange gives the ByteString its own array, so later writes to data do not reach
            // it.
            return ByteString(data.copyOfRange(0, byteCount))

        }

        @JvmStatic
        fun encodeUtf8(s: String): ByteString {

            val byteString = ByteString(s.toByteArray())

            // Keeps s in the utf8 field next to the bytes it came from.
            byteString.utf8 = s

            return byteString

        }

        @JvmStatic
        fun restoreState(instance: Bundle?, defaultState: Bundle?): SavedStateHandle {
            // With no saved instance, the defaults are copied key by key into a new handle, or an
            // empty handle is used when there are none.
            return if (instance == null) {
                if (defaultState == null) {
                    SavedStateHandle()
                } else {
                    val m = HashMap<String, Any?>()
                    for (k in defaultState.keySet()) {
                        m[k] = defaultState.get(k)
                    }
                    SavedStateHandle(m)
                }
            } else {
                // The class loader is set before the lists are read, so their parcelables resolve
                // with this loader.
                instance.classLoader = SavedStateHandle::class.java.classLoader!!
                val keys = instance.getParcelableArrayList<Parcelable>("keys")
                val values = instance.getParcelableArrayList<Parcelable>("values")
                // Saved state must hold "keys" and "values" lists of equal size; anything else
                // throws IllegalStateException.
                if (keys != null && values != null && keys.size == values.size) {
                    val state = LinkedHashMap<String, Any?>()
                    for (i in keys.indices) {
                        // Pairs are matched by index, so keys[i] names values[i]; a key that is
                        // not a String throws ClassCastException.
                        val key = keys[i] as String
                        state[key] = values[i]
                    }
                    SavedStateHandle(state)
                } else {
                    throw IllegalStateException("Invalid bundle passed as restored state")
                }
            }
        }
}
