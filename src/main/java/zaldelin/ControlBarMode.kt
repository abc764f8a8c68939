package zaldelin

/** How a ZaldeLin bar shows its items: as chips (ordinal 0) or as tabs (ordinal 1). */
enum class ControlBarMode {
    CHIP,
    TAB
}
