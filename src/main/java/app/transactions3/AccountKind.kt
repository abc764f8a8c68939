package app.transactions3

/** What a transaction search is titled after: the criterion the user searched by. */
enum class AccountKind {
    BankAccount,
    Category,
    CategoryType,
    Dates,
    Amount,
    Label,
}
