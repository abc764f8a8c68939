/*
 * Builds the row's view binding by hand, looking up each required child of the connection layout
 * in turn and creating the binding only when all are found. Because this runs while the holder is
 * being constructed, a layout missing any view fails in onCreateViewHolder rather than at bind
 * time.
 */
package settings.connections

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.CardLoadingBinding
import app.build.Marker
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView
import com.pelnenex.androlinxo.platypus3000.icons.IconView

class SettingsConnectionViewHolder(itemView: View, val buildConfigInterface: Marker) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Set in the initializer, so the lookups run once per holder and not on each bind.
     */
    val binding: CardLoadingBinding = bindViews(itemView)

    private fun bindViews(rootView: View): CardLoadingBinding {
        val logoLayout: RelativeLayout? =
            ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.iconRelativeLayout)
        // viewId always holds the id looked up last, so when a lookup returns null, the exception
        // below names that first missing view. If R.id.name were absent, for example, the message
        // would carry its resource name.
        var viewId = R.id.iconRelativeLayout

        if (logoLayout != null) {
            val loader =
                ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.loader)
            viewId = R.id.loader
            if (loader != null) {
                val logoImage =
                    ViewBindings.findChildViewById<ImageView>(rootView, R.id.logoImageView)
                viewId = R.id.logoImageView
                if (logoImage != null) {
                    val name =
                        ViewBindings.findChildViewById<TextView>(rootView, R.id.name)
                    viewId = R.id.name
                    if (name != null) {
                        val next =
                            ViewBindings.findChildViewById<ImageView>(rootView, R.id.next)
                        viewId = R.id.next
                        if (next != null) {
                            val ownerName =
                                ViewBindings.findChildViewById<TextView>(rootView, R.id.ownerName)
                            viewId = R.id.ownerName
                            if (ownerName != null) {
                                val iconView =
                                    ViewBindings.findChildViewById<IconView>(rootView, R.id.statusIconView)
                                viewId = R.id.statusIconView
                                if (iconView != null) {
                                    // The root view itself must be a CardContainerView, or this
                                    // cast throws.
                                    return CardLoadingBinding(
                                        rootView as CardContainerView,
                                        loader,
                                        logoImage,
                                        name,
                                        ownerName,
                                        iconView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/entry form of the id.
        throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId))
    }
}
