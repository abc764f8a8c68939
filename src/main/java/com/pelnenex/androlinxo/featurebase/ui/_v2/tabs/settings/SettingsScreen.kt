package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings

import android.text.SpannableString
import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowSingleScreen
import model2.StringHolder
import io.reactivex.Observable
import app.account.view.CytaVoEntry

/**
 * Settings screen.
 *
 * @property screenData a [SettingsScreenScreenData ] stream emitting data displayed in the settings screen.
 * @property eventHandler  an [SettingsWorkflow ] for receiving events from the settings screen.
 * @see WorkflowSingleScreen<SettingsScreenScreenData, Events>
 */
class SettingsScreen(
    screenData: Observable<SettingsScreen.SettingsScreenScreenData>,
    eventHandler: SettingsWorkflow
) : WorkflowSingleScreen<SettingsScreen.SettingsScreenScreenData, SettingsScreen.Events>(
    KEY,
    screenData,
    eventHandler
) {

    /**
     * KEY is passed to WorkflowSingleScreen as this screen's key. As a const it is a compile-time
     * constant that other code can use without an instance.
     */
    companion object {
        /**
         * Settings screen key.
         */
        const val KEY = "SETTINGS"
    }

    /**
     * Actions and clicks in settings screen.
     */
    interface Events {
        /**
         * Handle user properties updated event.
         */
        fun onUserPropertiesUpdated()

        /**
         * Handle deals updated event.
         */
        fun onDealsUpdated()

        /**
         * Handle Accounts (settings) updated event.
         */
        fun onAccountsUpdated()

        /**
         * Handle UserProfile (settings) updated event.
         */
        fun onUserProfileInfoUpdated()

        /**
         * On logout action.
         */
        fun onLogout()

        /**
         * On Delete Account user action.
         */
        fun onDeleteAccount()

        /**
         * On App user action.
         */
        fun onAppClick()

        /**
         * On Platypus user action.
         */
        fun onPlatypusClick()

        /**
         * On Sync user action.
         */
        fun onSyncClick()

        /**
         * On Terms user action.
         */
        fun onTermsClick()

        /**
         * On Slide Show user action.
         */
        fun onSlideShowClick()

        /**
         * On Legal user action.
         */
        fun onLegalClick()

        /**
         * On Confidentiality Policy user action.
         */
        fun onConfidentialityPolicyClick()

        /**
         * On Settings Account user action.
         */
        fun onSettingsAccountsClick(extras: Map<String, Any>)

        /**
         * On Settings Notification user action.
         */
        fun onSettingsNotificationClick(extras: Map<String, Any>)

        /**
         * On Settings Pin user action.
         */
        fun onSettingsPinClick()

        /**
         * On Settings Secret Question user action.
         */
        fun onSettingsSecretQuestionClick()

        /**
         * On Settings Email user action.
         */
        fun onSettingsEmailClick(extras: Map<String, Any>)

        /**
         * On Settings Credit user action.
         */
        fun onSettingsCreditsClick()

        /**
         * On Settings Category user action.
         */
        fun onSettingsCategoryClick()

        /**
         * On Settings Help user action.
         */
        fun onSettingsHelpClick()

        /**
         * On Settings Connexion Logs user action.
         */
        fun onSettingsConnexionLogsClick()

        /**
         * On Settings Views user action.
         */
        fun onSettingsViewsClick()

        /**
         * On Settings Views Selection user action.
         */
        fun onSettingsViewsSelectionClick()

        /**
         * On View Attached user action.
         */
        fun onViewAttached()

        /**
         * On Settings Bank Account user action.
         */
        fun onSettingsBankAccountClick(extras: Map<String, Any>)

        /**
         * On Settings Account Group user action.
         */
        fun onSettingsAccountGroupClick(extras: Map<String, Any>)

        /**
         * On Settings Premium user action.
         */
        fun onSettingsPremiumClick(extras: Map<String, Any>)

        /**
         * On Settings Cnil user action.
         */
        fun onSettingsCnilClick()

        /**
         * On Settings Optins user action.
         */
        fun onSettingsOptinsClick()

        /**
         * On Settings Sponsorship  user action.
         */
        fun onSettingsSponsorshipClick()

        /**
         * On Settings Security  user action.
         */
        fun onSettingsSecurityClick()

        /**
         * On Activate suggestion user action.
         */
        fun onActivateSuggestion(suggestionEnable: Boolean)

        /**
         * On Manage Beneficiaries user action.
         */
        fun onManageBeneficiariesClick()

        /**
         * On Activate Braze content cards user action.
         */
        fun onActivateBrazeContentCards(settingsBrazeContentCardsSwitchValue: Boolean)

        /**
         * On Activate screenshots user action.
         */
        fun onActivateScreenshots(settingsScreenshotsSwitchValue: Boolean)

        /**
         * On Pin defined user action.
         */
        fun onPinDefined(event: StringHolder)
    }

    /**
     * Data for the settings screen.
     *
     * @property emailValueText Email address in settings
     * @property versionName Application version spannable string
     * @property secretQuestionValue Value of secret question text in settings
     * @property isSuggestionActivated whether suggestions are activated
     * @property displayBrazeContentCards boolean used to activate braze content cards switch
     * @property displayViewsOptin boolean used to display the views optin
     * @property secureFlag Boolean used to manage status of screenshot settings
     * @property sharingTitle Sharing title in settings
     * @property premiumValue Premium value in settings
     * @property syncButtonEnabled boolean used to manage status of sync button in settings
     * @property viewsInfo details about the personalized views
     */
    data class SettingsScreenScreenData(
        val emailValueText: String? = null,
        val versionName: SpannableString? = null,
        val secretQuestionValue: String? = null,
        val isSuggestionActivated: Boolean? = null,
        val displayBrazeContentCards: Boolean? = null,
        val displayViewsOptin: Boolean? = null,
        val secureFlag: Boolean? = null,
        val sharingTitle: String? = null,
        val premiumValue: String? = null,
        val syncButtonEnabled: Boolean? = null,
        val viewsInfo: SettingsViewsSelectionInfo? = null
    )

    /**
     * Details about the active personalized views.
     *
     * @property isAllFiltered if all personalized views is selected or not
     * @property views list of personalized views
     */
    data class SettingsViewsSelectionInfo(
        val views: List<CytaVoEntry>,
        val isAllFiltered: Boolean
    )
}
