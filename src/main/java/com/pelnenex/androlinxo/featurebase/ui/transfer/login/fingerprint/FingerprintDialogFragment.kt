/*
 * Runs fingerprint login in a dialog and animates the result, leaving the counting and listening
 * to a FingerprintFragmentPresenter built with the fragment as its view. onViewCreated asks the
 * presenter to check past attempts and to start listening. The presenter answers through
 * handleAnimations, and the companion helpers then chain delayed steps on one shared Handler. On
 * success the full reveal plays, then the green check, and then the parent is told to close and
 * validate. On failure a partial reveal plays, then the error text with remaining attempts and a
 * reversed animation, and then the parent is asked to retry or switch; every Handler-posted step
 * returns early once the fragment is no longer added.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.login.fingerprint

import android.annotation.TargetApi
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.transition.TransitionManager
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.BundleInterface

import app.binding.LinearFrameBinding

import app.tracking.data.BaseEncoder.Companion.getDrawableCompat
import app.tracking.data.BaseEncoder.Companion.getQuantityStringRes

import androidx.viewbinding.ViewBindings
import views.setClickAction

@TargetApi(Build.VERSION_CODES.M)
class FingerprintDialogFragment : DialogFragment(),
    FingerprintFragmentContract.View {

    //Setup animation.
    private var animation: AnimatedVectorDrawableCompat? = null

    //UI objects.
    private var _binding: LinearFrameBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView sets the backing field or after
     * onDestroy clears it.
     */
    private val binding get() = _binding!!

    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment, and every
     * delayed step below runs there.
     */
    private val handler = Handler()

    override fun showError(codeError: Int) {
        // The error text update runs on the activity's UI thread and is dropped when there is no
        // activity; the code argument is not read.
        activity?.runOnUiThread { showErrorTextBody(this) }
    }

    // region validation actions

    override fun handleAnimations(animator: Int) {
        // Presenter callbacks can arrive after the fragment is detached, and returning here keeps
        // the binding and the Handler untouched.
        if (!isAdded) return

        when (animator) {
            // success
            FingerprintFragmentPresenter.REVEAL_SUCCESS -> {
                animate(
                    REVEAL_START_TO_END
                )
                // On success the full reveal starts now, the green check follows after 600 ms, and
                // the parent is called 1000 ms later, about 1600 ms in total.
                handler.postDelayed(
                    { showGreenCheckBody(this) },
                    DURATION_AUTHENTICATE_OK_PART_1
                )
            }

            // failure
            FingerprintFragmentPresenter.REVEAL_FAILURE -> {
                animate(
                    REVEAL_START_TO_FRAC
                )
                // On failure the partial reveal plays, after 400 ms the error shows and the reveal
                // reverses, and after another 400 ms the retry-or-cancel step runs, about 800 ms
                // in total.
                handler.postDelayed(
                    { showFailureAnimationBody(this) },
                    DURATION_CHECKED_UNCHECKED_PART_1
                )
            }
            // otherwise nothing
            else -> {
            }
        }
    }

    //endregion

    // region gestion animations

    private fun animate(idRes: Int) {
        // Stops any running drawable before replacing it, so only one animation plays; with no
        // context nothing new is created.
        animation?.stop()
        context?.also {
            animation = AnimatedVectorDrawableCompat.create(it, idRes)
            binding.imageView.setImageDrawable(animation)
            animation?.start()
        }

    }

    //endregion

    private var presenter: FingerprintFragmentContract.Actions = FingerprintFragmentPresenter(this)

    //Parent set by newInstance, also used by the dialog.
    private var parent: BundleInterface? = null

    //region cycle vie

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A Dialog subclass so that a back press re-enables the parent's root view before the
        // default dismissal.
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                this@FingerprintDialogFragment.parent?.enableRootview(true)
                super.onBackPressed()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.transfer_fingerprint_fragment, container, false)
        // region bindings
        // The binding is built by hand; each missing child throws with its resource name, so a
        // layout mismatch fails here.
        val flCancel = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flCancel)
        val ivFingerRed = ViewBindings.findChildViewById<ImageView>(view, R.id.ivFingerRed)
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        val linearLayout = view as LinearLayout
        val cancelTextView = ViewBindings.findChildViewById<TextView>(view, R.id.tvCancel)
        val tvError = ViewBindings.findChildViewById<TextView>(view, R.id.tvError)
        if (flCancel == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(R.id.flCancel)
                }"
            )
        }

        if (ivFingerRed == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(R.id.ivFingerRed)
                }"
            )
        }

        if (cancelTextView == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(R.id.tvCancel)
                }"
            )
        }

        if (tvError == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(R.id.tvError)
                }"
            )
        }
        _binding = LinearFrameBinding(linearLayout, flCancel, ivFingerRed, linearLayout, tvError)

        // endregion

        return binding.root
    }

    /**
     * Listening stops before teardown; the binding is cleared after super, so a delayed step still
     * queued relies on its isAdded check.
     */
    override fun onDestroy() {
        presenter.stopListening()
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The check comes first: with attempts already at the maximum it cancels through the
        // parent, and after earlier failures it shows the error; listening starts in either case.
        presenter.attemptAuthentication()
        presenter.startListening()
        binding.flCancel.setClickAction { onSwitchToCodePinClickBody(this, it) }
    }

    override fun cancelFingerprint(retry: Boolean) {
        // retry comes from presenter.allowNext, true while fewer than MAX_ATTEMPTS failures are
        // stored.
        parent?.toggleLoginMethod(retry)
    }

    private fun switchToCodePin() {
        // The cancel button always passes false, unlike the retry path.
        parent?.toggleLoginMethod(false)
    }

    companion object {
        /**
         * Delays in milliseconds between the failure steps; PART_1 and PART_2 each wait 400 ms.
         */
        private const val DURATION_CHECKED_UNCHECKED_PART_1 = 400L
        private const val DURATION_CHECKED_UNCHECKED_PART_2 = 400L
        /**
         * Success waits 600 ms before the green check and 1000 ms more before closing.
         */
        private const val DURATION_AUTHENTICATE_OK_PART_1 = 600L
        private const val DURATION_AUTHENTICATE_OK_PART_2 = 1000L

        /**
         * Animated vector resources: a partial reveal for failure, a full reveal for success, and
         * the reverse of the partial one.
         */
        private val REVEAL_START_TO_FRAC = R.drawable.transfer_av_fingerprint_reveal_start_to_frac
        private val REVEAL_START_TO_END = R.drawable.transfer_av_fingerprint_reveal_start_to_end
        private val REVEAL_FRAC_TO_START = R.drawable.transfer_av_fingerprint_reveal_frac_to_start

        /**
         * Creates an instance.
         *
         * @param parent calling parent
         * @return new instance
         */
        fun newInstance(parent: BundleInterface?): FingerprintDialogFragment {
            // The parent is held only in a field, not in the arguments bundle, so an instance
            // rebuilt without newInstance has a null parent and every parent?. call does nothing.
            return FingerprintDialogFragment().also {
                // The parent belongs to this instance only.
                it.parent = parent
            }
        }

        // Shows the error, reverses the animation, then retries or cancels.
        private
        fun showFailureAnimationBody(fragment: FingerprintDialogFragment) {
            if (!fragment.isAdded) return
            // Posts the error text to the UI thread and then reverses the partial reveal back to
            // the start.
            fragment.showError(0)
            fragment.animate(
                REVEAL_FRAC_TO_START
            )
            fragment.handler.postDelayed(
                { retryOrCancelBody(fragment) },
                DURATION_CHECKED_UNCHECKED_PART_2
            )
        }

        private
        fun showErrorTextBody(fragment: FingerprintDialogFragment) {
            // Animates the footer's layout change as the hidden error text becomes visible, using
            // the default transition.
            TransitionManager.beginDelayedTransition(fragment.binding.footer, null)
            with(fragment) {
                binding.textView.run {
                    visibility = View.VISIBLE
                    // The unknown-fingerprint message is followed by a plural for the remaining
                    // attempts; after one failure the presenter returns 3 - 1 = 2.
                    text = getString(R.string.transfer_unknown_fingerprint)
                    append(
                        getQuantityStringRes(
                            R.plurals.locked_remaining,
                            presenter.getNumberAttemptsToDisplay()
                        )
                    )
                }
            }
        }

        private
        fun retryOrCancelBody(fragment: FingerprintDialogFragment) {
            if (!fragment.isAdded) return
            // After a third failure the attempts count is 3, allowNext returns false, and the
            // parent is told fingerprint login is no longer allowed.
            fragment.cancelFingerprint(fragment.presenter.allowNext())
        }

        private
        fun closeAndValidateBody(fragment: FingerprintDialogFragment) {
            if (!fragment.isAdded) return
            // The dialog is closed first, then the parent validates.
            fragment.parent?.closeDialog()
            fragment.parent?.fingerprintValidate()
        }

        private
        fun onSwitchToCodePinClickBody(fragment: FingerprintDialogFragment, view: View) {
            // Only the animation stops here; the presenter stops listening when the fragment is
            // destroyed.
            fragment.animation?.stop()
            fragment.switchToCodePin()
        }

        // Shows the green check, then closes and validates.
        private
        fun showGreenCheckBody(fragment: FingerprintDialogFragment) {
            if (!fragment.isAdded) return
            // The close step is posted before the drawable changes, so the 1000 ms is counted from
            // this call.
            fragment.handler.postDelayed(
                { closeAndValidateBody(fragment) },
                DURATION_AUTHENTICATE_OK_PART_2
            )
            fragment.binding.imageView.setImageDrawable(
                getDrawableCompat(R.drawable.transfer_v_fingerprint_green)
            )
        }
    }
}
