/*
 * Builds a CustomSnackbar for an activity. It picks a parent view, inflates the snackbar layout,
 * styles it from a SnackbarType and adds at most one trailing element chosen by ChallengeState.
 * Each optional element is made visible, and then the text's constraint is redirected to it
 * through a cloned ConstraintSet. The result is only built when a parent was found; otherwise the
 * styled view is dropped and null is returned. The returned snackbar has its duration set but is
 * not shown here.
 */
package app.snackbar

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import compat.ColorResolver
import app.text.CommonUtils
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.components.snacky.CustomSnackbarView

object SnackbarUtils {

    fun showWithDefaults(activity: Activity, snackbarText: String, type: SnackbarType = SnackbarType.DEFAULT,
                         duration: Int = -1, withIcon: Boolean = true, endingType: ChallengeState = ChallengeState.NONE,
                         buttonText: CharSequence? = null, buttonListener: View.OnClickListener? = null): CustomSnackbar? {
        // Stays null if the content view is missing or has no child, which makes the whole call
        // return null.
        var parent: ViewGroup? = null
        val content = activity.findViewById<View>(android.R.id.content) as? ViewGroup

        var child = content?.getChildAt(0)

        // Climbs from content's first child toward the root: a CoordinatorLayout wins at once, the
        // content FrameLayout ends the walk, and any other FrameLayout is kept as a fallback.
        // Example: with a LinearLayout as first child, nothing matches, the next step is the
        // content frame itself, and that becomes the parent.
        while (child != null) {
            when (child) {
                is CoordinatorLayout -> {
                    parent = child
                    break
                }
                is FrameLayout -> {
                    // Stop at the activity's content frame.
                    if (child.id == android.R.id.content) {
                        parent = child
                        break
                    }
                    // Otherwise keep the nearest FrameLayout and continue upwards.
                    parent = child
                }
            }
            // The window's root parent is not a View, so the walk ends there if nothing stopped it
            // earlier.
            child = if (child?.parent is View) child.parent as View else null
        }

        val inflater = LayoutInflater.from(activity)
        // Inflated against parent for its layout params but not attached; CustomSnackbar takes the
        // view.
        val view = inflater.inflate(
                R.layout.snackbar_layout, parent, false
        ) ?: throw NullPointerException("rootView")

        // The cast throws if the layout's root is not a CustomSnackbarView; after it, snackbarView
        // is smart-cast for the rest of the block.
        return view.let {snackbarView ->
            snackbarView as CustomSnackbarView

            val binding = snackbarView.binding

            binding.cardContainer.canvasColor = ColorResolver.getColor(activity, type.backgroundColor)
            snackbarView.setBackgroundResource(R.drawable.rounded_corners_snackbar)
            val sd: Drawable? = snackbarView.background

            // Only a GradientDrawable background gets a transparent fill and a 5dp radius; at
            // density 2.0, applyDimension gives 10px.
            if (sd is GradientDrawable) {
                sd.setColor(Color.TRANSPARENT)

                val dip5 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        5F, activity.resources.displayMetrics)
                sd.cornerRadius = dip5
            }

            //TextView

            val textView = binding.textView
            textView.text = snackbarText
            textView.setTextColor(ColorResolver.getColor(activity, type.textColor))

            //ConstraintLayout
            val constraintLayout = binding.rootLayout

            // Fills iconTwo from the type's start-icon resources and ties the text's start to the
            // end of snackbarStartIconView.
            fun setRightIcon() {
                val drawable = ColorResolver.getDrawable(activity, type.startIcon)
                val iconView = binding.iconTwo
                iconView.image = drawable
                iconView.imageTintColor = ColorResolver.getColor(activity, type.startIconTint)
                iconView.canvasColor = ColorResolver.getColor(activity, type.startIconBackground)
                iconView.visibility = View.VISIBLE

                // Cloning the current constraints and changing one connection keeps every other
                // constraint. The margin is CommonUtils.scaleByDensity(15f) truncated to Int.
                val constraintSet = ConstraintSet()
                constraintSet.clone(constraintLayout)

                constraintSet.connect(R.id.snackbarTextView, ConstraintSet.START,
                        R.id.snackbarStartIconView, ConstraintSet.END,
                        CommonUtils.scaleByDensity(15f).toInt())

                constraintSet.applyTo(constraintLayout)
            }
            
            if (withIcon) setRightIcon()

            // BUTTON without both a text and a listener falls back to NONE. For example, text
            // "Undo" with a null listener shows no button.
            @Suppress("NAME_SHADOWING") val endingType = if (endingType == ChallengeState.BUTTON && (buttonText == null || buttonListener == null)) ChallengeState.NONE else endingType

            // At most one trailing element is shown, and the text's end is connected to it with
            // the same margin as the start icon.
            when (endingType) {
                ChallengeState.NONE -> {}
                ChallengeState.ICON -> {
                    val drawable = ColorResolver.getDrawable(activity, type.endIcon)
                    val iconView = binding.iconOne
                    iconView.image = drawable
                    iconView.imageTintColor = ColorResolver.getColor(activity, type.endIconTint)
                    iconView.canvasColor = ColorResolver.getColor(activity, type.endIconBackground)
                    iconView.visibility = View.VISIBLE

                    val constraintSet = ConstraintSet()
                    constraintSet.clone(constraintLayout)

                    constraintSet.connect(R.id.snackbarTextView, ConstraintSet.END,
                            R.id.snackbarEndIconView, ConstraintSet.START,
                            CommonUtils.scaleByDensity(15f).toInt())

                    constraintSet.applyTo(constraintLayout)
                }
                // The button text color is primarySystem whatever the type.
                ChallengeState.BUTTON -> {
                    val button = binding.button

                    button.text = buttonText
                    button.setTextColor(ColorResolver.getColor(activity, R.color.primarySystem))
                    button.setOnClickListener(buttonListener)
                    button.visibility = View.VISIBLE

                    val constraintSet = ConstraintSet()
                    constraintSet.clone(constraintLayout)

                    constraintSet.connect(R.id.snackbarTextView, ConstraintSet.END,
                            R.id.buttonSnackbar, ConstraintSet.START,
                            CommonUtils.scaleByDensity(15f).toInt())

                    constraintSet.applyTo(constraintLayout)

                }
                // Both the indeterminate tint and the background tint come from the type.
                ChallengeState.ACTIVITY -> {
                    val colorStateList = ColorResolver.getColorStateList(activity, type.progressTint)
                    val progressBar = binding.progressBar

                    progressBar.indeterminateTintList = colorStateList
                    progressBar.backgroundTintList = ColorResolver.getColorStateList(activity, type.progressBackgroundTint)
                    progressBar.visibility = View.VISIBLE

                    val constraintSet = ConstraintSet()
                    constraintSet.clone(constraintLayout)

                    constraintSet.connect(R.id.snackbarTextView, ConstraintSet.END,
                            R.id.progressBar, ConstraintSet.START,
                            CommonUtils.scaleByDensity(15f).toInt())

                    constraintSet.applyTo(constraintLayout)

                }
            }
            // With no parent, the let yields null. Otherwise, the inner return leaves
            // showWithDefaults directly with the new snackbar and its duration.
            return@let parent?.let {
                val snackBar = CustomSnackbar(it, snackbarView)
                snackBar.setDuration(duration)
                return snackBar

            }
        }
    }
}
