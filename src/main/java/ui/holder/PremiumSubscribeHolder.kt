/*
 * Binds a premium subscription row. It requires a description text view, a premium image and a
 * subscribe button in a ConstraintLayout root, but only the button goes into the
 * LargeButtonHolder2 binding; its viewType is 0.
 */
package ui.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.LargeButtonHolder2
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton
import androidx.viewbinding.ViewBindings

class PremiumSubscribeHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val viewType = 0
    }

    val binding: LargeButtonHolder2

    init {
        binding = itemView.run {
            // The description and image lookups only make those views mandatory; each throws
            // NullPointerException naming the id when absent, or ClassCastException on the wrong
            // type.
            var viewId = com.pelnenex.androlinxo.featurebase.R.id.descriptionTextView
            (ViewBindings.findChildViewById<View>(this, viewId) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(viewId)}"))

            viewId = com.pelnenex.androlinxo.featurebase.R.id.premiumImageView
            (ViewBindings.findChildViewById<View>(this, viewId) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(viewId)}"))

            // The subscribe view must be a LargeButton, or the cast throws.
            viewId = com.pelnenex.androlinxo.featurebase.R.id.subscribeButton
            val subscribeTextView =
                (ViewBindings.findChildViewById<View>(this, viewId) as LargeButton?
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(viewId)}"))
            // The root view must be a ConstraintLayout
            this as ConstraintLayout
            // Only the button is kept, so callers can reach the other two views only through
            // itemView.
            LargeButtonHolder2(subscribeTextView)
        }
    }
}
