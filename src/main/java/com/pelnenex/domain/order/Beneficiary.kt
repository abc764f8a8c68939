/*
 * Models a payment beneficiary as closed variants, each fixing its PaymentSchema through the
 * superclass constructor.
 */
package com.pelnenex.domain.order

sealed class Beneficiary(val schema: PaymentSchema) {
    /**
     * name defaults to empty, so an alias beneficiary needs only its id.
     */
    data class BeneficiaryAlias(
        val aliasId: String,
        val name: String = ""
    ) : Beneficiary(schema = PaymentSchema.ALIAS)

    data class BeneficiarySepa(
        val iban: String,
        val name: String,
        val complementaryName: String? = null
    ) : Beneficiary(schema = PaymentSchema.SEPA)

    data class BeneficiaryFps(
        val sortCode: String,
        val name: String,
        val accountNumber: String
    ) : Beneficiary(schema = PaymentSchema.FPS)
}
