/*
 * Pairs a set of flags with allowed violations, copied into an insertion-ordered map; EMPTY is one
 * shared policy holding neither.
 */
package app.strictmode

internal class StrictModePolicy internal constructor(
  val flags: Set<StrictModeFlag>,
  allowedViolations: Map<String, Set<String>>,
) {
  val allowedViolations = allowedViolations.toMap(LinkedHashMap<String, Set<String>>())

  companion object {
    @JvmField
    internal val EMPTY = StrictModePolicy(emptySet(), emptyMap())
  }
}
