/*
 * Binds the connection settings layout by looking up its fragment container and its loader under a
 * FrameLayout root; both views are required.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import com.pelnenex.androlinxo.featurebase.R

/**
 * The connection settings screen (layout settings_accounts_activity): the settings fragment's
 * container and the loader shown while an action runs.
 */
class SettingsAccountsActivityBinding(val root: FrameLayout, val fragmentContainer: FrameLayout, val loader: ProgressBar) {
    companion object {
        @JvmStatic
        fun bind(rootView: View): SettingsAccountsActivityBinding {
            val container = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.fragmentContainer)
            val loader = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.loader)
            // Both lookups run before this check, and if both views are missing the message names
            // the container's id, because the container is tested first.
            if (container == null || loader == null) {
                throw NullPointerException("Missing required view with ID: " +
                    rootView.resources.getResourceName(if (container == null) R.id.fragmentContainer else R.id.loader))
            }
            // The root itself must be a FrameLayout, or this cast throws.
            return SettingsAccountsActivityBinding(rootView as FrameLayout, container, loader)
        }
    }
}
