/*
 * Handles row clicks on the popular-bank screen. A listener built with key 0 navigates to the
 * LoginProcessBrileRaKey step, and any other key finds the clicked view's holder and asks the view
 * model to select the row at its adapter position, which then reaches selectedItem.
 */
package addbank

import android.view.View
import app.list.holder.ItemViewHolder
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.signup.addbank.brilera.LoginProcessBrileRaKey
import app.backpress.LoginProcessNavigator

internal class ItemClickListener(private val fragment: AddBankPopularFragment, key: Int) :
        View.OnClickListener {
    private val type: Int

    init {
        type = key
    }

    override fun onClick(view: View?) {
        if (type == 0) {
            if (view != null) {
                (fragment.fragmentStepActions.navigator as LoginProcessNavigator).navigateTo(
                    LoginProcessBrileRaKey(LoginProcessBrileRaKey::class.java.name))
            }
        } else {
            view?.let {
                // The cast below throws if the clicked view's holder is not an ItemViewHolder.
                val holder = fragment.binding!!.recyclerView.getChildViewHolder(it)
                if (holder != null) {
                    fragment.viewModel
                        .updateSelectedItem(holder.adapterPosition, holder as ItemViewHolder)
                }
            }
        }
    }
}
