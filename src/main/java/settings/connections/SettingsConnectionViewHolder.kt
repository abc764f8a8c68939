package settings.connections

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.calc.MiscUtils
import app.binding.CardLoadingBinding
import app.build.BuildConfigInterface
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView
import com.pelnenex.androlinxo.platypus3000.icons.IconView

class SettingsConnectionViewHolder(itemView: View, val buildConfigInterface: BuildConfigInterface) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * The binding is resolved once, at construction. A layout missing any required view throws
     * here.
     */
    val binding: CardLoadingBinding = bindViews(itemView)

    /**
     * Looks up the required views in a fixed order and stops at the first one missing. viewId
     * always holds the id last searched, so the exception names the missing view. For example, if
     * R.id.loader is absent, the message names R.id.loader.
     */
    private fun bindViews(rootView: View): CardLoadingBinding {
        val logoLayout: RelativeLayout? =
            MiscUtils.findViewByIdInChildren(
                R.id.iconRelativeLayout,
                rootView
            ) as RelativeLayout?
        var viewId = R.id.iconRelativeLayout

        if (logoLayout != null) {
            val loader =
                MiscUtils.findViewByIdInChildren(R.id.loader, rootView) as ProgressBar?
            viewId = R.id.loader
            if (loader != null) {
                val logoImage =
                    MiscUtils.findViewByIdInChildren(R.id.logoImageView, rootView) as ImageView?
                viewId = R.id.logoImageView
                if (logoImage != null) {
                    val name =
                        MiscUtils.findViewByIdInChildren(R.id.name, rootView) as TextView?
                    viewId = R.id.name
                    if (name != null) {
                        val next =
                            MiscUtils.findViewByIdInChildren(R.id.next, rootView) as ImageView?
                        viewId = R.id.next
                        if (next != null) {
                            val ownerName =
                                MiscUtils.findViewByIdInChildren(R.id.ownerName, rootView) as TextView?
                            viewId = R.id.ownerName
                            if (ownerName != null) {
                                val iconView =
                                    MiscUtils.findViewByIdInChildren(
                                        R.id.statusIconView,
                                        rootView
                                    ) as IconView?
                                viewId = R.id.statusIconView
                                if (iconView != null) {
                                    // The root view must be a CardContainerView, or this cast
                                    // throws.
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

        throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId))
    }
}
