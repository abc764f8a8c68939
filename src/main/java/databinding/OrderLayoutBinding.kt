/*
 * Inflates order_layout without attaching it and wraps its views. The stealth bar becomes its own
 * binding through SecureMessageHolder.bind on the included view, while the header and the fragment
 * host are looked up directly.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentContainerView
import app.binding.SecureMessageHolder
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.header.BreadcrumbHeaderLayout

/** The payment order screen (order_layout): the stealth bar, the step header and the host of the order steps. */
class OrderLayoutBinding(
    val root: View,
    val stealthBar: SecureMessageHolder,
    val breadcrumbHeaderLayout: BreadcrumbHeaderLayout,
    val navHostFragment: FragmentContainerView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OrderLayoutBinding {
            // With no parent, the root comes back unattached and its own layout_* attributes have
            // no parent to apply them, so the caller must place the root itself.
            val root = inflater.inflate(R.layout.order_layout, null, false)
            return OrderLayoutBinding(
                root,
                SecureMessageHolder.bind(root.findViewById(R.id.stealthBar)),
                root.findViewById(R.id.breadcrumbHeaderLayout),
                root.findViewById(R.id.nav_host_fragment)
            )
        }
    }
}
