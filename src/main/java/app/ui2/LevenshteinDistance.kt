package app.ui2

/** Levenshtein distance: the fewest inserted, deleted or replaced letters from this text to [other]. */
fun String.levenshteinDistance(other: String): Int {
    var previous = IntArray(other.length + 1) { it }
    for (i in 1..length) {
        val current = IntArray(other.length + 1)
        current[0] = i
        for (j in 1..other.length) {
            val cost = if (this[i - 1] == other[j - 1]) 0 else 1
            current[j] = minOf(previous[j] + 1, current[j - 1] + 1, previous[j - 1] + cost)
        }
        previous = current
    }
    return previous[other.length]
}
