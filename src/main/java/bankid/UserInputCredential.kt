/*
 * Carries one typed credential value with its id, input type name and encryption flag.
 */
package bankid

data class UserInputCredential(
    val id: String,
    val type: String,
    val credentialEntered: String,
    val encrypted: Boolean,
)
