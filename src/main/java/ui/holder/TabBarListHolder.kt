/*
 * Binds a row holding a ZaldeLin tab bar. It starts with an empty tab list for the caller to fill;
 * its viewType is 0.
 */
package ui.holder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ZaldeLinHolder
import com.pelnenex.androlinxo.platypus3000.zaldelin.ZaldeLin
import zaldelin.ZaldeLinItem
import androidx.viewbinding.ViewBindings

class TabBarListHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The list starts empty, unlike the period tabs of TabBarHolder, and stays empty until the
     * caller adds items.
     */
    val tabs = arrayListOf<ZaldeLinItem>()
    val binding: ZaldeLinHolder

    init {
        binding = itemView.run {
            // A missing id throws NullPointerException naming the resource; a non-ZaldeLin view
            // throws ClassCastException.
            var viewId = com.pelnenex.androlinxo.featurebase.R.id.zaldeLin
            val zaldeLinTextView =
                (ViewBindings.findChildViewById<View>(this, viewId) as ZaldeLin?
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(viewId)}"))
            // The root view must be a ConstraintLayout
            this as ConstraintLayout
            ZaldeLinHolder(zaldeLinTextView)
        }
    }

    companion object {
        const val viewType = 0
    }
}
