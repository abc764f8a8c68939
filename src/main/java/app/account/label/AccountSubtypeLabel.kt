/*
 * Maps an account subtype to a localized label in two steps: the when expression picks a string
 * resource id, then CommonUtils turns that id into text.
 */
package app.account.label

import app.account.subtype.AccountSubType
import app.text.CommonUtils
import com.pelnenex.androlinxo.featurebase.R

fun AccountSubType.label(): String {

    val res: Int
    // Ten subtypes have their own resource; every other subtype falls into the else branch and
    // gets the generic "autre" label, so a subtype added later still returns text rather than
    // failing.
    res = when (this) {
        AccountSubType.Checking -> R.string.account_section_subtype_checking
        AccountSubType.Liv -> R.string.account_section_subtype_liv
        AccountSubType.Terme -> R.string.account_section_subtype_terme
        AccountSubType.Bourse -> R.string.account_section_subtype_bourse
        AccountSubType.Aviecapi -> R.string.account_section_subtype_aviecapi
        AccountSubType.Retraite -> R.string.account_section_subtype_retraite
        AccountSubType.Immo -> R.string.account_section_subtype_immo
        AccountSubType.Real_Estate_Loan -> R.string.account_section_subtype_real_estate_loan
        AccountSubType.Personal_Loan -> R.string.account_section_subtype_personal_loan
        AccountSubType.Other_Loan -> R.string.account_section_subtype_other_loan
        else -> R.string.account_section_subtype_autre
    }

    return CommonUtils.getStringRes(res)
}
