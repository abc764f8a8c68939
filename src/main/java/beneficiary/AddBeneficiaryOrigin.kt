package beneficiary

/** Where the user opened the add-beneficiary form from (tracked with the form's view event). */
enum class AddBeneficiaryOrigin {
    Internaltab,
    Externaltab,
    Managepage
}
