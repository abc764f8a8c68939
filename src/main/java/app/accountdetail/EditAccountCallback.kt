/*
 * Routes a one-argument call to EditAccountPresenter by index: 0 opens the professional web view
 * with the argument as session id, 1 reports failure, others reload.
 */
package app.accountdetail

class EditAccountCallback(private val presenter: EditAccountPresenter, private val index: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                return presenter.openProfessionalAccountWebView(p1 as String)
            }

            1 -> {
                return presenter.handleFailure()
            }

            else -> {
                presenter.getData()
                return Unit
            }
        }
    }
}
