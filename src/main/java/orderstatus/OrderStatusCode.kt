package orderstatus

/** What a payment order's status means to the user: done, refused or still waiting. */
enum class OrderStatusCode {
    SUCCESS,
    REJECTED,
    IN_PROGRESS
}
