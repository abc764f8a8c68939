/*
 * Looks up the four child views of a provider row under a given root by id, and holds them with
 * that root so a row can be filled without repeated lookups.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnenex.androlinxo.featurebase.R

/** The views of a payment provider row (order_provider_model): its logo, name and instant-payment badge. */
class ProviderBinding(
    val root: View,
    val logoImageView: ImageView,
    val nameTextView: TextView,
    val instantPaymentTextView: TextView,
    val instantPaymentImageView: ImageView
) {
    companion object {
        /**
         * JvmStatic lets Java call bind on the class itself, without going through the Companion
         * handle.
         */
        @JvmStatic
        fun bind(root: View) = ProviderBinding(
            root,
            root.findViewById(R.id.logoImageView),
            root.findViewById(R.id.nameTextView),
            root.findViewById(R.id.instantPaymentTextView),
            root.findViewById(R.id.instantPaymentImageView)
        )
    }
}
