package app.beneficiaries

/** The store of the user's transfer beneficiaries that the logout cleaner empties. */
interface BeneficiariesRepository
