/*
 * Defines the outputs a state machine can emit for a receiver to act on, such as launching
 * activities, web views, dialogs, connection flows and logout. Each output is a value whose fields
 * tell the receiver what to start. Objects carry no data, while data classes compare by their
 * fields, so two outputs built with the same arguments are equal.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2

import android.app.Activity
import android.net.Uri
import com.braze.models.cards.Card
import com.pelnenex.androlinxo.featurebase.ui._v2.core.FSMOutput
import com.pelnenex.api.v2.core.auth.AuthCookie
import addaccount.AddAccountParams
import app.rating2.RatingTriggerParams
import tracking.TrackingOrigin
import sentinels.PremiumDialogType

/**
 * Sealed, so a when over MainOutput can list its subtypes without an else branch.
 */
sealed class MainOutput : FSMOutput {

    /**
     * extras and dialogDisplay default to null, so callers can pass only the activity class.
     */
    data class LaunchActivity(
        val activity: Class<out Activity>,
        val extras: Map<String, Any>? = null,
        val dialogDisplay: Boolean? = null
    ) : MainOutput()

    /**
     * Unlike LaunchActivity, the target is named by a string and extras are required; uri defaults
     * to Uri.EMPTY rather than null.
     */
    data class LaunchActivityWithExtras(
        val classRef: String,
        val extras: Map<String, Any>,
        val uri: Uri = Uri.EMPTY
    ) : MainOutput()

    /**
     * uri is nullable here, so a receiver must handle null rather than an empty Uri.
     */
    data class LaunchSearch(
        val extras: Map<String, Any>,
        val uri: Uri? = null
    ) : MainOutput()

    /**
     * Event used to launch External WebView
     */
    data class LaunchWebView(
        val url: String,
        val actionMode: Int? = null,
        val cookie: AuthCookie? = null
    ) : MainOutput()

    /**
     * Event used to launch External WebView with extras
     */
    data class LaunchWebViewWithExtras(
        val extras: Map<String, Any>,
        val url: String
    ) : MainOutput()

    data class LaunchInApp(
        val origin: TrackingOrigin,
        val extras: Map<String, Any>? = null
    ) : MainOutput()

    data class ShowRatingPopup(
        val ratingTriggerParams: RatingTriggerParams
    ) : MainOutput()

    object ContactSupport : MainOutput()

    object Help : MainOutput()

    object Share : MainOutput()

    object LaunchProfessionalWidget : MainOutput()

    /**
     * Event used to launch item menu
     */
    data class LaunchItemMenu(
        val state: State
    ) : MainOutput()

    object LaunchApp : MainOutput()

    object LaunchAdditionalInformationSummary : MainOutput()

    data class RedirectToAccountSettings(val bankAccountId: String, val openClosePopup: Boolean) :
        MainOutput()

    data class PremiumDialog(val premiumDialogType: PremiumDialogType) : MainOutput()

    object CytaVo : MainOutput()

    /**
     * Both ids are optional but trackingOrigin is required; because it follows defaulted
     * parameters, a caller passing only it must use a named argument.
     */
    data class AddConnection(
        val providerId: String? = null,
        val channelDefinitionId: String? = null,
        val trackingOrigin: TrackingOrigin
    ) : MainOutput()

    data class DrabeRel(val addAccountParams: AddAccountParams) : MainOutput()

    data class SetCredentials(
        val bankConnectionId: String,
        val channelDefinitionMode: String
    ) : MainOutput()

    data class LaunchSync(val bankConnectionId: String) : MainOutput()

    /**
     * Same fields as SetCredentials, plus a required trackingOrigin.
     */
    data class UpdateCredentials(
        val bankConnectionId: String,
        val channelDefinitionMode: String,
        val trackingOrigin: TrackingOrigin
    ) : MainOutput()

    object LaunchTransferTab : MainOutput()

    object LaunchChangeEmailDialogBuilder : MainOutput()

    object PlatypusDebug : MainOutput()

    /**
     * Implements FSMOutput directly rather than MainOutput, so a when over MainOutput does not
     * include it; data class equality compares onValid by reference.
     */
    data class AskFlagSecurePopup(val onValid: () -> Unit) : FSMOutput

    data class UpdateFlagSecure(val addFlagSecure: Boolean) : MainOutput()

    object HandleGlobalBackPress : MainOutput()

    /**
     * Like AskFlagSecurePopup, this sits outside the MainOutput hierarchy.
     */
    data class Logout(val displayPopupViolation: Boolean = false) : FSMOutput

    /**
     * onValid is nullable, so a receiver must check it before invoking.
     */
    data class LogoutPopup(val title: String, val onValid: (() -> Unit)?) : FSMOutput

    /**
     * Carries a Braze content card and is also outside the MainOutput hierarchy.
     */
    data class LaunchContentCardsLink(val card: Card) : FSMOutput
}
