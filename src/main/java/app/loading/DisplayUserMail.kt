/*
 * Loading state carrying a single user mail string as its payload.
 */
package app.loading

data class DisplayUserMail(val userMail: String) : LoadingState()
