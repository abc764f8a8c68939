package app.dispatch2

import android.view.View
import com.pelnenex.androlinxo.components.ui.menu.PelnenexBottomNavigationMenuLayout

/**
 * Click handler of the bottom navigation menu's items; index picks the action: 0 (the menu's
 * DEFAULT_INDEX) tells the menu's listener which item was clicked.
 */
class ActionDispatcher(
    val index: Int,
    val menu: PelnenexBottomNavigationMenuLayout,
    val itemView: View,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            0 -> menu.clickListener?.onClickMenuItem(itemView.id)
        }
    }
}
