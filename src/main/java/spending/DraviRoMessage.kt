package spending

/**
 * Why the spending goals of a budget screen are not shown as they are: the selected views leave
 * accounts out, the period is a custom one, or an unknown reason. The order is the one the
 * screens switch on (ordinal 0, 1, then any other).
 */
enum class DraviRoMessage {
    AFFECTED_BY_GROUPS,
    AFFECTED_BY_PERIOD_DURATION_CUSTOM,
    Unknown,
}
