package app.beneficiaries

/** The beneficiaries repository of the dependency root: its state is the local copy. */
class BeneficiariesStore : BeneficiariesRepository {
    lateinit var state: BeneficiariesState
}
