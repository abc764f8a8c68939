/*
 * Shows a two-step card: it inflates v2_account_yelloan_layout, checks that the expected child
 * views exist, and keeps the parts it drives in a CardContainerHolder. The card starts on the
 * first step. Tapping the holder's smallButton runs the caller's compute action at once.
 * FAKE_ANIMATION ms later, the card switches to the second step with a transition if the item
 * given to bind says to. The item is read only when that delay ends, so bind can be called before
 * or after the tap as long as it lands within the delay.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.promotionalcards

import androidx.viewbinding.ViewBindings
import android.view.View
import views.setClickAction

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.YelloanItem
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView
import com.transitionseverywhere.TransitionManager

import app.binding.CardContainerHolder
import app.binding.TextOnlyHolder
import app.dialog.AmountStyle

class YelloanCardLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Stored by bind and read only inside the delayed reveal. While it is null, the second step is
     * never shown.
     */
    private var yelloanItem: YelloanItem? = null
    var binding: CardContainerHolder
    /**
     * Optional. It is invoked synchronously on each tap, before the delayed reveal runs.
     */
    private var actionOnComputeButton: (() -> Unit)? = null

    init {
        // Passing this as root with attachToRoot false gives v FrameLayout layout params. addView
        // then attaches it.
        val v = LayoutInflater.from(context).inflate(R.layout.v2_account_yelloan_layout, this, false)
        addView(v)

        // cardView
        val cardView = v as CardContainerView

        // container
        var currentId = R.id.container
        // Each lookup returns the first descendant with the id, or throws an NPE naming it. Views
        // resolved here but not passed to the holder still have to exist, or construction fails.
        val container = ViewBindings.findChildViewById<View>(v, currentId) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(currentId))

        // firstStep
        currentId = R.id.firstStep
        val firstStep = ViewBindings.findChildViewById<View>(v, currentId) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(currentId))

        // firstStepActionButton
        currentId = R.id.firstStepActionButton
        val firstStepActionButton = ViewBindings.findChildViewById<View>(v, currentId) as SmallButton?
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(currentId))

        // headerYelloan
        currentId = R.id.headerYelloan
        val headerYelloan = ViewBindings.findChildViewById<View>(v, currentId)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(currentId))

        // balance
        currentId = R.id.balance
        // balance and subtitle are searched only within headerYelloan, not across the whole card.
        val balance = ViewBindings.findChildViewById<View>(headerYelloan, currentId) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + headerYelloan.resources.getResourceName(currentId))

        // subtitle
        currentId = R.id.subtitle
        val subtitle = ViewBindings.findChildViewById<View>(headerYelloan, currentId) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + headerYelloan.resources.getResourceName(currentId))

        val headerLayout = headerYelloan as LinearLayout
        // header wraps only balance. The delayed reveal later writes the formatted borrowing
        // capacity through header.caption.
        val header = TextOnlyHolder(balance)

        // informationsYelloanLayout
        currentId = R.id.informationsYelloan
        val informationsYelloanLayout = ViewBindings.findChildViewById<View>(v, currentId)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(currentId))

        // button
        currentId = R.id.button
        // These four lookups search only inside informationsYelloan.
        val button = ViewBindings.findChildViewById<View>(informationsYelloanLayout, currentId) as SmallButton?
                ?: throw NullPointerException("Missing required view with ID: " + informationsYelloanLayout.resources.getResourceName(currentId))

        // info
        currentId = R.id.info
        val info = ViewBindings.findChildViewById<View>(informationsYelloanLayout, currentId) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + informationsYelloanLayout.resources.getResourceName(currentId))

        // informations
        currentId = R.id.informations
        val informations = ViewBindings.findChildViewById<View>(informationsYelloanLayout, currentId) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + informationsYelloanLayout.resources.getResourceName(currentId))

        //title
        currentId = R.id.title
        val title = ViewBindings.findChildViewById<View>(informationsYelloanLayout, currentId) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + informationsYelloanLayout.resources.getResourceName(currentId))

        val informationsRoot = informationsYelloanLayout as ConstraintLayout

        // secondStep
        currentId = R.id.secondStep
        val secondStep = ViewBindings.findChildViewById<View>(v, currentId) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(currentId))

        // subtitle of the card itself
        currentId = R.id.subtitle
        // These use the same ids as the nested lookups but search from v, so each returns the
        // first match in child order across the whole card.
        val rootSubtitle = ViewBindings.findChildViewById<View>(v, currentId) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(currentId))

        // title of the card itself
        currentId = R.id.title
        val rootTitle = ViewBindings.findChildViewById<View>(v, currentId) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(currentId))


        // Argument order must match CardContainerHolder's constructor. Check that class before
        // assuming which view firstLayout, secondLayout or smallButton refer to.
        binding = CardContainerHolder(
                cardView,
                firstStep,
                firstStepActionButton,
                header,
                secondStep
        )

        // Initial state shows the first step and hides the second. Only the delayed reveal flips
        // this.
        binding.firstLayout.isVisible = true
        binding.secondLayout.isVisible = false

        // Each tap posts its own delayed runnable. Two taps 500 ms apart give two reveals, at 2000
        // and 2500 ms; the second finds the same state and only rewrites the caption.
        binding.smallButton.setClickAction {
            // reveal the second step once the fake computing animation is over
            Handler(Looper.getMainLooper()).postDelayed({
                // A null item fails this test, the same as a false result, so nothing changes.
                if (yelloanItem?.displaySecondStep() == true) {
                    // show second step
                    TransitionManager.beginDelayedTransition(binding.cardView)
                    binding.firstLayout.isVisible = false
                    binding.secondLayout.isVisible = true

                    // A null borrowingCapacity sets the caption text to null.
                    binding.header.caption.text = yelloanItem?.borrowingCapacity?.formatWithColorFormatting(AmountStyle.ColoredIncome)
                }
            }, FAKE_ANIMATION)

            // Runs immediately on the tap, about 2 s before the reveal.
            actionOnComputeButton?.invoke()
        }

    }

    /**
     * Only stores the item. Nothing is redrawn until the delay after the next tap ends.
     */
    fun bind(yelloanItem: YelloanItem?) {
        this.yelloanItem = yelloanItem
    }

    companion object {

        /**
         * Delay in milliseconds passed to postDelayed. The value 2000L gives a 2 s wait before the
         * reveal check.
         */
        const val FAKE_ANIMATION = 2000L

    }

    /**
     * Replaces any earlier action. Passing null means a tap runs only the delayed reveal.
     */
    fun setOnActionOnComputeButton(actionOnComputeButton: (() -> Unit)?) {
        this.actionOnComputeButton = actionOnComputeButton
    }



}
