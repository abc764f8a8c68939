/*
 * Pairs an optional list of entered credentials with an optional key.
 */
package bankid

import com.pelnenex.domain.key.Key

data class BankIdOutput(
    val encryptedCredentials: ArrayList<UserInputCredential>?,
    val keyInfo: Key?,
)
