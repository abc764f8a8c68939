package app.account.subtype

/**
 * The section an account is listed under; the upper-cased name is the server's account family.
 */
enum class AccountSubType {
    Checking,
    CheckingCreditCard,
    Liv,
    Terme,
    Bourse,
    Aviecapi,
    Retraite,
    Immo,
    Real_Estate_Loan,
    Personal_Loan,
    Other_Loan,
    Autre
}
