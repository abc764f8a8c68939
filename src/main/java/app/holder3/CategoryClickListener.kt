/*
 * Passes the row position bound at construction to onClickCategory, and does nothing once the
 * weakly held callbacks are cleared.
 */
package app.holder3

import android.view.View

class CategoryClickListener(private val adapter: MonthlyAmountAdapter, private val position: Int) : Function1<View,Unit> {
    override fun invoke(v: View) {
        val callbacks = this.adapter.viewModel.get()
        if (callbacks != null) {
            callbacks.onClickCategory(this.position)
        }
    }

}
