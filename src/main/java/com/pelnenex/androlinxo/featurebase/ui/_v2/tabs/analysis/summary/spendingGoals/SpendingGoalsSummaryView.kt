/*
 * Displays a spending goals card with a plural-aware message, a count, a fixed goals illustration
 * and an optional warning badge. The constructor inflates the layout and sets the illustration
 * once. setSpendingGoalsNumber and setSpendingGoalsWarningVisibility can then be called
 * independently and in any order.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.spendingGoals

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.SpendingGoalsSummaryBinding
import com.pelnenex.androlinxo.featurebase.R

class SpendingGoalsSummaryView : ConstraintLayout {

    var binding: SpendingGoalsSummaryBinding

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = SpendingGoalsSummaryBinding.inflate(LayoutInflater.from(context), this, true)

        binding.imageView.imageRatio = 1f
        binding.imageView.image =
            ContextCompat.getDrawable(context, R.drawable.ic_analyses_goals)
    }

    fun setSpendingGoalsNumber(number: Int) {

        // Here number only selects the plural form: String.format gets no arguments, and the
        // digits are written separately into countTextView.
        binding.messageTextView.text = String.format(
            resources.getQuantityString(R.plurals.analysis_spending_goals_message, number)
        )

        binding.imageView.canvasColor = ContextCompat.getColor(context, R.color.tertiarySystem)

        binding.countTextView.text = number.toString()
    }

    fun setSpendingGoalsWarningVisibility(show : Boolean){
        binding.warningIconView.visibility = if(show) View.VISIBLE else View.GONE

        // The badge's drawable and colours are set again on every call, whether it is shown or
        // hidden.
        binding.warningIconView.apply {
            image = ContextCompat.getDrawable(context, R.drawable.ic_alert_point)
            imageTintColor = ContextCompat.getColor(context, R.color.primaryNegative)
            canvasColor = ContextCompat.getColor(context, R.color.secondaryNegative)
        }
    }

}
