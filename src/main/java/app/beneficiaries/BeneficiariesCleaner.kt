/*
 * Clears beneficiaries by casting the repository to BeneficiariesStore and replacing its list with
 * an empty one.
 */
package app.beneficiaries

class BeneficiariesCleaner(private val beneficiariesRepository: BeneficiariesRepository) {

    fun clear() {
        (beneficiariesRepository as BeneficiariesStore).state.beneficiaries = mutableListOf()
    }
}
