/*
 * Static helpers with no instance state apart from two cached fields. Several of them work in
 * pairs. writeUInt and writeUInt16 write fixed-width little-endian integers that readUInt reads
 * back through readBytes. compress produces zlib-wrapped data that inflate can restore, given the
 * compressed and uncompressed sizes. The three scroll helpers share one guard, and each returns 0
 * when there are no laid out children, no items, or a null edge child. isTraceEnabled fills
 * isTagEnabledMethod and traceTagApp on its first run below API 29 and reuses them afterwards.
 */
package app.account.calc

import app.util3.Feature
import app.util3.FeatureFlag
import androidx.concurrent.futures.catch_
import androidx.concurrent.futures.const_
import androidx.concurrent.futures.super_
import androidx.datastore.preferences.protobuf.ByteString
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import android.os.Build
import android.os.Trace
import android.view.View
import android.webkit.WebView
import async.AsyncResult
import async.CompletionHandler
import buffer.SourceBuffer
import common.StringConcat
import common.TaggedValue
import completion.CompleterCallback
import future.DeferredTag
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import nav.AlertSettingHolder
import nav.CategoryHolder
import serial.DescriptorSerializer
import trace.TraceUtil

// Library internals that R8 had merged into MiscUtils' companion: ZIP and unsigned-integer stream
// helpers, RecyclerView's scroll extent/offset/range, Okio's UTF-8 probe and byte escaping,
// androidx.tracing's trace checks, androidx.webkit's provider factory and feature check,
// androidx.concurrent's ListenableFuture bridge, kotlinx.serialization's descriptor hash and
// androidx.navigation's navOptions builder. The served libraries do that work and nothing in the
// program calls these copies; this file stays out of the build (see README).
object MiscUtilsInternals {
        /**
         * Reflective handle to Trace.isTagEnabled(long), looked up by isTraceEnabled. While it is
         * null, isTraceEnabled knows that neither it nor traceTagApp has been read yet.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        /**
         * The value of Trace.TRACE_TAG_APP, read in the same step as isTagEnabledMethod; it only
         * holds a real value once that field is non-null.
         */
        @JvmField
        var traceTagApp: Long = 0

        // Writes the value as little-endian unsigned integer of the given byte count
        @JvmStatic
        @Throws(IOException::class)
        fun writeUInt(stream: ByteArrayOutputStream, byteCount: Int, value: Long) {
            val bytes = ByteArray(byteCount)
            // Byte i takes bits 8i to 8i+7, and bits beyond byteCount*8 are dropped. For example,
            // value 0x1234 with byteCount 2 writes 0x34 and then 0x12.
            for (i in 0 until byteCount) {
                bytes[i] = ((value shr (i * 8)) and 0xffL).toInt().toByte()
            }
            stream.write(bytes)
        }

        /**
         * Gives the visible extent for the scrollbar thumb.
         */
        @JvmStatic
        fun computeScrollExtent(
            state: RecyclerView.State,
            orientation: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean,
        ): Int {
            if (layoutManager.childCount != 0 && state.itemCount != 0 && startChild != null && endChild != null) {
                // Without smooth scrolling the extent is counted in items between the two edge
                // children, inclusive. For example, positions 3 and 7 give 5.
                if (!smoothScrollbarEnabled) {
                    return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
                }
                val extent = orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild)
                // With smooth scrolling it is the pixel span from the start child's decorated
                // start to the end child's decorated end, capped at the space the layout has.
                return Math.min(orientation.totalSpace, extent)
            }
            return 0
        }

        /**
         * Gives how far the list is scrolled. This is the number of items before the first visible
         * one, or, with smooth scrolling, an estimate in pixels.
         */
        @JvmStatic
        fun computeScrollOffset(
            state: RecyclerView.State,
            orientation: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean,
            reverseLayout: Boolean,
        ): Int {
            if (layoutManager.childCount != 0 && state.itemCount != 0 && startChild != null && endChild != null) {
                val minPosition = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
                val maxPosition = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
                // A reversed layout counts the items after the highest visible position. For
                // example, itemCount 20 and maxPosition 14 give 5.
                val itemsBefore = if (reverseLayout) {
                    Math.max(0, state.itemCount - maxPosition - 1)
                } else {
                    Math.max(0, minPosition)
                }
                if (!smoothScrollbarEnabled) {
                    return itemsBefore
                }
                // Estimates the offset from the average size of the laid out rows
                return Math.round(
                    itemsBefore * (Math.abs(orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild)).toFloat()
                        / (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1))
                        + (orientation.startAfterPadding - orientation.getDecoratedStart(startChild)),
                )
            }
            return 0
        }

        /**
         * Builds a C-style escaped text of the bytes. Quotes, backslash and the usual control
         * characters get letter escapes, and every other non-printable byte gets a three-digit
         * octal escape.
         */
        @JvmStatic
        fun escapeBytes(bytes: ByteString): String {
            val sequence = TaggedValue(bytes, 23)
            val builder = StringBuilder(bytes.size())
            var i = 0
            while (i < (sequence.value as ByteString).size()) {
                val b = (sequence.value as ByteString).byteAt(i)
                when (b.toInt()) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> if (b >= 32 && b <= 126) {
                        builder.append(b.toInt().toChar())
                    } else {
                        // Non-printable bytes are written as three-digit octal escapes
                        builder.append('\\')
                        // The three digits come from bits 7-6, 5-3 and 2-0, each added to the code
                        // of '0'. For example, byte 0xFF (-1 as a byte) gives \377, and byte 1
                        // gives \001.
                        builder.append(((b.toInt() ushr 6 and 3) + 48).toChar())
                        builder.append(((b.toInt() ushr 3 and 7) + 48).toChar())
                        builder.append(((b.toInt() and 7) + 48).toChar())
                    }
                }
                i++
            }
            return builder.toString()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeUInt16(stream: ByteArrayOutputStream, value: Int) {
            // Only the low 16 bits of value are written, least significant byte first.
            writeUInt(stream, 2, value.toLong())
        }

        // Deletes the files below a directory; directories themselves are kept
        @JvmStatic
        fun deleteFilesRecursively(file: File): Boolean {
            if (file.isDirectory) {
                // listFiles returns null when the directory cannot be listed. That is the only
                // place a false result starts, and it then propagates up through every enclosing
                // call.
                val files = file.listFiles() ?: return false
                var success = true
                for (child in files) {
                    // The recursive call comes before && so that one failed child does not stop
                    // its siblings from being visited.
                    success = deleteFilesRecursively(child) && success
                }
                return success
            }
            file.delete()
            return true
        }

        @JvmStatic
        fun beginTraceSection(name: String) {
            // Trace section names longer than 127 characters are rejected by the platform. A
            // 200-character name is therefore cut to its first 127.
            Trace.beginSection(if (name.length > 127) name.substring(0, 127) else name)
        }

        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class,
        )
        /**
         * Finds the class loader of the WebView implementation and loads the chromium glue class
         * from it. From API 28 a public getter provides that loader. Earlier versions call
         * WebView's hidden static getFactory and use the loader of the object it returns, with any
         * reflection failure rethrown wrapped in RuntimeException.
         */
        fun createWebViewProviderFactory(): InvocationHandler {
            val webViewClassLoader: ClassLoader?
            if (Build.VERSION.SDK_INT >= 28) {
                webViewClassLoader = WebView.getWebViewClassLoader()
            } else {
                val factory: Any? = try {
                    val getFactory = WebView::class.java.getDeclaredMethod("getFactory")
                    getFactory.isAccessible = true
                    getFactory.invoke(null)
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException(e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException(e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(e)
                }
                webViewClassLoader = factory!!.javaClass.classLoader
            }
            // Passing false loads the glue class without initializing it; initialization happens
            // when its static factory method is invoked.
            return Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil",
                false,
                webViewClassLoader,
            ).getDeclaredMethod("createWebViewProviderFactory").invoke(null) as InvocationHandler
        }

        /**
         * Estimates the total scroll length. Without smooth scrolling this is the item count. With
         * it, the average row size times the item count: a 300 px span over 3 rows with 50 items
         * gives 5000.
         */
        @JvmStatic
        fun computeScrollRange(
            state: RecyclerView.State,
            orientation: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean,
        ): Int {
            if (layoutManager.childCount != 0 && state.itemCount != 0 && startChild != null && endChild != null) {
                if (!smoothScrollbarEnabled) {
                    return state.itemCount
                }
                return ((orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild)).toFloat()
                    / (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1)
                    * state.itemCount).toInt()
            }
            return 0
        }

        /**
         * The future is returned at once. The completion handler registered on the deferred is
         * what settles it later. If registration throws, the exception is set on the future
         * instead of reaching the caller.
         */
        @JvmStatic
        fun asListenableFuture(deferred: AsyncResult): const_ {
            val completer = catch_()
            completer.I = super_()
            val future = const_(completer)
            completer.V = future
            completer.Code = DeferredTag::class.java
            try {
                val callback = CompleterCallback(2, completer, deferred)
                deferred.invokeOnCompletion(true, CompletionHandler(callback, 0))
                // The label is set only after the handler has been registered without an
                // exception.
                completer.Code = "Deferred.asListenableFuture"
            } catch (e: Exception) {
                future.V.setException(e)
            }
            return future
        }

        @JvmStatic
        @Throws(IOException::class)
        fun compress(bytes: ByteArray): ByteArray {
            // Level 1 is the fastest compression. The default (not nowrap) zlib wrapper matches
            // the plain Inflater that inflate uses.
            val deflater = Deflater(1)
            val stream = ByteArrayOutputStream()
            try {
                DeflaterOutputStream(stream, deflater).use { deflateOut ->
                    deflateOut.write(bytes)
                }
            } finally {
                // The stream was handed this Deflater from outside, so closing it does not end the
                // Deflater. Calling end here releases its native memory even when write throws.
                deflater.end()
            }
            return stream.toByteArray()
        }

        @JvmStatic
        fun descriptorHashCode(serializer: DescriptorSerializer): Int {
            // Starts from the serial name's hash and folds in each element descriptor's hash,
            // multiplying by 31. Element order therefore changes the result, and Int overflow
            // simply wraps.
            var hashCode = serializer.descriptor.serialName.hashCode()
            val count = serializer.descriptor.elementsCount
            for (i in 0 until count) {
                hashCode = hashCode * 31 + serializer.descriptor.getElementDescriptor(i).hashCode()
            }
            return hashCode
        }

        @JvmStatic
        fun isTraceEnabled(): Boolean {
            // From API 29 a direct trace check exists. Below that, the hidden isTagEnabled is
            // called by reflection.
            if (Build.VERSION.SDK_INT >= 29) {
                return TraceUtil.isEnabled()
            }
            var enabled = false
            try {
                // The field and method lookups run only on the first call, then the cached pair is
                // reused.
                if (isTagEnabledMethod == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                }
                enabled = isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                // Only a failure inside isTagEnabled itself is rethrown: a RuntimeException cause
                // as it is, any other cause wrapped. Lookup failures are swallowed and the result
                // stays false.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) throw cause
                    throw RuntimeException(cause)
                }
            }
            return enabled
        }

        @JvmStatic
        fun isFeatureSupported(name: String): Boolean {
            // Collects every flag whose featureName equals name. An unknown name throws instead of
            // returning false.
            val features = HashSet<Feature>()
            for (flag in FeatureFlag.values()) {
                features.add(flag)
            }
            val matching = HashSet<Feature>()
            for (feature in features) {
                if ((feature as FeatureFlag).featureName == name) {
                    matching.add(feature)
                }
            }
            if (matching.isEmpty()) {
                throw RuntimeException("Unknown feature " + name)
            }
            var supported = false
            for (feature in matching) {
                val flag = feature as FeatureFlag
                val minSdkVersion = flag.minSdkVersion
                // && binds before ||. A flag counts when its minSdkVersion is set (not -1) and the
                // device meets it, or else when isSupported() says so. For example, a flag with -1
                // is decided by isSupported() alone.
                if (minSdkVersion != -1 && Build.VERSION.SDK_INT >= minSdkVersion || flag.isSupported()) {
                    supported = true
                    break
                }
            }
            return supported
        }

        // UTF-8 continuation bytes are 0x80..0xBF
        @JvmStatic
        fun isNotTrailingByte(b: Byte): Boolean {
            // As signed bytes, 0x80 to 0xBF are -128 to -65. For example, a lead byte 0xC3 (-61)
            // gives true, and 0x80 (-128) gives false.
            return b > -65
        }

        /**
         * Decides from a copy of at most the first 64 bytes, so the caller's buffer is not
         * consumed. At most 16 code points are decoded, and an empty buffer counts as UTF-8.
         */
        @JvmStatic
        fun isProbablyUtf8(buffer: SourceBuffer): Boolean {
            try {
                val prefix = SourceBuffer()
                buffer.copyTo(0L, prefix, buffer.size.coerceAtMost(64L))
                for (i in 0 until 16) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readCodePoint()
                    // Tabs and line breaks pass as whitespace; any other control character, such
                    // as NUL, means the data is treated as binary.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: EOFException) {
                // A code point cut short at the end of the 64-byte copy surfaces as EOFException,
                // which also answers false.
                return false
            }
        }

        @JvmStatic
        fun navOptions(optionsBuilder: Function1<CategoryHolder, Unit>): AlertSettingHolder {
            val categoryHolder = CategoryHolder()
            // The builder lambda sets its choices on a fresh CategoryHolder. Its values are copied
            // into the export holder only after the lambda returns.
            optionsBuilder.invoke(categoryHolder)

            val exportHolder = categoryHolder.export
            exportHolder.flagA = categoryHolder.first
            exportHolder.valueB = categoryHolder.second
            exportHolder.count = categoryHolder.count
            // These two are always reset here, whatever the lambda did.
            exportHolder.nullable = null
            exportHolder.flagB = false
            exportHolder.flagC = categoryHolder.third

            return exportHolder.build()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readBytes(input: InputStream, size: Int): ByteArray {
            val buffer = ByteArray(size)
            var totalBytesRead = 0

            // A single read may return fewer bytes than asked, so the loop continues until size
            // bytes are in. A size of 0 returns an empty array without reading.
            while (totalBytesRead < size) {
                val bytesRead = input.read(buffer, totalBytesRead, size - totalBytesRead)
                // The stream ending early is reported with the expected size in the message.
                if (bytesRead < 0) {
                    throw IllegalStateException(StringConcat.concatInt("Not enough bytes to read: ", size))
                }
                totalBytesRead += bytesRead
            }

            return buffer
        }

        @JvmStatic
        @Throws(IOException::class)
        fun inflate(stream: FileInputStream, compressedSize: Int, uncompressedSize: Int): ByteArray {
            // Reads the input in 2048-byte chunks and inflates each into result at the current
            // offset. It stops once the inflater finishes, needs a dictionary, or compressedSize
            // bytes have been read. The byte count must then match compressedSize and the inflater
            // must have finished, or the method throws; end always runs in finally.
            val inflater = Inflater()
            try {
                val result = ByteArray(uncompressedSize)
                val input = ByteArray(2048)
                var totalBytesRead = 0
                var totalBytesInflated = 0
                while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < compressedSize) {
                    val read = stream.read(input)
                    if (read < 0) {
                        throw IllegalStateException(
                            "Invalid zip data. Stream ended after " + totalBytesRead + " bytes. Expected " +
                                compressedSize + " bytes",
                        )
                    }
                    inflater.setInput(input, 0, read)
                    // The room left in result caps each inflate call, so output never goes past
                    // uncompressedSize.
                    val remaining = uncompressedSize - totalBytesInflated
                    try {
                        totalBytesInflated += inflater.inflate(result, totalBytesInflated, remaining)
                        // The chunk is counted only after it has been inflated without a format
                        // error.
                        totalBytesRead += read
                    } catch (e: DataFormatException) {
                        throw IllegalStateException(e.message)
                    }
                }
                if (totalBytesRead != compressedSize) {
                    throw IllegalStateException(
                        "Didn't read enough bytes during decompression. expected=" + compressedSize +
                            " actual=" + totalBytesRead,
                    )
                }
                if (!inflater.finished()) {
                    throw IllegalStateException("Inflater did not finish")
                }
                return result
            } finally {
                inflater.end()
            }
        }

        // Reads a little-endian unsigned integer of the given byte count
        @JvmStatic
        @Throws(IOException::class)
        fun readUInt(input: InputStream, byteCount: Int): Long {
            // Reads exactly byteCount bytes, or throws through readBytes. For example, bytes 0x34
            // and 0x12 give 0x1234.
            val bytes = readBytes(input, byteCount)
            var value = 0L
            for (i in 0 until byteCount) {
                // Masking with 0xff stops a signed byte such as 0xFF from adding -1. With 8 bytes
                // and the top byte's high bit set, the result comes out negative.
                value += (bytes[i].toInt() and 0xff).toLong() shl (i * 8)
            }
            return value
        }

}
