/*
 * Shows the PIN entry screen: a row of bullets, an on-screen keyboard and an attempts message, all
 * driven by PinActivityPresenter through PinActivityContract. Key presses go from the keyboard to
 * sendKeyboardValue or sendValid and on to the presenter, which calls back updateBullets,
 * enableDeleteButton, handleErrorMessage and launchPayment. launchPayment ends the screen with
 * RESULT_OK for whoever started it.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.login.pin

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.BreadCrumbBinding
import app.binding.KeyboardBreadcrumbBinding
import views.setClickAction
import app.keyboard.KeyboardInputReceiver
import app.tracking.data.BaseEncoder
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity
import com.pelnenex.androlinxo.featurebase.ui.component.breadcrumb.PelnenexBreadCrumbBulletView
import com.pelnenex.androlinxo.featurebase.ui.component.keyboard.KeyboardLayout
import app.text.CommonUtils
import androidx.viewbinding.ViewBindings

class PinActivity : BaseSlidingPanelActivity(), PinActivityContract.View, KeyboardInputReceiver {

    /**
     * Built with this activity during field initialisation, before onCreate has bound any view.
     */
    private var presenter: PinActivityContract.Actions = PinActivityPresenter(this)
    private lateinit var binding : KeyboardBreadcrumbBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is inflated and checked by hand; each required child missing from it throws a
        // NullPointerException naming its resource id.
        val view = layoutInflater.inflate(R.layout.transfer_pincode_activity, null, false)
        val bvPincode = ViewBindings.findChildViewById<PelnenexBreadCrumbBulletView>(view, R.id.bvPincode) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.bvPincode)}")
        // flPincode and tvTitle are only checked for presence and are not kept in the binding.
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.flPincode) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.flPincode)}")
        val lkKeyboard = ViewBindings.findChildViewById<KeyboardLayout>(view, R.id.lkKeyboard) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.lkKeyboard)}")
        val rlHeader = ViewBindings.findChildViewById<View>(view, R.id.rlHeader)?.let { BreadCrumbBinding.bind(it) } ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rlHeader)}")
        val tvError = ViewBindings.findChildViewById<TextView>(view, R.id.tvError) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvError)}")
        ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvTitle)}")

        // The binding is built before super.onCreate, which receives the inflated view.
        binding = KeyboardBreadcrumbBinding((view as RelativeLayout), bvPincode, lkKeyboard, rlHeader, tvError)
        super.onCreate(view, savedInstanceState)
        // The header back button goes to onBackClick.
        binding.innerBinding.backButton.setClickAction { onBackClick() }

        tvTitle?.let {
            // The app name fills the format placeholder of the title string, and the result is
            // parsed as HTML.
            it.text = Html.fromHtml(String.format(getString(R.string.transfer_pincode_title), getString(R.string.appname)), Html.FROM_HTML_MODE_LEGACY)
        }

        customHeader()
        customBreadCrumb()
        customKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the attempts message each time the screen comes back to the foreground.
        handleErrorMessage()
    }

    // Set the header to specifications for the pincode activity
    private fun customHeader() {
        binding.innerBinding.leftHeader.visibility = View.GONE
        binding.innerBinding.rightHeader.visibility = View.GONE
        binding.innerBinding.backButton.visibility = View.VISIBLE
    }

    // Set the progress dots to specifications for the pincode activity
    private fun customBreadCrumb() {
        binding.breadCrumb.apply {
            // One bullet per PIN digit, PINCODE_SIZE in total.
            setNumberOfBullets(PinActivityPresenter.PINCODE_SIZE)
            withUnderscore = true
            setBulletSizeInDP(BULLET_DIAMETER_IN_DP)
            setBulletMarginInDP(BULLET_MARGIN_IN_DP)
            setBulletUnderscoreWidthInDP(UNDERSCORE_WIDTH_IN_DP)
            setBulletUnderscoreTopMarginInDP(UNDERSCORE_TOP_MARGIN_IN_DP)
            buildBullets()
            // Starts at -1, below the first bullet index 0, before any digit is entered.
            selectBullet(-1)
        }
    }

    // Set the keyboard to specifications for the pincode activity
    private fun customKeyboard() {
        binding.keyboard.apply {
            bottomLeftButtonMode = KeyboardLayout.BOTTOM_LEFT_BUTTON_MODE_NORMAL
            setIPelnenexKeyboard(this@PinActivity)
            // 0.3 is the same dimmed value enableDeleteButton(false) sets, so the delete key
            // starts dimmed for an empty PIN.
            binding.iconImage.alpha = 0.3f
            binding.iconImage.setImageDrawable(BaseEncoder.getDrawableCompat(R.drawable.ic_delete_pad))
            CommonUtils.getColorCompat(R.color.secondarySystem).let {
                binding.iconImage.setColorFilter(it)
            }
            (binding.iconImage.layoutParams as RelativeLayout.LayoutParams).apply {
                // Width and height come from the same dimension, giving a square icon.
                width = BaseEncoder.getDimensionPx(R.dimen.transfer_pincode_delete_icon_size).toInt()
                height = BaseEncoder.getDimensionPx(R.dimen.transfer_pincode_delete_icon_size).toInt()
                binding.iconImage.layoutParams = this
            }
            // Resets the keyboard value so entry starts empty.
            clearValue()
        }
    }

    override fun updateBullets(index: Int) {
        binding.breadCrumb.selectBullet(index)
    }

    override fun handleErrorMessage() {
        val tvError = binding.tvError
        // Zero attempts hides the message; any other count shows the plural string for
        // numberAttemptsToDisplay, so a value of 1 picks the string's quantity form for one.
        if (presenter.pinAttemptNumber == 0) {
            tvError.visibility = View.GONE
        } else {
            tvError.visibility = View.VISIBLE
            tvError.text = BaseEncoder.getQuantityStringRes(R.plurals.locked_remaining, presenter.numberAttemptsToDisplay)
        }
    }

    override fun enableDeleteButton(enabled: Boolean) {
        // Only the alpha changes: 1 when enabled, 0.3 when dimmed.
        binding.keyboard.binding.iconImage.alpha = if (enabled) 1f else 0.3f
    }

    override fun sendKeyboardValue(value: String) {
        presenter.addDigitToPin(value)
    }

    override fun sendValid() {
        // On this screen the keyboard's valid key acts as delete and removes the last digit.
        presenter.removeLastDigitFromPin()
    }

    override fun launchPayment() {
        // Hands RESULT_OK back to the starting activity, then closes this screen.
        setResult(Activity.RESULT_OK) // -1
        finish()
    }

    private fun onBackClick() {
        // Uses the inherited back handling.
        super.onBackPressed()
    }

    companion object {

        /**
         * Bullet and underscore sizes in dp, applied in customBreadCrumb.
         */
        private val BULLET_MARGIN_IN_DP = 30
        private val BULLET_DIAMETER_IN_DP = 13
        private val UNDERSCORE_WIDTH_IN_DP = 40
        private val UNDERSCORE_TOP_MARGIN_IN_DP = 25
    }
}
