/*
 * Immutable settings connection record whose getTag always returns tag 0.
 */
package app.settings2

data class SettingsConnectionItem(
    val id: String?,
    val name: String?,
    val owner: String?,
    val logoUrl: String?,
    val synchroStatus: String?
) : TagProvider {
    override fun getTag(): Int =
        0
}
