/*
 * Binds a bank account row. It looks up the source, header, image and next-payment views by id,
 * and then wraps the root ConstraintLayout and the three text views in a BankAccountBinding. Every
 * lookup must succeed, or the holder cannot be constructed.
 */
package ui.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.BankAccountBinding
import androidx.viewbinding.ViewBindings

class BankAccountHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: BankAccountBinding
    init {
        binding = itemView.run {
            // Each lookup throws NullPointerException with the resource name when the id is
            // absent, and ClassCastException when the view has a different type.
            val sourceTextView =
                (ViewBindings.findChildViewById<View>(this, com.pelnenex.androlinxo.featurebase.R.id.bankAccountSource) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(com.pelnenex.androlinxo.featurebase.R.id.bankAccountSource)}"))
            val headerTextView =
                (ViewBindings.findChildViewById<View>(this, com.pelnenex.androlinxo.featurebase.R.id.header) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(com.pelnenex.androlinxo.featurebase.R.id.header)}"))
            (ViewBindings.findChildViewById<View>(this, com.pelnenex.androlinxo.featurebase.R.id.image) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(com.pelnenex.androlinxo.featurebase.R.id.image)}"))
            // The image lookup before this line makes an ImageView mandatory in the layout,
            // although only the text views reach the binding.
            val dateTextView =
                (ViewBindings.findChildViewById<View>(this, com.pelnenex.androlinxo.featurebase.R.id.nextPayment) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(com.pelnenex.androlinxo.featurebase.R.id.nextPayment)}"))
            // The arguments go in order: root, source, header, next-payment view. A root of any
            // other class makes the cast throw.
            BankAccountBinding(
                    this as ConstraintLayout,
                    sourceTextView,
                    headerTextView,
                    dateTextView
                )
        }
    }
}
