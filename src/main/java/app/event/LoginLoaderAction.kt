/*
 * Reacts to values handed to an (Any?) -> Unit observer by updating a LoginLoaderFragment, with
 * the constructor id choosing the behaviour. Id 0 drives the loader screen from login events: the
 * loading state, progress captions, error messages, hand-off to a challenge, and the animated move
 * to the second step. Id 1 turns an AuthResult into an error status or a bank sync, id 2 backs out
 * of the flow, and any other id exits the login process. Most branches dereference
 * fragment.binding with !!, so they throw if invoked while the binding is null.
 */
package app.event

import android.net.Uri
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.peltatix.AuthFailed
import app.peltatix.AuthResult
import app.peltatix.AuthenticatedResult
import androidx.interpolator.view.animation.FastOutSlowInInterpolator as AnimInterpolator
import app.backpress.LoginProcessNavigator
import app.callbacks.SwitchRunnable
import compat.ColorResolver
import logging.AppLogger
import events.EventsRepository
import com.pelnenex.domain.provider.ChannelDefinitionCredential
import app.tracking3.TrackerManager
import com.pelnenex.gwt.rpc.client.dto.account.OperationUpdateInfoType
import com.transitionseverywhere.ArcMotion
import com.transitionseverywhere.ChangeBounds
import com.transitionseverywhere.Slide
import com.transitionseverywhere.Transition
import com.transitionseverywhere.TransitionManager
import com.transitionseverywhere.TransitionSet
import com.pelnenex.androlinxo.featurebase.R

/**
 * The id is fixed for the instance, so one instance always takes the same top-level branch.
 */
class LoginLoaderAction(private val fragment: LoginLoaderFragment, private val id: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(id){
            // This when has no else, so any value of a type not listed here is ignored.
            0 -> when (p1) {
                // EMPTY is matched by equality before the general NoEvent type check; in the other
                // order EMPTY would exit the login process instead of showing the loading state.
                NoEvent.EMPTY -> {
                    fragment.binding!!.leftIcon.setImageDrawable(ColorResolver.getDrawable(fragment.res.context, R.drawable.bg_circle_sync))
                    fragment.binding!!.thirdText.setTextColor(ColorResolver.getColor(fragment.res.context, R.color.primaryPositive))
                    fragment.binding!!.thirdText.text = fragment.getString(R.string.loginprocess_loader_caption)
                    fragment.binding!!.fourthText.text = null
                    fragment.binding!!.progressBar.visibility = View.INVISIBLE
                    // With no context attached the drawable stays null, so rightIcon is cleared
                    // and start() is skipped by the safe call.
                    fragment.loaderDrawable = if (fragment.context != null) AnimatedVectorDrawableCompat.create(fragment.context!!, R.drawable.loginprocess_progressbar_anim_vector) else null
                    fragment.binding!!.rightIcon.visibility = View.VISIBLE
                    fragment.binding!!.rightIcon.setImageDrawable(fragment.loaderDrawable)
                    fragment.loaderDrawable?.start()
                }
                is NoEvent -> {
                    (fragment.activityViewModel?.providerStore as EventsRepository?)?.restorePolling()
                    (fragment.fragmentStepActions.navigator as LoginProcessNavigator).exitLoginProcess()
                }
                is GoToSecondStep -> {
                    fragment.startSecondStepTransitions()
                    AppLogger.log("startSecondStepTransitions")
                    val layout = fragment.binding!!.rootLayout
                    // Four transitions run together: a 500 ms arc for moved views, a 300 ms slide
                    // of the bottom bar, and end-side slides of the description (starting at 500
                    // ms, ending at 800 ms) and the title (starting at 600 ms, ending at 900 ms).
                    val transitionSet = TransitionSet()
                    val changeBounds: Transition = ChangeBounds()
                    changeBounds.setPathMotion(ArcMotion())
                    changeBounds.setDuration(500L)
                    changeBounds.setInterpolator(AnimInterpolator())
                    val withBounds = transitionSet.addTransition(changeBounds)
                    val bottomBarSlide: Transition = Slide()
                    bottomBarSlide.setDuration(300L)
                    bottomBarSlide.addTarget(R.id.vBottomBar)
                    bottomBarSlide.setInterpolator(AnimInterpolator())
                    val withBottomBar = withBounds.addTransition(bottomBarSlide)
                    val titleSlide: Transition = Slide(Gravity.END)
                    titleSlide.setDuration(300L)
                    titleSlide.setStartDelay(600L)
                    titleSlide.addTarget(R.id.tvBottomBarTitle)
                    val withTitle = withBottomBar.addTransition(titleSlide)
                    val descriptionSlide: Transition = Slide(Gravity.END)
                    descriptionSlide.setDuration(300L)
                    descriptionSlide.setStartDelay(500L)
                    descriptionSlide.addTarget(R.id.tvBottomBarDescription)
                    // The delayed transition records the layout as it is now, so it must start
                    // before the constraint and visibility changes below; those changes are what
                    // it animates.
                    TransitionManager.beginDelayedTransition(layout, withTitle.addTransition(descriptionSlide))
                    // Dock the loader in the bottom bar, between the margin and the title
                    val constraintSet = ConstraintSet()
                    // Cloning the current constraints means only rlLoader's anchors change; the
                    // rest of the layout keeps its constraints.
                    constraintSet.clone(fragment.binding!!.rootLayout)
                    constraintSet.clear(R.id.rlLoader, ConstraintSet.TOP)
                    constraintSet.clear(R.id.rlLoader, ConstraintSet.END)
                    constraintSet.connect(R.id.rlLoader, ConstraintSet.START, R.id.sBottomBarMargin, ConstraintSet.END)
                    constraintSet.connect(R.id.rlLoader, ConstraintSet.END, R.id.tvBottomBarTitle, ConstraintSet.START)
                    constraintSet.applyTo(fragment.binding!!.rootLayout)
                    fragment.binding!!.bottomBar.visibility = View.VISIBLE
                    fragment.binding!!.bottomBarTitle.visibility = View.VISIBLE
                    fragment.binding!!.bottomBarDescription.visibility = View.VISIBLE
                    fragment.binding!!.firstStepContent.visibility = View.GONE
                    // The runnable is posted at 600 ms, together with the title slide's start
                    // delay, and is stored in pendingRunnable in the same step it is posted.
                    fragment.handler.postDelayed(SwitchRunnable(20, p1, fragment).also { fragment.pendingRunnable = it }, 600L)
                }
                is ErrorEvent -> {
                    // The loader icon is hidden first so the status shown next replaces the
                    // spinner.
                    fragment.binding!!.rightIcon.visibility = View.INVISIBLE
                    // A null errorType becomes -1 and falls to the else branch, as does any value
                    // the table maps outside 1 to 10; the first three cases share one title, and 4
                    // to 10 plus else share the generic title with different messages.
                    when (p1.errorType?.let { ErrorTypeMapping.`$EnumSwitchMapping$0`[it.ordinal] } ?: -1) {
                        1 -> fragment.showStatus(fragment.getString(R.string.loginprocess_loader_error_invalid_credentials_or_auth_title),
                                fragment.getString(R.string.loginprocess_loader_error_auth_message))
                        2 -> fragment.showStatus(fragment.getString(R.string.loginprocess_loader_error_invalid_credentials_or_auth_title),
                                fragment.getString(R.string.loginprocess_loader_error_invalid_credentials_message))
                        3 -> fragment.showStatus(fragment.getString(R.string.loginprocess_loader_error_service_unavailable_title),
                                fragment.getString(R.string.loginprocess_loader_error_service_unavailable_message))
                        4 -> fragment.showStatus(fragment.getString(R.string.loginprocess_loader_error_other_title),
                                fragment.getString(R.string.loginprocess_loader_error_too_many_attempts_message))
                        5 -> fragment.showStatus(fragment.getString(R.string.loginprocess_loader_error_other_title),
                                fragment.getString(R.string.loginprocess_loader_error_password_change_required_message))
                        6 -> fragment.showStatus(fragment.getString(R.string.loginprocess_loader_error_other_title),
                                fragment.getString(R.string.loginprocess_loader_error_user_action_required_message))
                        7 -> fragment.showStatus(fragment.getString(R.string.loginprocess_loader_error_other_title),
                                fragment.getString(R.string.loginprocess_loader_error_challenge_required_message))
                        8 -> fragment.showStatus(fragment.getString(R.string.loginprocess_loader_error_other_title),
                                fragment.getString(R.string.loginprocess_loader_error_challenge_timeout_message))
                        9 -> fragment.showStatus(fragment.getString(R.string.loginprocess_loader_error_other_title),
                                fragment.getString(R.string.loginprocess_loader_error_challenge_failed_message))
                        10 -> fragment.showStatus(fragment.getString(R.string.loginprocess_loader_error_other_title),
                                fragment.getString(R.string.loginprocess_loader_error_challenge_cancelled_message))
                        else -> fragment.showStatus(fragment.getString(R.string.loginprocess_loader_error_other_title),
                                fragment.getString(R.string.loginprocess_loader_error_other_message))
                    }
                }
                is GoToChallenge -> {
                    // Because of type erasure, the list cast does not check its elements, so an
                    // element of another type fails only when it is read.
                    @Suppress("UNCHECKED_CAST")
                    (fragment.fragmentStepActions.navigator as LoginProcessNavigator).startChallenge(p1.challengeInfo.connectionId,
                            p1.challengeInfo.embeddedChannelDefinitionId, p1.challengeInfo.challengeCredentials as List<ChannelDefinitionCredential>, p1.challengeInfo.operationUpdateValues, null)
                }
                is SynchronizationUpdate -> fragment.binding!!.fourthText.text =
                        fragment.getString(when (p1.operationType) {
                            // Each known operation type gets its own caption in fourthText; any
                            // type not listed shows the ReadingAccountList caption.
                            OperationUpdateInfoType.Started -> R.string.accountevent_Started
                            OperationUpdateInfoType.LoggingIn -> R.string.accountevent_LoggingIn
                            OperationUpdateInfoType.CredentialsValidated -> R.string.accountevent_CredentialsValidated
                            OperationUpdateInfoType.LoggedIn -> R.string.accountevent_LoggedIn
                            OperationUpdateInfoType.ReadingAccountList -> R.string.accountevent_ReadingAccountList
                            OperationUpdateInfoType.ReadingAccount -> R.string.accountevent_ReadingAccount
                            OperationUpdateInfoType.FinishedAccount -> R.string.accountevent_FinishedAccount
                            OperationUpdateInfoType.AccountFailure -> R.string.accountevent_AccountFailure
                            OperationUpdateInfoType.AccountNotFound -> R.string.accountevent_AccountNotFound
                            OperationUpdateInfoType.TransactionsRead -> R.string.accountevent_TransactionsRead
                            OperationUpdateInfoType.LoggingOut -> R.string.accountevent_LoggingOut
                            OperationUpdateInfoType.ChallengeRequested -> R.string.accountevent_ChallengeRequested
                            else -> R.string.accountevent_ReadingAccountList
                        })

            }
            // Handles the result of the external authentication, as published on a view model's
            // authResult.
            1 -> {
                // A value that is not an AuthResult returns silently, leaving the screen
                // unchanged.
                val authResult = p1 as? AuthResult ?: return
                when (authResult) {
                    is AuthFailed -> {
                        AppLogger.log("AISP Flow - Sync state : FailedToAuthenticate")
                        fragment.showStatus(
                                fragment.getString(R.string.loginprocess_loader_error_invalid_credentials_or_auth_title),
                                fragment.getString(R.string.loginprocess_loader_error_auth_message))
                    }
                    is AuthenticatedResult -> {
                        AppLogger.log("AISP Flow - Sync state : Authenticated")
                        // For a deeplink ending in ?connection_id=42 this gives "42"; without the
                        // parameter it is null. It is used twice: startBankSync gets whether it is
                        // present, and syncConnection gets the value itself.
                        val accountUid = Uri.parse(authResult.redirectDeeplink).getQueryParameter("connection_id")
                        // If sessionReader or its result is null, every session value below is
                        // null. The provider id then becomes null, and the channel definition id
                        // becomes "".
                        val session = fragment.sessionReader?.read()
                        (fragment.tracker as TrackerManager).track(R.array.AccountGroupCredentialsEntered)
                        fragment.viewModel.startBankSync(session?.providerId, session?.authenticationMode, accountUid != null)
                        fragment.activityViewModel?.sourceName = session?.linkedConnectionId
                        // toLongOrNull turns a provider id that is not numeric into null instead
                        // of throwing.
                        fragment.activityViewModel?.loadProviderModel(session?.providerId?.toLongOrNull(), session?.channelDefinitionId.orEmpty(), "REDIRECT")
                        // The connection sync is started after startBankSync and loadProviderModel
                        // have been called with the same session values.
                        fragment.viewModel.startAddBankSync.syncConnection(fragment.activityViewModel?.buildParams(), accountUid)
                    }

                }

            }
            // The navigator's pendingKey is cleared even when the activity is null and no back
            // press is delivered.
            2 -> {
                (fragment.fragmentStepActions.navigator as LoginProcessNavigator).pendingKey = null
                fragment.activity?.onBackPressed()
            }
            else -> {
                (fragment.activityViewModel?.providerStore as EventsRepository?)?.restorePolling()
                (fragment.fragmentStepActions.navigator as LoginProcessNavigator).exitLoginProcess()
            }
        }
    }

}
