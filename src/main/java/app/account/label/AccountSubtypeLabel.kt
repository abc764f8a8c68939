package app.account.label

import app.account.subtype.AccountSubType
import app.tracking.data.BaseEncoder
import com.pelnenex.androlinxo.featurebase.R

fun AccountSubType.label(): String {

    val res: Int
    // Every subtype not listed here, including ones added later, gets the generic "other" label.
    res = when (this) {
        AccountSubType.CHECKING -> R.string.account_section_subtype_checking
        AccountSubType.LIV -> R.string.account_section_subtype_liv
        AccountSubType.TERME -> R.string.account_section_subtype_terme
        AccountSubType.BOURSE -> R.string.account_section_subtype_bourse
        AccountSubType.AVIECAPI -> R.string.account_section_subtype_aviecapi
        AccountSubType.RETRAITE -> R.string.account_section_subtype_retraite
        AccountSubType.IMMO -> R.string.account_section_subtype_immo
        AccountSubType.REAL_ESTATE_LOAN -> R.string.account_section_subtype_real_estate_loan
        AccountSubType.PERSONAL_LOAN -> R.string.account_section_subtype_personal_loan
        AccountSubType.OTHER_LOAN -> R.string.account_section_subtype_other_loan
        else -> R.string.account_section_subtype_autre
    }

    return BaseEncoder.getStringRes(res)
}
