/*
 * Applies an AccountsAction to the fragment's rows adapter, where index says which action type the
 * event is: 0 replaces the transaction rows, 1 replaces all items, and any other index overwrites
 * a single row. Nothing happens while rowsAdapter is null, and an event of the wrong type throws
 * at its cast.
 */
package app.accounts.detail2

import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsFragment
import kotlin.jvm.internal.Ref
import kotlin.math.max

/**
 * Classe appliquant une [AccountsAction] aux éléments affichés par le fragment.
 */

class AccountDetailsUpdateAction(

  val fragment: AccountDetailsFragment,
  val event: AccountsAction,
  val index: Int

) : Runnable {

  override fun run() {
    when (index) {
      0 -> {
        fragment.rowsAdapter?.let { state ->
          val eventItems = (event as ItemsRefreshed).items

          val count = Ref.IntRef()

          state.items.removeIf { item ->
            if (item is AccountsTransactionItem) {
              count.element++

              true
            }

            else {
              false
            }
          }

          state.items.addAll(0, eventItems)

          // The range covers both the old and the new length; for example, removing 3 transaction
          // rows and inserting 5 items notifies positions 0 to 4.
          state.notifyItemRangeChanged(0, max(count.element, eventItems.size))
        }
      }

      1 -> {
        fragment.rowsAdapter?.clearItems()

        fragment.rowsAdapter?.updateItems((event as MoreItemsLoaded).items)
      }

      else -> {
        fragment.rowsAdapter?.let { state ->
          val currentItem = (event as ItemUpdated).item

          with(state.items) {
            set(event.position, currentItem)
          }

          state.notifyItemChanged(event.position)
        }
      }
    }
  }
}
