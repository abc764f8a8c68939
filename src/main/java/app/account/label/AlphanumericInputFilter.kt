/*
 * Input filter that drops every character of an edit that is not a letter, digit or space
 * character.
 */
package app.account.label

import android.text.InputFilter
import android.text.Spanned

class AlphanumericInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val filtered = StringBuilder()
        var i = start
        while (i < end) {
            val c = source[i]
            if (c.isLetterOrDigit() || Character.isSpaceChar(c)) {
                filtered.append(c)
            }
            i++
        }
        // Null tells Android to keep the edit unchanged when nothing was removed; for example
        // typing "a-b" yields "ab", while typing "ab" yields null.
        return if (filtered.length == end - start) null else filtered.toString()
    }
}
