package inapp.model

/**
 * The billing period of an in-app offer, as the purchase tracking reports it.
 */
enum class BillingPeriod {
    MONTHLY,
    YEARLY,
    UNDEFINED
}
