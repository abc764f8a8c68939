package app.braberen

/**
 * The similar-transactions screen as its view model holds it (BrabeRenActivity).
 */
interface BrabeRenView
