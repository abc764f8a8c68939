package app.bank.nav

/** A login-process step (the sign-up password step is one); it declares no members of its own. */
interface BankNavListener
