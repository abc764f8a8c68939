/*
 * Groups stateless string helpers that accept null wherever the parameter type allows it. filter
 * uses isEmpty as its guard, while format and isEmptyTrimmed walk indices by hand instead of using
 * regex or trim.
 */
package com.pelnenex.data.shared.client

object StringUtils {
    
    fun equals(str: String?, other: String?): Boolean {
        return if (str == null) other == null else str == other
    }
    
    /**
     * Each digit becomes 'X' and each newline becomes a backslash followed by 'n', so "a1"
     * followed by a newline and "b" gives aX\nb on one line.
     */
    fun filter(s: String): String {
        return if (!isEmpty(s)) {
            s.replace(Regex("[0-9]"), "X")
                .replace("\n", "\\n")
        } else s
    }
    
    /**
     * Replaces each {n} with args[n] as text, so null appears as "null". For example, "{1}-{0}"
     * with "a" and "b" gives "b-a". Text from an unmatched '{' onward is copied unchanged. A
     * non-numeric index throws NumberFormatException, and an index past args throws
     * ArrayIndexOutOfBoundsException.
     */
    fun format(format: String, vararg args: Any?): String {
        val builder = StringBuilder()
        val length = format.length
        var start = 0
        while (start < length) {
            val indexStartArg = format.indexOf('{', start)
            if (indexStartArg == -1) {
                builder.append(format.substring(start, length))
                break
            }
            builder.append(format.substring(start, indexStartArg))
            val indexEndArg = format.indexOf('}', indexStartArg)
            if (indexEndArg == -1) {
                builder.append(format.substring(indexStartArg))
                break
            }
            val num = format.substring(indexStartArg + 1, indexEndArg)
            builder.append(args[num.toInt()])
            start = indexEndArg + 1
        }
        return builder.toString()
    }
    
    /** The word with its first letter in upper case, as a title shows it ("demain" -> "Demain"). */
    fun capitalizeWord(word: String): String =
        word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(java.util.Locale.getDefault()) else it.toString() }

    fun isEmpty(str: String?): Boolean {
        return str == null || str.isEmpty()
    }
    
    /**
     * Advances startIndex past leading characters at or below ' ', then moves endIndex back past
     * trailing ones. The string counts as empty when nothing remains between them, so null and "
     * \t" are empty and " a " is not.
     */
    fun isEmptyTrimmed(str: String?): Boolean {
        var isEmpty = true
        if (str != null) {
            var startIndex = 0
            var endIndex = str.length - 1
            var continueWhiteSpaceRemove = true
            while (startIndex <= endIndex) {
                // One loop runs both phases, and the flag decides which end is examined.
                val index = if (continueWhiteSpaceRemove) startIndex else endIndex
                val hasStartedCharacter = str[index] > ' '
                if (!continueWhiteSpaceRemove) {
                    if (hasStartedCharacter) {
                        break
                    }
                    --endIndex
                } else if (hasStartedCharacter) {
                    continueWhiteSpaceRemove = false
                } else {
                    ++startIndex
                }
            }
            isEmpty = str.subSequence(startIndex, endIndex + 1).toString().isEmpty()
        }
        return isEmpty
    }
}
