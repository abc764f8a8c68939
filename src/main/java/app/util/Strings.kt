/*
 * Groups stateless static helpers, most of which build strings on a new or caller-supplied
 * StringBuilder. The others map small ints, do arithmetic or wrap single library calls. Methods
 * that take a builder change it and return its whole contents, so text the caller appended earlier
 * stays in the result.
 */
package app.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

/** String and small helpers the code reaches as Strings.x, from Kotlin and Java. */
object Strings {

/**
 * index counts from the end starting at 1, so 1 returns the last element. An index of 0 or one
 * above the size throws IndexOutOfBoundsException.
 */
@JvmStatic fun getFromEnd(list: ArrayList<*>, index: Int): Any? {
    return list[list.size - index]
}

/**
 * Inputs 1 through 17 each map to one fixed letter, and any other input throws instead of
 * returning a default.
 */
@JvmStatic fun letterFor(i: Int): String {
    return when (i) {
        1 -> "g"
        2 -> "m"
        3 -> "c"
        4 -> "k"
        5 -> "o"
        6 -> "i"
        7 -> "f"
        8 -> "u"
        9 -> "s"
        10 -> "r"
        11 -> "v"
        12 -> "z"
        13 -> "t"
        14 -> "d"
        15 -> "b"
        16 -> "y"
        17 -> "h"
        else -> throw NullPointerException()
    }
}

@JvmStatic fun appendInt(s: String, i: Int): String {
    return StringBuilder(s).append(i).toString()
}

@JvmStatic fun appendExceptionMessage(e: Exception, builder: StringBuilder): String {
    // A null message is appended as the text null.
    builder.append(e.message)
    return builder.toString()
}

/**
 * Linear mapping: value 5, start 2, scale 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
 */
@JvmStatic fun scaleOffset(value: Float, start: Float, scale: Float, offset: Float): Float {
    return (value - start) * scale + offset
}

@JvmStatic fun substringAfterChar(text: String, c: Int, offset: Int): String {
    // c is a code point, as in java.lang.String.indexOf(int)
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    val charIndex = (text as java.lang.String).indexOf(c)
    // For text "a=b", c '=' and offset 1, the result is "b". A missing c gives index -1, so offset
    // 1 returns the whole text.
    return text.substring(charIndex + offset)
}

@JvmStatic fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
    // RecyclerView.exceptionLabel() is package-private; this is the same text.
    builder.append(" ").append(view.toString()).append(", adapter:").append(view.adapter)
        .append(", layout:").append(view.layoutManager).append(", context:").append(view.context)
    // The result includes whatever the builder already held.
    return builder.toString()
}

/**
 * For example, 3 gives 2, and inputs outside 1..5 throw.
 */
@JvmStatic fun toZeroBased(i: Int): Long {
    return when (i) {
        1 -> 0L
        2 -> 1L
        3 -> 2L
        4 -> 3L
        5 -> 4L
        else -> throw NullPointerException()
    }
}

@JvmStatic fun sumInts(first: Int, second: Int, third: Int, fourth: Int): Int {
    // The sum wraps silently on Int overflow.
    return first + second + third + fourth
}

@JvmStatic fun concatWithInt(prefix: String, number: Int, suffix: String): String {
    return StringBuilder(prefix).append(number).append(suffix).toString()
}

@JvmStatic fun concatWithInts(prefix: String, first: Int, middle: String, second: Int): String {
    return StringBuilder(prefix).append(first).append(middle).append(second).toString()
}

@JvmStatic fun concatLong(prefix: String, value: Long): String {
    return StringBuilder(prefix).append(value).toString()
}

@JvmStatic fun concatObject(prefix: String, fragment: Fragment?, suffix: String): String {
    // A null fragment is appended as the text null.
    return StringBuilder(prefix).append(fragment).append(suffix).toString()
}

@JvmStatic fun concatTwo(a: String, b: String): String {
    return StringBuilder(a).append(b).toString()
}

@JvmStatic fun concatThree(a: String, b: String, c: String): String {
    return a + b + c
}

@JvmStatic fun concatFour(a: String, b: String, c: String, d: String): String {
    return StringBuilder(a).append(b).append(c).append(d).toString()
}

@JvmStatic fun appendIntChar(builder: StringBuilder, number: Int, c: Char): String {
    builder.append(number)
    builder.append(c)
    return builder.toString()
}

@JvmStatic fun appendLongString(builder: StringBuilder, value: Long, s: String): String {
    builder.append(value)
    builder.append(s)
    return builder.toString()
}

@JvmStatic fun appendTwoStrings(builder: StringBuilder, a: String, b: String): String {
    builder.append(a)
    builder.append(b)
    return builder.toString()
}

@JvmStatic fun appendFourStrings(builder: StringBuilder, a: String, b: String, c: String, d: String): String {
    builder.append(a)
    builder.append(b)
    builder.append(c)
    builder.append(d)
    return builder.toString()
}

@JvmStatic fun appendBooleanString(builder: StringBuilder, value: Boolean, s: String): String {
    builder.append(value)
    builder.append(s)
    return builder.toString()
}

@JvmStatic fun newBuilder(text: String): StringBuilder {
    return StringBuilder().append(text)
}

@JvmStatic fun newBuilderWithInt(text: String, number: Int, suffix: String): StringBuilder {
    return StringBuilder(text).append(number).append(suffix)
}

@JvmStatic fun newBuilderTwo(a: String, b: String): StringBuilder {
    return StringBuilder().append(a).append(b)
}

@JvmStatic fun newBuilderThree(a: String, b: String, c: String): StringBuilder {
    return StringBuilder(a).append(b).append(c)
}

@JvmStatic fun singletonMap(key: String, value: String): HashMap<String, String> {
    val map = HashMap<String, String>()
    // The map is new and mutable, so callers may add more entries.
    map.put(key, value)
    return map
}

@JvmStatic fun kotlinClassOf(javaClass: Class<Any>, androidGuavaImplLoadingCache: String, series: String, cacheLoader: String): KClass<Any> {
    return javaClass.kotlin
}

@JvmStatic fun requireNull(obj: Any?) {
    // Only null passes.
    if (obj != null) {
        throw ClassCastException()
    }
}

@JvmStatic fun concatStrings(a: String, b: String): String {
    return a + b
}

@JvmStatic fun wrapFragment(supportFragmentManager: FragmentManager, it: FragmentManager?): FragmentTransaction {
    // A null it throws NullPointerException from the !! operator.
    return it!!.beginTransaction()
}
}
