/*
 * Shows a spending-goal header made of a colored signed amount, an optional " / goal" suffix and a
 * progress bar. setAmount and setDraviRo store their inputs in fields and call refreshContent.
 * That method runs DraviRoMapper over currentAmount, isIncome and draviRo and passes the resulting
 * model to one of three state methods. The init block binds the amount view and the progress bar,
 * then injects the resource provider and the preferences store. While attached to a window, the
 * view listens for two preference keys and redraws from the same stored fields.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.draviro

import app.launch.AppUtils
import android.content.Context
import android.content.SharedPreferences
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import app.binding.AutoResizeHolder
import app.dialog.ResourceProvider
import app.injection.FeatureComponent
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.AutoResizeTextView
import compat.ColorResolver
import javax.inject.Inject
import observers.Observer
import observers.SharedPreferencesStore
import spending.DraviRo
import androidx.viewbinding.ViewBindings

class DraviRoHeaderLayout
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle), SharedPreferences.OnSharedPreferenceChangeListener {

    // Holds the last values passed to setAmount. They start at 0.0 and false, so a refresh before
    // setAmount maps a zero non-income amount.
    private var currentAmount = 0.0
    private var isIncome = false
    @Inject lateinit var pref: Observer
    @Inject lateinit var res: ResourceProvider
    // Stays null until setDraviRo supplies a value; refreshContent passes it to DraviRoMapper as
    // it is.
    private var draviRo: DraviRo? = null
    var binding: AutoResizeHolder

    init {
        // The layout is inflated with attachToRoot false and then added, so its root becomes the
        // single child of this view; binding.layout refers to that root.
        val view = LayoutInflater.from(context).inflate(R.layout.v2_spending_goal_header_layout, this, false)
        addView(view)
        // id of the view being looked up, reported if it is missing
        var viewId = R.id.amount
        // The progress bar is looked up only once the amount view is found. So viewId names
        // R.id.amount when the amount view is missing, and R.id.draviRoPercentage when only the
        // bar is missing.
        val amountView = ViewBindings.findChildViewById<View>(view, viewId) as AutoResizeTextView?
        var progressBar: ProgressBar? = null
        if (amountView != null) {
            viewId = R.id.draviRoPercentage
            progressBar = ViewBindings.findChildViewById<View>(view, viewId) as ProgressBar?
        }
        if (amountView != null && progressBar != null) {
            binding = AutoResizeHolder(amountView, view as ConstraintLayout, progressBar)
        } else {
            val missingId = view.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        // Fields are injected by hand from the app component after binding is set, so res and pref
        // must not be read before this point.
        val component = AppUtils.getAppComponent() as FeatureComponent
        DraviRoHeaderLayout_MembersInjector.injectRes(this, component.resourceProvider.get())
        DraviRoHeaderLayout_MembersInjector.injectPref(this, component.preferencesProvider.get() as Observer)

    }

    // Appends the signed amount and spans it from 0 to its length in the colorAmount color. When
    // draviRoAmount is non-null, it appends the goal text and spans it from amountText.length to
    // the end in the colorGoal color. For example, a 5-character amount and a 6-character goal
    // text give spans 0–5 and 5–11.
    private fun getAmountFormatted(model: DraviRoModel): SpannableStringBuilder {
        return SpannableStringBuilder().also { text ->
            val amountText = model.currentAmountAbsSigned()
            text.append(amountText)
                .setSpan(
                    ForegroundColorSpan(getDraviRoColor(model.colorAmount())),
                    0,
                    amountText.length,
                    0
                )

            model.draviRoAmount?.let { amount ->

                val goalText = " / ${
                    amount.colorize(
                        ColorResolver.getColor(res.context, R.color.secondarySystem)
                    )
                }"
                text.append(goalText)
                    .setSpan(
                        ForegroundColorSpan(getDraviRoColor(model.colorGoal())),
                        amountText.length,
                        amountText.length + goalText.length,
                        0
                    )
            }
        }
    }

    // Each DraviRoColor maps to one color resource. Because this when is an exhaustive expression
    // over the enum, adding a value breaks compilation until a branch is added here.
    private fun getDraviRoColor(state: DraviRoColor) =
        when (state) {
            DraviRoColor.BLACK -> ColorResolver.getColor(res.context, R.color.primarySystem)
            DraviRoColor.GREEN -> ColorResolver.getColor(res.context, R.color.primaryPositive)
            DraviRoColor.RED -> ColorResolver.getColor(res.context, R.color.primaryNegative)
            DraviRoColor.GREY -> ColorResolver.getColor(res.context, R.color.secondarySystem)
        }

    // Rebuilds the model from the three stored fields on every call and chooses the state method
    // from uiState. Both setters and the preference listener all go through this method.
    private fun refreshContent() {

        DraviRoMapper(isIncome, currentAmount, draviRo)
            .map()
            .let { model ->
                when (model.uiState) {
                    DraviRoModel.UIState.NotDefined -> stateNotDefined(model)
                    DraviRoModel.UIState.UpdateAmount -> stateUpdateAmount(model)
                    DraviRoModel.UIState.Defined -> stateDefined(model)
                }
            }
    }

    // Both progress values are reset to 0 after max is set. When the goal is exceeded, the
    // secondary progress fills the bar and the primary progress shows the current value. Otherwise
    // only the secondary progress shows it; for example, max 100 and current 40 give secondary 40
    // and progress 0.
    private fun stateDefined(model: DraviRoModel) {
        TransitionManager.beginDelayedTransition(binding.layout, null)
        binding.progressBar.visibility = View.VISIBLE
        binding.progressBar.progressDrawable = if (model.isIncome)
            ColorResolver.getDrawable(res.context, R.drawable.spending_goal_income_progress_drawable)
        else ColorResolver.getDrawable(res.context, R.drawable.spending_goal_expense_progress_drawable)
        binding.progressBar.max = model.maxProgressValue
        binding.progressBar.secondaryProgress = 0
        binding.progressBar.progress = 0

        if (model.draviRoIsExceeded) {
            binding.progressBar.secondaryProgress = model.maxProgressValue
            binding.progressBar.progress = model.currentProgressValue
        } else {
            binding.progressBar.secondaryProgress = model.currentProgressValue
            binding.progressBar.progress = 0
        }

        binding.amountView.visibility = View.VISIBLE

        binding.amountView.text = getAmountFormatted(model)
    }

    // Reuses the amount-only rendering and then hides the progress bar, so only the signed amount
    // stays visible.
    private fun stateNotDefined(model: DraviRoModel) {
        stateUpdateAmount(model)
        TransitionManager.beginDelayedTransition(binding.layout, null)
        binding.progressBar.visibility = View.GONE
    }

    // Draws the signed amount without a goal suffix and does not change the progress bar's
    // visibility.
    private fun stateUpdateAmount(model: DraviRoModel) {
        TransitionManager.beginDelayedTransition(binding.layout)

        val amountText = model.currentAmountAbsSigned()
        val text = SpannableStringBuilder()
        text.append(amountText)
            .setSpan(
                ForegroundColorSpan(getDraviRoColor(model.colorAmount())),
                0,
                amountText.length,
                0
            )

        binding.amountView.text = text
        binding.amountView.visibility = View.VISIBLE
    }

    // Listens only while attached; the cast requires the injected Observer to be a
    // SharedPreferencesStore.
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        (pref as SharedPreferencesStore).register(this)
    }

    // Drops the listener registered in onAttachedToWindow, which runs again on every reattach.
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        (pref as SharedPreferencesStore).unregister(this)
    }

    // Both keys redraw from the stored fields; any other key, or a null key, is ignored.
    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        when (key) {
            "StealthMode" -> {
                refreshContent()
            }

            "RoundedAmounts" -> {
                refreshContent()
            }
        }
    }

    // Redraws at once. If setDraviRo has not been called yet, the mapper receives a null draviRo.
    fun setAmount(currentAmount: Double, isIncome: Boolean) {
        this.currentAmount = currentAmount
        this.isIncome = isIncome

        refreshContent()
    }

    // Accepts null and passes it on to the mapper; every call triggers a redraw.
    fun setDraviRo(draviRo: DraviRo?) {
        this.draviRo = draviRo

        refreshContent()
    }
}
