package app.accounts.detail2

/** The forecast's discover button: the account detail opens the premium offer. */
class ShowPremiumOffer : AccountsAction()
