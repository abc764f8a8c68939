/*
 * Top-level helpers that read an element from a string or array and pass it to a lambda,
 * null-check arguments through Kotlin's Intrinsics, build strings and maps, wrap a provider for an
 * activity host, and turn integer codes into names for HTTP methods and layout constraint terms.
 * The functions share no state and can be called in any order.
 */
package app.text

import android.content.Context
import androidx.annotation.StringRes
import app.di.Provider2
import app.di.ScopedProvider
import app.injection.ActivityHost
import app.injection.RepositoryProvider
import app.tracking3.StrictStringMap
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView
import kotlin.jvm.internal.Intrinsics

/**
 * Indexing follows CharSequence.get, so an index outside 0 until length throws before eval runs.
 */
public fun CharSequence.invokeCharAt(index: Int, eval: (Char) -> Any?): Any? {
    return eval(this[index])
}

/**
 * A null element fails Intrinsics.checkNotNull with message instead of being returned.
 */
public fun List<*>.getNotNullElement(paramName: String, elements: List<*>, index: Int, message: String): Any? {
    Intrinsics.checkNotNullParameter(this, paramName)
    val element = elements[index]
    Intrinsics.checkNotNull(element, message)
    return element
}

public fun CharSequence.charSequenceLength(paramName: String, eval: Function1<*, *>, evalParamName: String): Int {
    Intrinsics.checkNotNullParameter(this, paramName)
    Intrinsics.checkNotNullParameter(eval, evalParamName)
    return this.length
}

/**
 * The signed value is reinterpreted as unsigned, so -1L reaches eval as ULong.MAX_VALUE.
 */
public fun <T : Any> LongArray.invokeULongAt(size: Int, eval: (kotlin.ULong) -> T): T {
    return eval(this[size].toULong())
}

/**
 * toUInt keeps the bit pattern, so -1 reaches eval as 4294967295u.
 */
public fun <T : Any> IntArray.invokeUIntAt(index: Int, eval: (kotlin.UInt) -> T): T {
    return eval(this[index].toUInt())
}

/**
 * For example, (1..10).addEndInclusive(5) returns 15; Int overflow wraps without an error.
 */
public fun IntRange.addEndInclusive(value: Int): Int {
    return this.endInclusive + value
}

/**
 * A negative constraintValue converts to a large UInt and the sum wraps modulo 2^32, so
 * 5u.addUInt(-1) gives 4u.
 */
public fun kotlin.UInt.addUInt(constraintValue: Int): kotlin.UInt {
    return this + constraintValue.toUInt()
}

public fun <T : Any> ShortArray.invokeUShortAt(index: Int, eval: (kotlin.UShort) -> T): T {
    return eval(this[index].toUShort())
}

/**
 * A byte of -1 reaches eval as 255u.
 */
public fun <T : Any> ByteArray.invokeUByteAt(position: Int, eval: (kotlin.UByte) -> T): T {
    return eval(this[position].toUByte())
}

/**
 * Resolves the string with the receiver Context but returns the view's own Context, which need not
 * be the same object.
 */
public fun Context.setEmptyTitle(@StringRes title: Int, view: EmptyStateView): Context {
    view.setTitle(this.getString(title))
    return view.context
}

/**
 * Drops start characters from the front and endConstraint from the end:
 * "abcdef".substringTrimEnd(2, 1) is "bcd". If start exceeds length minus endConstraint, substring
 * throws.
 */
public fun String.substringTrimEnd(endConstraint: Int, start: Int): String {
    return this.substring(startIndex = start, endIndex = this.length - endConstraint)
}

public fun String.concat3(a: String, b: String): String {
    return StringBuilder(this).append(a).append(b).toString()
}

/**
 * Appends to the receiver itself, so the builder still holds the added text after the call.
 */
public fun StringBuilder.appendIntAndBuild(a: Int, b: String): String {
    return (append(a).append(b)).toString()
}

public fun StringBuilder.appendCharAndBuild(a: String, b: Char): String {
    return (append(a).append(b)).toString()
}


/**
 * Any earlier value under key is replaced. The returned list is the same instance stored in the
 * map, so callers fill it in place.
 */
public fun LinkedHashMap<Any?, Any?>.putNewList(key: Any?): ArrayList<Any?> {
    val answer = ArrayList<Any?>()
    this.put(key, answer)
    return answer
}

public fun MutableMap<Any?, Any?>.putNewListIntoMap(key: Any?): ArrayList<Any?> {
    val answer = ArrayList<Any?>()
    this.put(key, answer)
    return answer
}

/**
 * Fails through checkNotNullParameter, naming paramName or evalParamName, before it returns the
 * iterator.
 */
public fun <T : Any?> Iterable<T>.iteratorOf(paramName: String, eval: Function1<*, *>, evalParamName: String): Iterator<T> {
    Intrinsics.checkNotNullParameter(this, paramName)
    Intrinsics.checkNotNullParameter(eval, evalParamName)
    return this.iterator()
}

public fun <T : Any?> kotlin.sequences.Sequence<T>.iteratorOfSequence(paramName: String, eval: Function1<*, *>, evalParamName: String): Iterator<T> {
    Intrinsics.checkNotNullParameter(this, paramName)
    Intrinsics.checkNotNullParameter(eval, evalParamName)
    return this.iterator()
}


public fun ActivityHost.wrapIndexed(delegate: Provider2<*>, index: Int): Provider2<*> {
    return ScopedProvider.wrap(RepositoryProvider(this, delegate, index))
}

public fun HashMap<String, String>.copyToStrictStringMap(): StrictStringMap<String> {
    val answer = StrictStringMap<String>()
    answer.putAll(this)
    return answer
}

public fun StringBuilder.appendFour(a: String, b: String, c: String, d: String) {
    this.append(a)
    this.append(b)
    this.append(c)
    this.append(d)
}

/**
 * Codes 1 to 4 map to method names. Any other code, including 0, throws NullPointerException.
 */
public fun httpMethodName(name: Int): String {
    return when(name) {
        1 -> "GET"
        2 -> "POST"
        3 -> "PUT"
        4 -> "DELETE"
        else -> throw NullPointerException()
    }
}

/**
 * Codes start at 1, not 0: 1 is NONE and 9 is CENTER_Y. Other codes throw NullPointerException.
 */
public fun constraintSideName(name: Int): String {
    return when(name) {
        1 -> "NONE"
        2 -> "LEFT"
        3 -> "TOP"
        4 -> "RIGHT"
        5 -> "BOTTOM"
        6 -> "BASELINE"
        7 -> "CENTER"
        8 -> "CENTER_X"
        9 -> "CENTER_Y"
        else -> throw NullPointerException()
    }
}

/**
 * Accepts only codes 1 to 4 and throws for anything else, like the lookups above.
 */
public fun dimensionBehaviorName(name: Int): String {
    return when(name) {
        1 -> "FIXED"
        2 -> "WRAP_CONTENT"
        3 -> "MATCH_CONSTRAINT"
        4 -> "MATCH_PARENT"
        else -> throw NullPointerException()
    }
}

/**
 * Unlike the other lookups, an unknown value does not throw but returns the text "null", so 0
 * gives "null".
 */
public fun dimensionTypeName(value: Int): String {
    return when(value) {
        1 -> "UNKNOWN"
        2 -> "HORIZONTAL_DIMENSION"
        3 -> "VERTICAL_DIMENSION"
        4 -> "LEFT"
        5 -> "RIGHT"
        6 -> "TOP"
        7 -> "BOTTOM"
        8 -> "BASELINE"
        else -> "null"
    }
}
