/*
 * An action to start the transaction detail activity with optional Serializable extras.
 */
package app.accounts.detail2



data class StartTransactionDetailActivity(
  val extras: HashMap<String, out java.io.Serializable>?
) : AccountsAction()
