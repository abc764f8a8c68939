package beneficiaries

import app.beneficiaries.BeneficiariesRepository

/** The use case that reads the user's transfer beneficiaries from their store. */
class GetAllBeneficiaries(val beneficiariesRepository: BeneficiariesRepository)
