package app.filter

/** The local store of the accounts repository (the app's DI hands a BankConnectionRepository). */
interface AccountsRepositoryLocalInterface
