/*
 * Binds a list row whose root must be a ConstraintLayout holding an AccountDetailHeaderLayout. The
 * AccountHeaderBinding is built once, when the holder is created.
 */
package ui.holder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.AccountHeaderBinding
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.AccountDetailHeaderLayout
import androidx.viewbinding.ViewBindings

class AccountDetailHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
    val binding: AccountHeaderBinding

    init {
        binding = itemView.run {
            val id = com.pelnenex.androlinxo.featurebase.R.id.accountDetailHeaderLayout
            // If the child is missing, construction throws NullPointerException naming the
            // resource id; a child of the wrong type makes the cast throw ClassCastException.
            val layout = (ViewBindings.findChildViewById<View>(this, id) as AccountDetailHeaderLayout?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}"))
            // The root view must be a ConstraintLayout
            this as ConstraintLayout
            AccountHeaderBinding(layout)
        }
    }
}
