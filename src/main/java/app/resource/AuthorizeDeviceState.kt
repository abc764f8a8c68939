package app.resource

/**
 * How an operation held in a Resource ended.
 */
enum class AuthorizeDeviceState {
    SUCCESS,
    ERROR
}
