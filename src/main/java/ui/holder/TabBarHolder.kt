/*
 * Binds a row holding a ZaldeLin tab bar, and prepares one tab item for each AccountPeriod.
 */
package ui.holder

import app.account.model.AccountPeriod
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ZaldeLinBinding
import com.pelnenex.androlinxo.platypus3000.zaldelin.ZaldeLin
import zaldelin.ZaldeLinItem
import androidx.viewbinding.ViewBindings

class TabBarHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
    /**
     * One item is made per AccountPeriod constant, in declaration order. Each item takes the
     * constant's name first and its code second, and the items go into a mutable ArrayList.
     */
    val tabs = AccountPeriod.values().map { ZaldeLinItem(it.name, it.code) }.toCollection(ArrayList())
    val binding: ZaldeLinBinding

    init {
        binding = itemView.run {
            var viewId = com.pelnenex.androlinxo.featurebase.R.id.zaldeLin
            // A missing id throws NullPointerException naming the resource; a view of another
            // class throws ClassCastException.
            val zaldeLinTextView = (ViewBindings.findChildViewById<View>(this, viewId) as ZaldeLin?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(viewId)}"))

            // The root view must be a ConstraintLayout
            this as ConstraintLayout
            ZaldeLinBinding(zaldeLinTextView)
        }
    }
}
