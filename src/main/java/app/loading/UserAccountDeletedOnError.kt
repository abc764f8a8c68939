/*
 * Loading state carrying an integer code and an optional, nullable message.
 */
package app.loading

data class UserAccountDeletedOnError(val code: Int, val message: String?) : LoadingState()
