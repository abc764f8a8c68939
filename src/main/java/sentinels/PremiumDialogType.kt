package sentinels

/**
 * The premium feature a PremiumDialog offers; it sets the dialog's title and message.
 */
enum class PremiumDialogType {
    TRANSACTION_ANALYZE,
    TRANSACTION_CUSTOM_CATEGORY,
    TOOLBOX_UPCOMING,
    TRANSACTION_TRANSFER,
    TRANSACTION_SEARCH,
    VIEWS_CREATE_NEW_VIEW,
    VIEWS_NAME,
    VIEWS_TYPE,
    VIEWS_COLOR,
    VIEWS_ADD_ACCOUNT_OR_CHANGE_VIEW,
    ACCOUNT_DETAILED_ACCOUNT_TYPE,
    CHECK_ASSETS,
    WEALTH_ASSETS
}
