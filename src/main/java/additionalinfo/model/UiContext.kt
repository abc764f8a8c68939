package additionalinfo.model

/**
 * The screen an additional-information message is built for; each message factory picks its text
 * and action by it.
 */
enum class UiContext {
    UNKNOWN,
    GLOBAL_PFM,
    SETTINGS,
    TAB_SUMMARY,
    HOME_CARDS,
    HOME_CARDS_SUMMARY,
    HOME_PAGE_ACCOUNT_CARD,
    ACCOUNTS_LIST,
    ACCOUNT_LIST,
    ACCOUNT_DETAILS,
    ACCOUNT_DETAILS_HISTORY_TRUE,
    ACCOUNT_DETAILS_HISTORY_FALSE,
    ACCOUNT_SETTINGS,
    ACCOUNT_INTO_CONNECTION_SETTINGS,
    ADDITIONAL_INFORMATION_SUMMARY,
    CONNECTION_LIST,
    CONNECTION_DETAILS,
    CONNECTION_SETTINGS,
    BANK_CONNECTION_DETAILS,
    BANK_CONNECTION_SETTINGS,
    ENABLE_ACCOUNTS_BOARDING,
    SIMILAR_ACCOUNTS_DIALOG;

    companion object {
        /**
         * The accounts tab's home cards under the name the rule evaluator and the PS/PRO factories
         * give them: the same context as HOME_CARDS (the connection, CH and UAR factories' name).
         */
        @JvmField
        val ACCOUNTS_ADDITIONAL_INFORMATION_HOME_CARDS = HOME_CARDS
    }
}
