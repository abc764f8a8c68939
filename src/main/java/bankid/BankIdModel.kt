package bankid

import app.account.CredentialKind

/**
 * One credential step for BankId: field metadata, user state flags and an optional result of the
 * step.
 */
data class BankIdModel(
    val providerId: String,
    val title: String,
    val bank: String,
    val key: String,
    val label: String,
    val hint: String,
    val url: String,
    val previousValues: Map<String, String?>?,
    val keyboard: CredentialKind?,
    val secret: Boolean,
    val error: Boolean,
    val last: Boolean,
    val newCredential: Boolean,
    val bankIdOutput: BankIdOutput?,
    val clearOnBackPressed: Boolean?,
    val hasForwardClicking: Boolean?,
    val openKeyboard: Boolean,
    val toogleMask: Boolean? = null,
) {
    /**
     * Only INFO has no keyboard; a null kind counts as having one.
     */
    fun hasKeyboard(): Boolean = keyboard != CredentialKind.INFO

    /** A model that has a credential form to show (a step past the last form has no key). */
    fun isValid(): Boolean = key.isNotEmpty()
}
