/*
 * Builds a transaction header view that inflates its own layout, binds an amount header and an
 * objective button, and takes a resource provider from the app component. Callers push the
 * category amount through setCatAmount and the goal state through setDraviRo, which decides
 * whether the button shows and how it is labelled and styled. A tap on the button goes to the
 * events object last given to setListener; if none was set, the tap does nothing.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.draviro.DraviRoHeaderLayout
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton
import app.binding.DraviRoBinding
import app.dialog.ResourceProvider
import app.injection.FeatureComponent
import app.launch.AppUtils
import buttons.ButtonStyle
import spending.DraviRo
import spending.DraviRoType
import androidx.viewbinding.ViewBindings
import views.setClickAction
import javax.inject.Inject

class TransactionHeaderLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    @Inject
    lateinit var res: ResourceProvider

    var binding: DraviRoBinding
    private var transactionScreenEvents: TransactionScreen.Events? = null
    /**
     * Set only when a goal is shown; the hidden branch of setDraviRo leaves the earlier value in
     * place.
     */
    private var draviRo: DraviRo? = null

    init {
        // With attachToRoot false the call returns the layout's own root, which addView then
        // attaches here, so the lookups below search under that root.
        val root = LayoutInflater.from(context).inflate(R.layout.v2_transaction_header_layout, this, false)
        addView(root)

        // Binds the inflated layout's child views, failing when one of them is missing
        val createObjective = ViewBindings.findChildViewById<View>(root, R.id.createObjective) as SmallButton?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.createObjective))
        val header = ViewBindings.findChildViewById<View>(root, R.id.subCategoryAmountLayout) as DraviRoHeaderLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.subCategoryAmountLayout))
        binding = DraviRoBinding(createObjective, header)

        val appComponent = AppUtils.getAppComponent() as FeatureComponent
        // res is first assigned here, so it must run before setDraviRo reads it for the
        // button labels.
        TransactionHeaderLayout_MembersInjector.injectRes(this, appComponent.resourceProvider.get())
    }

    private fun createObjective() {
        transactionScreenEvents?.onDraviRoClicked()
    }

    fun setCatAmount(amount: Double, isIncome: Boolean) {
        binding.header.setAmount(amount, isIncome)
    }

    fun setDraviRo(isOneMonthPeriod: Boolean, draviRo: DraviRo) {
        // The button appears only for a one-month period with a state other than NONE; a longer
        // period hides it even when a target exists.
        if (isOneMonthPeriod && draviRo.state != DraviRoType.NONE) {
            this.draviRo = draviRo

            binding.header.setDraviRo(draviRo)
            val button = binding.createObjective
            when (draviRo.state) {
                // WITH_TARGET offers to modify; every other non-NONE state offers to create, with the
                // positive style.
                DraviRoType.WITH_TARGET -> {
                    button.text = res.getString(R.string.spending_goals_modify_objective)
                    button.style = ButtonStyle.STANDARD
                }

                else -> {
                    button.text = res.getString(R.string.spending_goals_create_objective)
                    button.style = ButtonStyle.POSITIVE
                }
            }
            button.setClickAction({
                createObjective()
            })
            button.visibility = View.VISIBLE
        } else {
            binding.createObjective.visibility = View.GONE
            // The header gets a fresh default DraviRo, not the passed one, whenever the button is
            // hidden.
            binding.header.setDraviRo(DraviRo())
        }
    }

    /**
     * The click lambda reads this field at tap time, so a listener set after setDraviRo still
     * receives taps.
     */
    fun setListener(transactionScreenEvents: TransactionScreen.Events) {
        this.transactionScreenEvents = transactionScreenEvents
    }
}
