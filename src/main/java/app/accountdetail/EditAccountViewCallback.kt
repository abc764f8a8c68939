/*
 * Routes fragment events by index: 0 checks the add-account permission; 1 and 2 both focus
 * labelOne and, only if it takes focus, set the window's soft input mode to 5; 3, 4 and 5 pass the
 * argument as a View to the budget, forecast and savings toggles; any other index goes to assets.
 */
package app.accountdetail

import android.view.View

class EditAccountViewCallback(private val view: AccountDetailFragment, private val index: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                view.checkAddAccountPermission()
                return Unit
            }

            1 -> {
                if (view.binding!!.labelOne.requestFocus()) {
                    view.activity?.window?.setSoftInputMode(5)
                }
                return Unit
            }

            2 -> {
                if (view.binding!!.labelOne.requestFocus()) {
                    view.activity?.window?.setSoftInputMode(5)
                }
                return Unit
            }

            3 -> return view.onBudgetToggled(p1 as View)

            4 -> return view.onForecastToggled(p1 as View)

            5 -> return view.onSavingsToggled(p1 as View)

            else -> {
                return view.onAssetsToggled(p1 as View)
            }
        }
    }
}
