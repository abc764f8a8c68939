/*
 * Handles clicks coming from the offers adapter: index 0 navigates to the LoginProcessBrileRaKey
 * step, and any other index turns the tapped row into a loading request. Null views are ignored in
 * both cases.
 */
package app.addbank

import android.view.View
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.signup.addbank.brilera.LoginProcessBrileRaKey
import app.backpress.LoginProcessNavigator
import app.provider.ProviderModel
import app.list.holder.ItemViewHolder

class AddBankClickListener(private val owner: BankFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
      if (index == 0) {
        v?.also {
          (owner.fragmentStepActions.navigator as LoginProcessNavigator).navigateTo(LoginProcessBrileRaKey(LoginProcessBrileRaKey::class.java.name))
        }
      } else {
        v?.also {
          // The holder is looked up from the tapped view, and the cast to ItemViewHolder throws if
          // the row uses another holder type. A negative adapter position means no current row, so
          // nothing is sent.
          val viewHolder = owner.binding!!.recyclerView.getChildViewHolder(it)
          val viewModel = owner.viewModel
          // The copy takes the holder's type and is set on loadingLiveData, so its observers
          // receive the chosen provider.
          val sitem = viewHolder as ItemViewHolder
          // The adapter position indexes the shown list, so the list must match what the adapter
          // shows.
          sitem.adapterPosition?.takeIf { it >= 0 }?.let { itemPosition ->
            (viewModel.bankListLiveData.value?.get(itemPosition) as? ProviderModel)?.let { item ->
              viewModel.loadingLiveData.value = item.copy(type = sitem.type)
            }
          }
        }
      }
    }
}
