/*
 * Finishes a row's check toggle once the first half of its flip animation ends. It restyles the
 * icon and the category badge for the new state, sets the alert's rank, and plays the second half
 * of the flip. It then updates the presenter's map from adapter position to alert id.
 */
package alertlist

import android.animation.Animator
import android.graphics.Color
import android.view.View
import alert.AlertItem
import app.account.label.categoryColor
import app.account.label.iconResId
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.pfm.alert.AlertType
import compat.ColorResolver
import app.text.CommonUtils.getColorCompat

class AlertToggleListener(
    private val adapter: AlertsAdapter,
    private val holder: AlertViewHolder,
    private val isChecked: Boolean,
    private val alert: AlertItem
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        // Do nothing
    }

    /**
     * When isChecked is true, the row returns to its alert or category look with rank 0. Otherwise
     * it shows the check icon with rank 2.
     */
    override fun onAnimationEnd(animator: Animator) {
        val icon = holder.iconView!!
        val category = holder.categoryView!!
        val context = adapter.activity
        if (isChecked) {
            val alertType = alert.alertType
            // Action-required alerts and the balance and bank-fee types show the warning icon
            // instead of a category badge.
            if (alert.isActionRequired || alertType === AlertType.LowBalance || alertType === AlertType.HighBalance || alertType === AlertType.BankFee) {
                category.setVisibility(View.INVISIBLE)
                icon.setVisibility(View.VISIBLE)
                icon.canvasColor = getColorCompat(R.color.secondaryNegative)
                icon.image = ColorResolver.getDrawable(
                        context,
                        R.drawable.ic_alert_point
                    )
                icon.imageTintColor = getColorCompat(
                        R.color.primaryNegative
                    )
            } else {
                category.setVisibility(View.VISIBLE)
                icon.setVisibility(View.INVISIBLE)
                val catInfo = alert.info
                if (catInfo != null) {
                    category.color = catInfo.categoryColor()
                    category.image = ColorResolver.getDrawable(
                            context,
                            catInfo.iconResId(category.context)
                        )
                } else {
                    // With no category info the badge is cleared with a transparent color and
                    // hidden, as the row's bind does.
                    category.color = Color.TRANSPARENT
                    category.setVisibility(View.INVISIBLE)
                }
            }
            holder.mainConstraintLayout!!.setBackgroundResource(R.color.quaternarySystem)
            alert.rank = 0
        } else {
            icon.setVisibility(View.VISIBLE)
            category.setVisibility(View.INVISIBLE)
            icon.canvasColor = getColorCompat(R.color.primarySystem)
            icon.image = ColorResolver.getDrawable(
                    context,
                    R.drawable.ic_check
                )
            icon.imageTintColor = getColorCompat(R.color.quaternarySystem)
            holder.mainConstraintLayout!!.setBackgroundResource(R.color.tertiarySystem)
            alert.rank = 2
        }
        // Both views start edge-on at -90 degrees and turn to 0 over 200 ms. Setting a null
        // listener stops this listener from firing again on these animators.
        icon.setRotationY(-90f)
        icon.animate()
            .rotationY(0f)
            .setDuration(200)
            .setListener(null)
        category.setRotationY(-90f)
        category.animate()
            .rotationY(0f)
            .setDuration(200)
            .setListener(null)

        val id = alert.id
        // Alerts without an id are never added to or removed from alertPositionsUserData.
        if (id != null) {
            // Rank 2 remembers the alert for this position, rank 0 forgets it
            when (alert.rank) {
                // The key is the holder's position when the animation ends. For example, rank 2 at
                // position 3 stores the id under 3, and checkAlert at position 3 later removes
                // that entry.
                2 -> (adapter.repository as AlertPresenter).alertPositionsUserData[holder.adapterPosition] =
                    id
                0 -> (adapter.repository as AlertPresenter).alertPositionsUserData.remove(
                    holder.adapterPosition
                )
            }
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        // Do nothing
    }

    override fun onAnimationRepeat(animator: Animator) {
        // Do nothing
    }
}
