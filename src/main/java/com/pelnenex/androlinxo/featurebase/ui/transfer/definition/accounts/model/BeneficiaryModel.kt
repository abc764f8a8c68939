/*
 * Wraps a beneficiary as a row in the transfer list, with connection-group flags and a single
 * checked flag. Rows sort by provider connection id, then French-collated name, then beneficiary
 * id.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model

import basemodels.Tagged
import com.pelnenex.domain.beneficiary.Beneficiary
import java.text.Collator
import java.util.Locale
import kotlin.comparisons.compareValuesBy

class BeneficiaryModel(
    var beneficiary: Beneficiary,
    var isFirstInConnection: Boolean = false,
    var isLastInConnection: Boolean = false
) : Tagged, Comparable<BeneficiaryModel> {

    /**
     * Tertiary strength makes accents and letter case count in the name order.
     */
    private val collatorDiacritic: Collator = Collator
        .getInstance(Locale.FRENCH)
        .apply { strength = Collator.TERTIARY }

    /**
     * A null IBAN counts as none, just like an empty one.
     */
    fun hasIban() = beneficiary.iban?.isNotEmpty() == true

    override fun compareTo(other: BeneficiaryModel): Int = compareValuesBy(this, other, ::connectionIdKey, { model -> compareNames(other, model) }, ::idKey)

    private fun compareNames(other: BeneficiaryModel, model: BeneficiaryModel) = collatorDiacritic.compare(model.beneficiary.name, other.beneficiary.name)

    var isChecked = false

    override fun getTag() = TAG

    companion object {
        val TAG = 2

        private fun idKey(beneficiary: BeneficiaryModel) = beneficiary.beneficiary.id
        /**
         * Beneficiaries that are not provider beneficiaries get a null key, which compareValues
         * places before any connection id.
         */
        private fun connectionIdKey(beneficiary: BeneficiaryModel) = (beneficiary.beneficiary as? Beneficiary.ProviderBeneficiary)?.connectionId
    }
}
