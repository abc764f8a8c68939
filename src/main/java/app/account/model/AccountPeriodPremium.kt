package app.account.model

/**
 * Whether the balance history of this period is shown to premium users only: the account detail
 * loads the one-week and one-year histories for everyone, the longer ones need premium.
 */
fun AccountPeriod.requiresPremium(): Boolean =
    this == AccountPeriod.THREE_YEAR || this == AccountPeriod.FIVE_YEAR || this == AccountPeriod.ALL
