package data

/**
 * Whether the e-mail typed at sign-up has the form of an address (checked as the user types).
 */
enum class ListenerNotifier {
    PATTERN_ACCEPTED,
    WRONG_PATTERN
}
