/*
 * Wraps a CustomSnackbarView in Material's BaseTransientBottomBar so it behaves like a snackbar;
 * the companion builds instances through SnackbarUtils.showWithDefaults.
 */
package app.snackbar

import android.app.Activity
import android.view.ViewGroup
import compat.ColorResolver
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.pelnenex.androlinxo.featurebase.components.snacky.CustomSnackbarView

class CustomSnackbar(parent: ViewGroup,
                     content: CustomSnackbarView):
    BaseTransientBottomBar<CustomSnackbar?>(parent, content, content) {

    init {
        // A transparent background and zero padding leave the look entirely to the custom view.
        this.view.setBackgroundColor(ColorResolver.getColor(this.view.context, android.R.color.transparent))
        this.view.setPadding(0, 0, 0, 0)
    }

    companion object {

        /**
         * Uses a start icon, no trailing element and no button; returns null when no parent view
         * is found.
         */
        fun show(activity: Activity, snackbarText: String, type: SnackbarType, duration: Int): CustomSnackbar? {
            return SnackbarUtils.showWithDefaults(
                activity, snackbarText, type, duration, true,
                ChallengeState.NONE, null, null
            )
        }

        /** The same snackbar, not shown yet (callers show() it), under the name most callers use. */
        @JvmStatic
        fun make(activity: Activity, snackbarText: String, type: SnackbarType, duration: Int): CustomSnackbar? =
            show(activity, snackbarText, type, duration)
    }
}
