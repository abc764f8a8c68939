package spending

/**
 * Whether a category has a spending goal: NONE when nothing is known yet (no goal looked up),
 * WITH_TARGET when the user set one (the goal amount is known), WITHOUT_TARGET when the category
 * has none.
 */
enum class DraviRoType {
    NONE,
    WITH_TARGET,
    WITHOUT_TARGET,
}
