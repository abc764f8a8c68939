package app.beneficiaries

import com.pelnenex.domain.beneficiary.Beneficiary

/** The beneficiaries held in memory for the session. */
class BeneficiariesState {
    var beneficiaries: MutableList<Beneficiary> = mutableListOf()
}
