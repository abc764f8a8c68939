/*
 * Holds an account owner's details, each as a nullable string, birth date included.
 */
package com.pelnenex.domain.account.info

data class AccountOwner(
    val name: String?,
    val address: String?,
    val phoneNumber: String?,
    val birthDate: String?,
    val birthPlace: String?,
    val status: String?
)
