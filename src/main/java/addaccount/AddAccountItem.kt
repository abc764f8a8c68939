package addaccount

/**
 * An account that an add-account card offers to add to its connection (ProviderInfo2.items).
 */
interface AddAccountItem
