/*
 * Drives the summary step of a transfer: a form with an amount, source and target accounts, a
 * label and preset amount tags, plus a custom amount keyboard that slides over the summary. On
 * resume it runs a payment access check, and notifyStartProcess shows a loader. notifyEndProcess
 * then shows either the usable form or an empty-state panel with an optional action. User input
 * goes to the presenter, which calls back through the update and activate methods of the View
 * contract to redraw fields. The isKeyboardOpen flag picks between the amount-entry and summary
 * layouts, and each animated switch disables the parent's root view until the transition time has
 * passed.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.summary

import app.tracking3.PropertyKeys
import analytics.TrackingProperties
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.binding.TransferDefinitionSummaryFragmentBinding
import buttons.ButtonStyle
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment
import com.pelnenex.androlinxo.featurebase.ui.transfer.credentials.TransferCredentialActivity
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.TransferDefinitionFragment
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.TransferDefinitionFragmentContract
import com.pelnenex.androlinxo.featurebase.ui.transfer.login.fingerprint.FingerprintFragmentContract
import com.pelnenex.domain.key.Key
import app.base2.CredentialDataBundled
import app.account4.FragmentInjector
import disposables.DisposableBag
import app.text.CommonUtils.setEmptyTitle
import extensions.after
import extensions.hideKeyboard
import extensions.onEnd
import app.keyboard.KeyboardInputReceiver
import logging.AppLogger
import app.braze.LoginNavigator
import navigation.LoginNavigatorImpl
import app.payment.EmailUnverifiedResult
import app.payment.UsableResult
import app.payment.ProviderUnavailableResult
import payment.PaymentAccessCheckRequester
import app.payment.ProcessListener
import app.payment.ProcessMarker
import app.payment.ProcessResult
import app.payment.ErrorResult
import app.payment.LastPaymentInErrorResult
import app.payment.NoAccountResult
import app.payment.NoPaymentBankResult
import app.provider.ProviderModel
import compat.ColorResolver
import scheduling.Scheduler
import app.snackbar.CustomSnackbar
import app.snackbar.SnackbarType
import app.tags.TagValueReceiver
import tracking.propertyKey
import account.GetAccounts
import account.SyncStatusChecker
import app.userrepo.UnverifiedEmailReader
import app.text.CommonUtils.scaleByDensity
import views.setClickAction
import java.util.HashMap
import java.util.regex.Pattern

class TransferSummaryFragment :
	MvpFragment<TransferSummaryFragmentContract.Actions>(),
	TransferSummaryFragmentContract.View,
	KeyboardInputReceiver, TagValueReceiver,
	ProcessListener {
	/**
	 * Set by FragmentInjector in onAttach, like the other lateinit dependencies down to navigator;
	 * reading any of them before that throws.
	 */
	lateinit var hasBankConnectionRunning: SyncStatusChecker

	lateinit var getBankAccounts: GetAccounts

	lateinit var getUnverifiedUserEmail: UnverifiedEmailReader

	lateinit var paymentAccessCheckRequesterInterface: PaymentAccessCheckRequester

	lateinit var scheduler: Scheduler

	lateinit var navigator: LoginNavigator

	/**
	 * Null before onCreateView and after onDestroyView, so every access goes through binding? and
	 * does nothing once the view is gone.
	 */
	private var binding: TransferDefinitionSummaryFragmentBinding? = null

	/**
	 * This and parent are both the parent fragment, cast in onCreateView; steps, breadcrumb,
	 * indicator and root-view locking all go through it.
	 */
	lateinit var iActionsFragment: TransferDefinitionFragmentContract.ActionsFragment

	private lateinit var parent: FingerprintFragmentContract.Parent

	/**
	 * True while the amount keyboard covers the summary. Seeded from the isKeyboardOpen argument
	 * and changed only by onClickAmount and closeAmountKeyboard, always before setViewsState, so
	 * the animations read the new value.
	 */
	private var isKeyboardOpen = false

	/**
	 * Keeps statePaymentUsable from stacking a second label watcher on top of the one
	 * onViewCreated adds; reset in onDestroyView so a recreated view gets its own.
	 */
	private var isLabelWatcherAdded = false

	/**
	 * Allows only ASCII letters, digits and spaces; for example "Rent 2" matches and "Café" does
	 * not.
	 */
	private val patternLabel = Pattern.compile("^[a-zA-Z0-9 ]*$")

	/**
	 * Runs the delayed re-enabling of the root view after each keyboard transition.
	 */
	private var handler: Handler = Handler()

	private var compositeDisposable: DisposableBag = DisposableBag()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Both casts throw ClassCastException unless the fragment is hosted by a
		// TransferDefinitionFragment that also implements ActionsFragment.
		parent = parentFragment as TransferDefinitionFragment
		iActionsFragment = parentFragment as TransferDefinitionFragmentContract.ActionsFragment
		isKeyboardOpen = arguments?.getBoolean("isKeyboardOpen") ?: false

		// If presenter.onCreateView calls back into the view, binding is still null at this point
		// and those calls do nothing.
		setPresenter(TransferSummaryFragmentPresenter(this, ""))
		presenter.onCreateView()

		val inflatedBinding = TransferDefinitionSummaryFragmentBinding.inflate(inflater, container, false)
		binding = inflatedBinding
		// setRootView must run before the super call, whose result is what this method returns.
		setRootView(inflatedBinding.root)
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)
		val binding = binding ?: return

		with(binding.layoutAmount) {
			textAmount.setClickAction { onClickAmount() }
			binding.boxKeyboard.eraseLayout.setClickAction { onClickErase() }
			binding.initiatePaymentButton.setClickAction { onClickInitiate() }
			fromLayout.setClickAction { onClickFrom() }
			toLayout.setClickAction { onClickTo() }
			labelInput.apply {
				hideKeyboard()
				// Registers the label watcher once per view; statePaymentUsable checks
				// isLabelWatcherAdded before adding another.
				after { afterText -> onLabelAfterTextChanged(afterText) }
				isLabelWatcherAdded = true
				setOnEditorActionListener { textView, actionId, _ -> onEditorAction(textView, actionId) }
			}
		}

		with(binding.keyboard) {
			bottomLeftButtonMode = 1
			setIPelnenexKeyboard(this@TransferSummaryFragment)
		}
		binding.tagList.setIPelnenexTagList(this)

		// Asks the presenter for the current transfer data, then snaps the layout to the
		// isKeyboardOpen state without animation.
		presenter.getData()
		initViewsState()
	}

	private fun onClickAmount() {
		// Ignored while the keyboard is already open, so repeated taps do not replay the
		// transition. Locks the root view, which setViewsState unlocks after 350 ms.
		if (!isKeyboardOpen) {
			iActionsFragment.enableRootview(false)
			closeLabelKeyboard()
			presenter.onClickAmountButton()
			isKeyboardOpen = true
			setViewsState()
		}
	}

	private fun onClickErase() {
		presenter.onClickEraseButton()
	}

	/**
	 * Hands control to step 1 of the parent with the root view locked; onClickTo does the same
	 * with step 2.
	 */
	private fun onClickFrom() {
		iActionsFragment.enableRootview(false)
		iActionsFragment.showStep(1)
	}

	/**
	 * Locks the inputs via displayLoading(true) before preparing credentials;
	 * gotoBankCredentialScreen turns loading off again.
	 */
	private fun onClickInitiate() {
		displayLoading(true)
		presenter.trackEvent(R.array.ValidatePaymentDetails)
		presenter.prepareDataForCredentials()
	}

	private fun onClickTo() {
		iActionsFragment.enableRootview(false)
		iActionsFragment.showStep(2)
	}

	private fun onLabelAfterTextChanged(afterText: String) {
		// Empty text is sent as the hint string, so the presenter never gets an empty label. Text
		// with any disallowed character is rewritten without those characters, e.g. "Rent#1!"
		// becomes "Rent1", and an error snackbar is shown.
		if (afterText.isEmpty() || patternLabel.matcher(afterText).matches()) {
			presenter.onLabelChange(afterText.ifEmpty { getString(R.string.transfer_label_hint) })
		} else {
			// Drop the characters that are not allowed in a label
			binding?.layoutAmount?.labelInput?.setText(afterText.replace(Regex("[^a-zA-Z0-9 ]"), ""))
			activity?.let {
				CustomSnackbar.show(
					it,
					getString(R.string.transfer_summury_error_label),
					SnackbarType.ERROR,
					0
				)?.show()
			}
		}
	}

	/**
	 * Clears every tag selection, then selects the one for value.
	 */
	private fun setTag(value: Double) {
		binding?.let {
			it.tagList.apply {
				resetTags()
				selectTag(value)
			}
		}
	}

	/**
	 * Animates contentKeyboard vertically over 350 ms: to 0 when the keyboard opens, to
	 * scaleByDensity(360) when it closes. The content choreography runs alongside. The root view
	 * is re-enabled once the 350 ms have passed, so callers lock it before calling.
	 */
	private fun setViewsState() {
		binding?.contentKeyboard?.let { view ->
			val layoutTransition: ObjectAnimator =
				ObjectAnimator.ofFloat(
					view, TRANSLATION_Y,
					if (isKeyboardOpen) {
						KEYBOARD_CLOSED_POSITION_IN_DP
					} else {
						scaleByDensity(KEYBOARD_OPENED_POSITION_IN_DP)
					}
				)
			layoutTransition.apply {
				duration = KEYBOARD_TRANSITION_DURATION_IN_MS.toLong()
				interpolator = DecelerateInterpolator()
				start()
			}
		}

		if (isKeyboardOpen) {
			choregraphEnterKeyboard()
		} else {
			choregraphExitKeyboard()
		}

		handler.postDelayed({
			iActionsFragment.enableRootview(true)
		}, KEYBOARD_TRANSITION_DURATION_IN_MS.toLong())
	}

	/**
	 * Two 175 ms phases add up to the 350 ms transition: the preparation layout fades out, then
	 * the keyboard is placed 1000 px to the left and slid to 0. Meanwhile the initiate label fades
	 * out to GONE. The header fades out, switches to the amount title and fades back in.
	 */
	private fun choregraphEnterKeyboard() {
		val binding = binding ?: return
		val layoutAmount = binding.layoutAmount
		val fadePreparationLayoutAnimation = AlphaAnimation(ALPHA_1, ALPHA_0).apply {
			duration = 175
		}

		// Once the summary has faded out, slide the keyboard in from the left
		fadePreparationLayoutAnimation.onEnd {
			layoutAmount.layoutPreparation.visibility = View.INVISIBLE
			with(binding.boxKeyboard.keyboard) {
				translationX = -1000f
				visibility = View.VISIBLE

				ObjectAnimator.ofFloat(this, TRANSLATION_X, 0f).apply {
					duration = 175
					interpolator = AccelerateInterpolator()
					start()
				}
			}
		}

		layoutAmount.layoutPreparation.startAnimation(fadePreparationLayoutAnimation)
		// Moves the parent's indicator to position 0 while amount entry is shown;
		// choregraphExitKeyboard moves it to 3.
		iActionsFragment.forceIndicatorPosition(0)
		setVisibilityAnimationListener(
			view = binding.initiateLabel,
			animation = AlphaAnimation(ALPHA_1, ALPHA_0),
			isFadeOut = true
		)
		setTextChangedAnimationListener(
			view = binding.textHeader,
			animation = AlphaAnimation(ALPHA_1, ALPHA_0),
			isFadeOut = true
		)
		binding.boxKeyboard.eraseLayout.visibility = View.VISIBLE
	}

	/**
	 * Reverse of the enter path: the keyboard slides 1000 px to the right, is hidden and has its
	 * translation reset to 0, and only then does the preparation layout fade back in. The initiate
	 * label fades back to VISIBLE and the header swaps to the summary title.
	 */
	private fun choregraphExitKeyboard() {
		val binding = binding ?: return
		val keyboardView = binding.boxKeyboard.keyboard
		val layoutAmount = binding.layoutAmount

		ObjectAnimator.ofFloat(keyboardView, TRANSLATION_X, 1000f).apply {
			duration = 175
			interpolator = AccelerateInterpolator()
			addListener(object : Animator.AnimatorListener {
				override fun onAnimationEnd(animator: Animator) {
					keyboardView.visibility = View.INVISIBLE
					// Resetting translationX leaves the keyboard at its rest position while
					// hidden; the enter path sets its own start offset of -1000.
					keyboardView.translationX = 0f
					val preparationLayout = layoutAmount.layoutPreparation
					val fadeAmountAnimation = AlphaAnimation(ALPHA_0, ALPHA_1)
					fadeAmountAnimation.duration = 175
					fadeAmountAnimation.onEnd {
						preparationLayout.visibility = View.VISIBLE
					}
					preparationLayout.startAnimation(fadeAmountAnimation)
					iActionsFragment.forceIndicatorPosition(3)
				}

				override fun onAnimationRepeat(animator: Animator) {}
				override fun onAnimationCancel(animator: Animator) {}
				override fun onAnimationStart(animator: Animator) {}
			})
			start()
		}

		setVisibilityAnimationListener(
			view = binding.initiateLabel,
			animation = AlphaAnimation(ALPHA_0, ALPHA_1),
			isFadeOut = false
		)
		setTextChangedAnimationListener(
			view = binding.textHeader,
			animation = AlphaAnimation(ALPHA_1, ALPHA_0),
			isFadeOut = true
		)
	}

	/**
	 * Returns without doing anything if the view's current animation reports it has started, so a
	 * running fade is not replaced. Otherwise runs a 175 ms fade and sets GONE or VISIBLE when it
	 * ends.
	 */
	private fun setVisibilityAnimationListener(
		view: View,
		animation: Animation,
		isFadeOut: Boolean
	) {
		if (view.animation?.hasStarted() == true) {
			return
		}

		animation.duration = 175
		animation.onEnd { view.visibility = if (isFadeOut) View.GONE else View.VISIBLE }
		view.startAnimation(animation)
	}

	/**
	 * A fade-out ends by setting the header to the title for the current isKeyboardOpen and
	 * starting a fade-in through this same method. The fade-in passes isFadeOut = false, so the
	 * chain stops after one round.
	 */
	private fun setTextChangedAnimationListener(
		view: TextView,
		animation: Animation,
		isFadeOut: Boolean
	) {
		animation.duration = 175
		// After fading out, swap the title and fade it back in
		animation.onEnd {
			if (isFadeOut) {
				view.setText(
					if (isKeyboardOpen) {
						R.string.transfer_amount_title
					} else {
						R.string.transfer_summary_title
					}
				)

				binding?.textHeader?.let {
					setTextChangedAnimationListener(
						view = it,
						animation = AlphaAnimation(ALPHA_0, ALPHA_1),
						isFadeOut = false
					)
				}
			}
		}

		view.startAnimation(animation)
	}

	/**
	 * Only the Done action is handled: it hides the soft keyboard and returns true to consume the
	 * event; any other action returns false and keeps default handling.
	 */
	private fun onEditorAction(view: TextView, actionId: Int): Boolean {
		return if (actionId == EditorInfo.IME_ACTION_DONE) {
			val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
			inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
			true
		} else false
	}

	/**
	 * Runs only when hosted by an AppCompatActivity. Tracks the event, then opens the add-bank
	 * flow through LoginNavigatorImpl, so navigator must be that implementation or the cast
	 * throws.
	 */
	private fun onViewCreatedAddBank() {
		if (activity is AppCompatActivity) {
			presenter.trackAddBank()
			(navigator as LoginNavigatorImpl).openAddBank(
				activity as AppCompatActivity,
				10,
				hasBankConnectionRunning
			)
		}
	}

	/**
	 * Tapped from the empty-state button shown for EmailUnverifiedResult; the presenter's reply
	 * comes back through displayEmailVerificationSentState or notifyEmailVerificationSentError.
	 */
	private fun onViewCreatedEmailVerify() {
		clickOnSendEmail()
	}

	private fun clickOnSendEmail() {
		presenter?.onClickSendActivationEmailButton()
	}

	/**
	 * Public counterpart of onClickAmount: locks the root view, clears the flag and plays the exit
	 * transition.
	 */
	fun closeAmountKeyboard() {
		iActionsFragment.enableRootview(false)
		isKeyboardOpen = false
		setViewsState()
	}

	/**
	 * Called by the keyboard's send key: the presenter validates the amount, then the parent's
	 * performForwardSwipe(0) runs.
	 */
	override fun sendValid() {
		iActionsFragment.enableRootview(false)
		presenter.onClickAmountValidationButton()
		iActionsFragment.performForwardSwipe(0)
	}

	/**
	 * Loading state of the access check: summary, initiate label and status panel are hidden, and
	 * the empty-state container shows only the title and loader.
	 */
	override fun notifyStartProcess() {
		binding?.run {
			summary.visibility = View.GONE
			initiateLabel.visibility = View.GONE
			statusImageContainer.visibility = View.GONE
			titleEmpty.visibility = View.VISIBLE
			emptyStateLoaderViewContainer.visibility = View.VISIBLE
			loader.visibility = View.VISIBLE
		}
	}

	/**
	 * Every non-usable result switches to the empty-state panel via statePaymentUnusable, then
	 * fills it with a message and image. Only NoAccountResult and EmailUnverifiedResult get a
	 * positive action button; the others clear it by passing null. UsableResult restores the form,
	 * and the result is logged in every case.
	 */
	override fun notifyEndProcess(paymentState: ProcessResult) {
		when (paymentState) {
			is NoAccountResult -> {
				statePaymentUnusable()
				binding?.statusImageContainer?.run {
					setImage(
						ColorResolver.getDrawable(
							setEmptyTitle(context, R.string.no_account_in_transfer, this),
							R.drawable.ic_empty_space_add_bank
						)
					)
					setButtonTitle(context.getString(R.string.loginprocess_overview_connect_text))
					setButtonStyle(ButtonStyle.POSITIVE)
					setOnButtonTap { onViewCreatedAddBank() }
				}
			}

			is ProviderUnavailableResult, is ErrorResult -> {
				statePaymentUnusable()
				binding?.statusImageContainer?.run {
					setImage(
						ColorResolver.getDrawable(
							setEmptyTitle(context, R.string.transfer_provider_unavailable, this),
							R.drawable.ic_empty_space_virement
						)
					)
					setButtonTitle(null)
				}
			}

			is NoPaymentBankResult -> {
				statePaymentUnusable()
				binding?.statusImageContainer?.run {
					setImage(
						ColorResolver.getDrawable(
							setEmptyTitle(context, R.string.transfer_bank_with_no_payment, this),
							R.drawable.ic_empty_space_virement
						)
					)
					setButtonTitle(null)
				}
			}

			is EmailUnverifiedResult -> {
				statePaymentUnusable()
				binding?.statusImageContainer?.run {
					setImage(
						ColorResolver.getDrawable(
							setEmptyTitle(context, R.string.transfer_email_unverified, this),
							R.drawable.ic_empty_space_virement
						)
					)
					setButtonTitle(context.getString(R.string.transfer_email_unverified_action))
					setButtonStyle(ButtonStyle.POSITIVE)
					setOnButtonTap { onViewCreatedEmailVerify() }
				}
			}

			is LastPaymentInErrorResult -> {
				statePaymentUnusable()
				binding?.statusImageContainer?.run {
					setImage(
						ColorResolver.getDrawable(
							setEmptyTitle(context, R.string.transfer_last_payment_in_error, this),
							R.drawable.ic_empty_space_virement
						)
					)
					setButtonTitle(null)
				}
			}

			is UsableResult -> {
				statePaymentUsable()
			}
		}

		AppLogger.instance.apply {
			tag("PaymentAccess")
			d(paymentState.toString())
		}
	}

	/**
	 * Hides the form and loader, shows the status panel, and hides the parent's breadcrumb.
	 */
	private fun statePaymentUnusable() {
		iActionsFragment.showBreadcrumb(false)
		binding?.run {
			summary.visibility = View.GONE
			initiateLabel.visibility = View.GONE
			loader.visibility = View.GONE
			titleEmpty.visibility = View.VISIBLE
			emptyStateLoaderViewContainer.visibility = View.VISIBLE
			statusImageContainer.visibility = View.VISIBLE
		}
	}

	/**
	 * Shows the form and rebinds its click actions, keyboard and tag list, then reloads data and
	 * snaps to the isKeyboardOpen layout. initViewsState may set initiateLabel back to VISIBLE
	 * right after it is hidden here.
	 */
	private fun statePaymentUsable() {
		iActionsFragment.showBreadcrumb(true)
		binding?.run {
			initiateLabel.visibility = View.GONE
			titleEmpty.visibility = View.GONE
			emptyStateLoaderViewContainer.visibility = View.GONE
			statusImageContainer.visibility = View.GONE
			loader.visibility = View.GONE
			summary.visibility = View.VISIBLE

			with(layoutAmount) {
				textAmount.setClickAction { onClickAmount() }
				boxKeyboard.eraseLayout.setClickAction { onClickErase() }
				initiateLabel.setClickAction { onClickInitiate() }
				fromLayout.setClickAction { onClickFrom() }
				toLayout.setClickAction { onClickTo() }
				labelInput.apply {
					hideKeyboard()
					// onViewCreated has normally added the watcher already, so this adds one only
					// when the flag is false.
					if (!isLabelWatcherAdded) {
						after { afterText -> onLabelAfterTextChanged(afterText) }
						isLabelWatcherAdded = true
					}
					setOnEditorActionListener { textView, actionId, _ -> onEditorAction(textView, actionId) }
				}
			}

			with(keyboard) {
				bottomLeftButtonMode = 1
				setIPelnenexKeyboard(this@TransferSummaryFragment)
			}
			tagList.setIPelnenexTagList(this@TransferSummaryFragment)

			presenter.getData()
			initViewsState()
		}

		AppLogger.instance.apply {
			tag("PaymentAccess")
			d("All checks are ok")
		}
	}

	/**
	 * Applies the isKeyboardOpen layout at once with the same targets the animations use: open
	 * means preparation INVISIBLE, translationY 0, keyboard VISIBLE, initiate label GONE and the
	 * amount title.
	 */
	private fun initViewsState() {
		binding?.run {
			layoutAmount.layoutPreparation.visibility = if (isKeyboardOpen) View.INVISIBLE else View.VISIBLE
			val transitionY: Float = if (isKeyboardOpen) {
				KEYBOARD_CLOSED_POSITION_IN_DP
			} else {
				scaleByDensity(KEYBOARD_OPENED_POSITION_IN_DP)
			}
			contentKeyboard.translationY = transitionY
			boxKeyboard.keyboard.visibility = if (isKeyboardOpen) View.VISIBLE else View.INVISIBLE
			initiateLabel.visibility = if (isKeyboardOpen) View.GONE else View.VISIBLE
			textHeader.setText(
				if (isKeyboardOpen) {
					R.string.transfer_amount_title
				} else {
					R.string.transfer_summary_title
				}
			)
		}
	}

	/**
	 * On success, shows a snackbar naming the unverified email. In either case the status panel's
	 * button and tap action are removed, so the send cannot be triggered again from that panel.
	 */
	override fun displayEmailVerificationSentState(sent: Boolean) {
		if (sent) {
			activity?.let {
				CustomSnackbar.show(
					it,
					String.format(
						getString(R.string.settings_email_toast_verif_mail_sended, getUnverifiedUserEmail.unverifiedEmail)
					),
					SnackbarType.SUCCESS,
					-1
				)?.show()
			}
		}

		binding?.statusImageContainer?.setButtonTitle(null)
		binding?.statusImageContainer?.setOnButtonTap(null)
	}

	/**
	 * Error snackbar naming the unverified email; the status panel button stays wired, so the user
	 * can tap it again.
	 */
	override fun notifyEmailVerificationSentError() {
		activity?.let {
			CustomSnackbar.show(
				it,
				String.format(
					getString(R.string.settings_email_toast_verif_mail_not_sended, getUnverifiedUserEmail.unverifiedEmail)
				),
				SnackbarType.ERROR,
				-1
			)?.show()
		}
	}

	/**
	 * Injection runs before super.onAttach, so the lateinit dependencies are set before any
	 * lifecycle code uses them.
	 */
	override fun onAttach(context: Context) {
		FragmentInjector.inject(this)
		super.onAttach(context)
	}

	/**
	 * The summary field and the keyboard's amount field are separate views; each update method
	 * writes one and refits both.
	 */
	override fun updateAmount(amount: String) {
		binding?.layoutAmount?.textAmount?.text = amount
		adjustTextSize()
	}

	override fun updateAmountWithKeyboard(amount: String) {
		binding?.boxKeyboard?.amountKeyboard?.text = amount
		adjustTextSize()
	}

	override fun updateLabel(label: String) {
		binding?.layoutAmount?.labelInput?.setText(label)
	}

	override fun updateTag(tag: Double) {
		setTag(tag)
	}

	/**
	 * An empty name shows the select-account hint instead of a blank field; updateSourceAccount
	 * does the same.
	 */
	override fun updateTargetAccount(name: String) {
		binding?.layoutAmount?.toAccountName?.text =
			if (name.isEmpty()) getString(R.string.transfer_select_account_hint) else name
	}

	override fun updateSourceAccount(name: String) {
		binding?.layoutAmount?.fromAccountName?.text =
			if (name.isEmpty()) getString(R.string.transfer_select_account_hint) else name
	}

	/**
	 * Each field is set back to 80 sp before restoreOriginalTextSize and resizeToFit, so sizing
	 * starts from the same base for every amount rather than from the size left by the previous
	 * one.
	 */
	private fun adjustTextSize() {
		binding?.layoutAmount?.textAmount?.let {
			it.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXTSIZE_AMOUNT.toFloat())
			it.restoreOriginalTextSize()
			it.resizeToFit()
		}
		binding?.boxKeyboard?.amountKeyboard?.let {
			it.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXTSIZE_AMOUNT.toFloat())
			it.restoreOriginalTextSize()
			it.resizeToFit()
		}
	}

	/**
	 * Ends the loading state started by onClickInitiate and opens the credential activity with the
	 * given ids, provider and key.
	 */
	override fun gotoBankCredentialScreen(
		accountGroupId: String,
		channelDefinitionId: String,
		providerModel: ProviderModel?,
		key: Key?
	) {
		displayLoading(false)
		activity?.let {
			// accountGroupId is passed as the connection id. The result arrives under request code 6.
			it.startActivityForResult(
				it.TransferCredentialActivity(
					CredentialDataBundled(
						channelDefinitionId = channelDefinitionId,
						key = key,
						connectionId = accountGroupId,
						providerModel = providerModel
					)
				),
				6
			)
		}
	}

	/**
	 * Fades the erase button in only when it is not visible, the keyboard is open and show is
	 * true. Fades it out when it is visible and show is false. For example, show = true with the
	 * keyboard closed does nothing.
	 */
	override fun showEraseButton(show: Boolean) {
		val eraseAmountView = binding?.boxKeyboard?.eraseLayout ?: return

		if (eraseAmountView.visibility != View.VISIBLE && isKeyboardOpen && show) {
			setVisibilityAnimationListener(
				view = eraseAmountView,
				animation = AlphaAnimation(ALPHA_0, ALPHA_1),
				isFadeOut = false
			)
		} else if (eraseAmountView.visibility == View.VISIBLE && !show) {
			setVisibilityAnimationListener(
				view = eraseAmountView,
				animation = AlphaAnimation(ALPHA_1, ALPHA_0),
				isFadeOut = true
			)
		}
	}

	/**
	 * Disabled means not clickable and drawn at 0.4 alpha; enabled restores 1.0.
	 */
	override fun activateTransferValidationButton(activate: Boolean) {
		binding?.initiateLabel?.run {
			isClickable = activate
			alpha = if (activate) ACTIVATED_ALPHA else DEACTIVATED_ALPHA
		}
	}

	override fun activateAmountValidationButton(activate: Boolean) {
		binding?.keyboard?.applySendEnabled(activate)
	}

	/**
	 * Plays the shake animation on the keyboard amount field.
	 */
	override fun shakeAmount() {
		val animShake = AnimationUtils.loadAnimation(context, R.anim.transfer_shake)
		binding?.boxKeyboard?.amountKeyboard?.startAnimation(animShake)
	}

	/**
	 * Restarts the access check on every resume. The requester is cast to ProcessMarker, marked
	 * running and pointed at this fragment, and the loading state is shown before any result can
	 * arrive. The root view is unlocked at the end.
	 */
	override fun onResume() {
		super.onResume()

		val paymentAccessCheckRequester = paymentAccessCheckRequesterInterface as ProcessMarker
		val accounts = getBankAccounts.getAccounts()

		// Start the payment access check, reporting to this fragment
		paymentAccessCheckRequester.apply {
			isRunning = true
			listener = this@TransferSummaryFragment
			this@TransferSummaryFragment.notifyStartProcess()
			// With no accounts nothing is checked: NoAccountResult is reported at once, which shows
			// the add-bank prompt.
			if (accounts.isEmpty()) {
				listener?.notifyEndProcess(NoAccountResult.INSTANCE)
				stop()
			} else {
				checkAccounts(accounts)
			}
		}
		iActionsFragment.enableRootview(true)
	}

	/**
	 * Hides the label field's soft keyboard; does nothing without an activity, binding or window
	 * token. HIDE_NOT_ALWAYS leaves up a keyboard the user opened explicitly.
	 */
	private fun closeLabelKeyboard() {
		val activity = activity ?: return
		val inputMethodManager: InputMethodManager? = activity.getSystemService(
			Context.INPUT_METHOD_SERVICE
		) as? InputMethodManager

		binding?.let { binding ->
			binding.layoutAmount.labelInput.applicationWindowToken?.let { windowToken ->
				inputMethodManager?.hideSoftInputFromWindow(
					windowToken,
					InputMethodManager.HIDE_NOT_ALWAYS
				)
			}
		}
	}

	/**
	 * Each key press from the amount keyboard goes straight to the presenter.
	 */
	override fun sendKeyboardValue(value: String) {
		presenter.onClickAmountKeyboard(value)
	}

	/**
	 * Tracks the chosen preset with its value under the TAG_VALUE property, then lets the
	 * presenter apply it.
	 */
	override fun sendTagValue(value: String) {
		val tracking = HashMap<String, String>().apply { value?.let { put(propertyKey(PropertyKeys.TAG_VALUE), it) } }
		val tracker = TrackingProperties().apply { putAll(tracking) }
		presenter.trackEvent(R.array.ClickPredefinedAmount, tracker)

		presenter.onClickTag(value)
	}

	/**
	 * Hides the label keyboard and clears pending subscriptions before the fragment leaves the
	 * foreground.
	 */
	override fun onPause() {
		closeLabelKeyboard()
		compositeDisposable.clear()
		super.onPause()
	}

	/**
	 * Dropping the binding turns later callbacks into no-ops. The watcher flag is reset because
	 * the next view needs its own watcher.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		presenter.onDestroyView()
		binding = null
		isLabelWatcherAdded = false
	}

	/**
	 * While display is true, shows the loader in place of the initiate button and disables all
	 * inputs and the parent's navigation; false reverses every change.
	 */
	override fun displayLoading(display: Boolean) {
		binding?.let { binding ->
			binding.loaderView.visibility = if (display) View.VISIBLE else View.GONE
			binding.initiatePaymentButton.visibility = if (!display) View.VISIBLE else View.GONE
			with(binding.layoutAmount) {
				labelInput.isEnabled = !display
				textAmount.isEnabled = !display
				binding.boxKeyboard.eraseLayout.isEnabled = !display
				binding.initiateLabel.isEnabled = !display
				fromLayout.isEnabled = !display
				toLayout.isEnabled = !display
			}
			iActionsFragment.enableNavigation(!display)
		}
	}

	/**
	 * Positions are in dp before scaling, durations in ms and TEXTSIZE_AMOUNT in sp; the two
	 * property names are the ObjectAnimator targets.
	 */
	companion object {
		private const val ACTIVATED_ALPHA = 1.0f
		private const val ALPHA_0 = 0.0f
		private const val ALPHA_1 = 1.0f
		private const val DEACTIVATED_ALPHA = 0.4f
		private const val KEYBOARD_CLOSED_POSITION_IN_DP = 0.0f
		private const val KEYBOARD_OPENED_POSITION_IN_DP = 360
		private const val KEYBOARD_TRANSITION_DURATION_IN_MS = 350
		private const val TEXTSIZE_AMOUNT = 80
		private const val TRANSLATION_X = "translationX"
		private const val TRANSLATION_Y = "translationY"

		/**
		 * The flag is read back in onCreateView and defaults to false when the argument is
		 * missing.
		 */
		fun newInstance(isKeyboardOpen: Boolean): TransferSummaryFragment {
			val transferSummaryFragment = TransferSummaryFragment()
			val bundle = Bundle()
			bundle.putBoolean("isKeyboardOpen", isKeyboardOpen)
			transferSummaryFragment.arguments = bundle
			return transferSummaryFragment
		}
	}
}
