/*
 * Routes clicks on the add-bank list. One instance opens the suggest-a-bank screen, and the other
 * finds the clicked row's holder and reports it as a selection to the fragment's view model.
 */
package app.provider2

import android.view.View
import app.backpress.LoginProcessNavigator
import app.list.holder.ItemViewHolder
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.signup.addbank.brilera.LoginProcessBrileRaKey

// kind 0: "suggest a bank" entry, any other value: provider row
class AddBankClickListener(private val fragment: AddBankFragment, private val kind: Int)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // A null view is ignored in both branches.
            0 -> if (v != null) {
                (fragment.fragmentStepActions.navigator as LoginProcessNavigator)
                    .navigateTo(LoginProcessBrileRaKey(LoginProcessBrileRaKey::class.java.name))
            }
            else -> if (v != null) {
                // The clicked view must be a direct child of rvProviders, or getChildViewHolder
                // cannot find its holder.
                val holder = fragment.binding!!.rvProviders.getChildViewHolder(v)
                fragment.viewModel.providerSelected(holder as ItemViewHolder, fragment.providerName)
            }
        }
    }
}
