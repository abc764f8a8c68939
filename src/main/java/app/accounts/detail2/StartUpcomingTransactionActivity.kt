package app.accounts.detail2



/**
 * Same defaults as StartDeferredCardActivity, but extras can be any Map (an upcoming transaction,
 * an occurrence or an account id).
 */
data class StartUpcomingTransactionActivity(
  val requestCode: Int = 100,
  val extras: Map<String, Any>?
)
  : AccountsAction()
