/*
 * Groups helpers used around text editing and Rx error handling. The accept override hands a
 * Throwable to RxJavaPlugins.onError, and apply returns its input. get returns zeros, and the
 * lifecycle methods do nothing. The companion turns strings and files into okio Paths and looks up
 * string resources. deleteSurroundingText first works out a deletion range around a collapsed
 * cursor, counted in chars or in code points. It then deletes only if that range touches an
 * EmojiSpan, after widening the range to cover every such span.
 */
package app.launch

import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection
import androidx.emoji2.text.EmojiSpan
import app.text.CommonUtils
import io.reactivex.plugins.RxJavaPlugins
import okio.Buffer
import okio.Path
import okio.Path.Companion.toPath
import functional.Supplier
import functions2.Consumer2
import functions2.Function5
import java.io.File

open class EditorHelpers() : Supplier, Function5, Consumer2 {

    constructor(variant: Int) : this()

    constructor(variant: Int, extra: Int) : this()

    override fun accept(data: Any?) {
        // The cast fails with ClassCastException if data is not a Throwable.
        RxJavaPlugins.onError(data as Throwable)
    }

    override fun apply(data: Any?): Any? {
        return data
    }

    fun setActive(active: Boolean){}
    fun setVisible(visible: Boolean){}
    fun reset(){}
    fun release(){}
    fun isEnabled():Boolean {
        return false
    }

    override fun get(): DoubleArray {
        return doubleArrayOf(0.0, 0.0)
    }

    companion object {
        @JvmStatic
        fun toToken(data: String, compact: Boolean): Path {
            val buffer = Buffer()
            // Writing the string into a Buffer and reading it back yields the same text, which
            // then goes to okio's toPath.
            buffer.writeUtf8(data)
            // compact is okio's normalize flag, so true resolves "." and ".." segments while false
            // keeps the path as written.
            return buffer.readUtf8().toPath(compact)


        }
        @JvmStatic
        fun fromFile(file: File): Path {
            val s = file.toString()
            // Passing false keeps the file's path text unnormalized.
            return toToken(s, false)

        }

        @JvmStatic
        fun getStringById(id: Int): String {
            return CommonUtils.getStringRes(id)
        }

        /**
         * Deletes around a collapsed cursor, widening the range to whole EmojiSpans. Returns
         * true only when text was deleted; false leaves the editable untouched.
         */
        @JvmStatic
        fun deleteSurroundingText(
            inputConnection: InputConnection?,
            editable: Editable?,
            inDeletion: Int,
            afterDeletion: Int,
            inCodepoints: Boolean
        ): Boolean {
            // Null arguments or negative counts make the method return false without touching the
            // text.
            if (editable == null || inputConnection == null || inDeletion < 0 || afterDeletion < 0) {
                return false
            }

            // Selection reports -1 when the editable has no selection, and that case is rejected
            // below.
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)

            // Only a collapsed cursor is handled.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }

            var rangeStart: Int
            var rangeEnd: Int

            if (inCodepoints) {

                // Walk back over the requested code points without splitting a surrogate pair.
                rangeStart = -1
                // Example: for text "a" followed by one emoji (indices 0, 1 and 2) with the cursor
                // at 3 and inDeletion 1, index 2 is a low surrogate and index 1 its high
                // surrogate. That pair counts as one code point, so rangeStart becomes 1.
                val remainingBefore = Math.max(inDeletion, 0)
                var limit = editable.length
                if (selectionStart >= 0 && limit >= selectionStart && remainingBefore >= 0) {
                    var position = selectionStart
                    var remaining = remainingBefore
                    var isCodePointDeletion = false
                    while (true) {
                        if (remaining == 0) {
                            rangeStart = position
                            break
                        }

                        position--
                        if (position < 0) {
                            if (!isCodePointDeletion) {
                                // Asking for more code points than lie before the cursor clamps
                                // the start to 0. A lone low surrogate at index 0 leaves
                                // rangeStart at -1 instead.
                                rangeStart = 0
                            }
                            break
                        }

                        val c = editable.get(position)

                        if (isCodePointDeletion) {
                            if (!Character.isHighSurrogate(c)) {
                                // A low surrogate without its high surrogate.
                                break
                            }
                            remaining--
                            isCodePointDeletion = false
                            continue
                        }

                        if (!Character.isSurrogate(c)) {
                            remaining--
                            continue
                        }

                        // Breaking here leaves rangeStart at -1, which makes the whole call return
                        // false below.
                        if (Character.isHighSurrogate(c)) {
                            // A high surrogate without its low surrogate.
                            break
                        }

                        // A low surrogate: its high surrogate comes next.
                        isCodePointDeletion = true
                    }
                }

                // Walk forward over the requested code points without splitting a surrogate pair.
                rangeEnd = -1
                // This mirrors the backward walk: a high surrogate must be followed by a low one
                // before a code point is counted.
                val remainingAfter = Math.max(afterDeletion, 0)
                limit = editable.length
                if (selectionEnd >= 0 && limit >= selectionEnd && remainingAfter >= 0) {
                    var position = selectionEnd
                    var remaining = remainingAfter
                    var isCodePointDeletion = false
                    while (true) {
                        if (remaining == 0) {
                            rangeEnd = position
                            break
                        }

                        if (position >= limit) {
                            if (!isCodePointDeletion) {
                                // Running past the text end clamps to its length, unless the text
                                // ends halfway through a pair.
                                rangeEnd = limit
                            }
                            break
                        }

                        val c = editable.get(position)

                        if (isCodePointDeletion) {
                            if (!Character.isLowSurrogate(c)) {
                                break    // invalid state
                            }
                            remaining--
                            position++
                            isCodePointDeletion = false
                            continue
                        }

                        if (!Character.isSurrogate(c)) {
                            remaining--
                            position++
                            continue
                        }

                        if (Character.isLowSurrogate(c)) {
                            break    // invalid state
                        }

                        // Step past the high surrogate and expect the matching low surrogate at
                        // the next position.
                        position++
                        isCodePointDeletion = true
                    }
                }

                // A broken surrogate pair on either side cancels the deletion entirely.
                if (rangeStart == -1 || rangeEnd == -1) {
                    // invalid state
                    return false
                }
            } else {
                // Char counts are clamped to the text bounds. For example, a cursor at 5 with
                // inDeletion 10 gives rangeStart 0.
                rangeStart = Math.max(selectionStart - inDeletion, 0)
                rangeEnd = Math.min(selectionEnd + afterDeletion, editable.length)
            }

            // Only deletions touching a span are handled; the range is widened to cover whole spans.
            val protectedSpans =
                editable.getSpans(rangeStart, rangeEnd, EmojiSpan::class.java)
            // Without an EmojiSpan in range, nothing is deleted.
            if (protectedSpans == null || protectedSpans.isEmpty()) {
                // Without an EmojiSpan in range nothing is deleted, so the caller must handle
                // plain-text deletion itself.
                return false
            }
            // Example: a range of 4..5 overlapping a span at 3..7 widens to 3..7, so the emoji is
            // never cut in half.
            for (protectedSpan in protectedSpans) {
                val spanStart = editable.getSpanStart(protectedSpan)
                val spanEnd = editable.getSpanEnd(protectedSpan)
                rangeStart = Math.min(spanStart, rangeStart)
                rangeEnd = Math.max(spanEnd, rangeEnd)
            }
            // Clamping keeps the widened range within the current text before delete is called.
            rangeStart = Math.max(rangeStart, 0)
            rangeEnd = Math.min(rangeEnd, editable.length)

            // Wrapping the delete in a batch edit lets the input method see a single change.
            inputConnection.beginBatchEdit()
            editable.delete(rangeStart, rangeEnd)
            inputConnection.endBatchEdit()

            return true
        }

    }

}
