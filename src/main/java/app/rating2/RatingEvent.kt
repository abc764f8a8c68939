package app.rating2

/** The user actions after which the app may ask for a rating. */
enum class RatingEvent {
    FORECAST_OPERATION_ADDED_TO_OVERVIEW,
    SPENDING_GOAL_ADDED,
    SEARCH_WITH_RESULT_TO_OVERVIEW,
    PAYMENT_SUCCESS,
    TRANSACTION_CATEGORIZED_CUSTOM_CATEGORY,
}
