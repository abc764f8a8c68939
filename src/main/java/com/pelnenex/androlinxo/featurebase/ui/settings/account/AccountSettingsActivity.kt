/*
 * Hosts the account detail screen and turns its events into navigation. onCreate checks that the
 * layout holds the fragment container and progress bar, passes the root to the base activity and
 * reads the account id and flags from the intent. With an id, it creates the presenter and, on a
 * fresh start, adds an AccountDetailFragment carrying those values; without an id, it finishes.
 * The three handle methods map credential UI models, additional-information actions and AISP
 * loading states to LoginNavigator screens, presenter coroutines or an error dialog. The presenter
 * field is the shared state: while it is null, AISP redirects and additional-information actions
 * do nothing beyond a log.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.account

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.commit

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.components.ProgressBar
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.MainPelnenexActivity

import account.SyncStatusChecker
import accountdetail.AccountDetailActivityUIModel
import app.accountdetail.AccountDetailFragment
import app.accountdetail.AccountSettingsPresenter
import app.accountdetail.ActionMarker
import com.pelnenex.androlinxo.featurebase.ui._v2.AISPOptionsLoadingState
import app.accountdetail.SetCredentialEmbedded
import app.accountdetail.SetCredentialRedirect
import app.accountdetail.SheetMarker
import app.accountdetail.TypedListE
import app.accountdetail.UpdateCredentialEmbedded
import app.accountdetail.UpdateCredentialRedirect
import additionalinfo.model.ActionCardDetails
import additionalinfo.model.ConnectionAction
import additionalinfo.model.ExtendedAction
import app.accountdetail.FetchAispOptionsLambda
import app.accountdetail.UpdateCredentialHandler
import app.accountdetail.checkCredentialRedirectAction
import app.accounts.detail2.ActionDispatcher
import app.peltatix.AispParams
import app.peltatix.AispSession
import app.base2.UpdateCredentialEmbeddedInfo
import app.base2.UpdateCredentialRedirectInfo
import logging.AppLogger
import app.braze.AppToAppLauncher
import app.braze.LoginNavigator
import app.braze.Navigator
import app.dialog.ResourceProvider
import app.ui.DialogButton
import app.ui.DialogHelper
import androidx.viewbinding.ViewBindings

import javax.inject.Inject

import kotlinx.coroutines.launch

class AccountSettingsActivity : BaseSlidingPanelActivity(), ActionMarker, SheetMarker {

    /**
     * These lateinit fields must be injected before any handler runs; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var res: ResourceProvider

    @Inject
    lateinit var hasBankConnectionRunning: SyncStatusChecker

    /**
     * This stays null when the intent carries no account id, so every use checks it first.
     */
    var presenter: AccountSettingsPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The two lookups only check that the views exist and throw naming any missing id; their
        // results are not kept.
        val view =
            layoutInflater.inflate(R.layout.settings_account_detail_activity, null, false)
        ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragment_account_detail)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fragment_account_detail)}")
        ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_load)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.pb_load)}")

        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        onCreate(view as LinearLayout, savedInstanceState)
        // A missing boolean extra counts as false.
        val accountId: String? = intent.getStringExtra("editAccountId")
        val isNewAccount =
            intent.getBooleanExtra("editAccountFromEditView", false)
        val pendingCloseDialog =
            intent.getBooleanExtra("openClosePopup", false)
        if (accountId != null) {
            presenter = AccountSettingsPresenter(this)
            // On restore, the presenter is recreated but no fragment is added, since the fragment
            // manager restores the earlier one and adding again would stack a duplicate.
            if (savedInstanceState != null) return
            // allowStateLoss lets the commit go through even if the activity state has already
            // been saved.
            supportFragmentManager.commit(allowStateLoss = true) {
                add(
                    R.id.fragment_account_detail,
                    AccountDetailFragment().apply {
                        this.accountId = accountId
                        this.isNewAccount = isNewAccount
                        this.pendingCloseDialog = pendingCloseDialog
                    }
                )
            }
        } else {
            finish()
        }
    }

    override fun finish() {
        // Every close path, including a missing account id, reports this result to the caller.
        setResult(MainPelnenexActivity.ACCOUNT_SETTINGS_RESULT_CODE)
        super.finish()
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is rebuilt on every resume, not just once in onCreate.
        initToolBar(null, null, false)
    }

    /**
     * Loading has no visible effect here. Loaded hands the app-to-app options to AppToAppLauncher,
     * whose callback passes the chosen mode to an ActionDispatcher. Error shows a single OK button
     * whose handler only closes the dialog.
     */
    fun handleAispOptionsLoadingState(aispOptionsLoadingState: AISPOptionsLoadingState) {
        when (aispOptionsLoadingState) {
            is AISPOptionsLoadingState.Loading -> {}

            is AISPOptionsLoadingState.Loaded -> {
                AppToAppLauncher.launch(
                    this,
                    aispOptionsLoadingState.appToAppOptions,
                ) { mode -> ActionDispatcher(this, 23).invoke(mode) }
            }

            is AISPOptionsLoadingState.Error -> {
                DialogHelper.showDialog(
                    this,
                    getString(R.string.loginprocess_add_bank_id_redirect_redirect_error),
                    arrayListOf(DialogButton(getString(R.string.ok), null) { _, _ -> })
                )
            }
        }
    }

    /**
     * Every branch quietly does nothing when the credential info is not the expected subtype or a
     * required value is null. Navigator is cast to LoginNavigator, so any other injected Navigator
     * throws ClassCastException here.
     */
    fun handleAccountDetailUiModel(accountDetailActivityUIModel: AccountDetailActivityUIModel) {
        when (accountDetailActivityUIModel) {
            is SetCredentialEmbedded ->
                (accountDetailActivityUIModel.updateCredentialInfo as? UpdateCredentialEmbeddedInfo)
                    ?.credentialDataBundled?.let {
                        (navigator as LoginNavigator).startCredentialActivity(
                            this,
                            24565,
                            it,
                            hasBankConnectionRunning
                        )
                    }

            is SetCredentialRedirect -> {
                val updateCredentialInfo =
                    (accountDetailActivityUIModel.updateCredentialInfo as? UpdateCredentialRedirectInfo)
                        ?: return
                // In this branch, a missing provider or channel id returns without a log, unlike
                // the UpdateCredentialRedirect branch.
                val providerId = updateCredentialInfo.providerId ?: return
                val channelId = updateCredentialInfo.channelDefinitionId ?: return
                (navigator as LoginNavigator).startUpdateCredentialRedirect(
                    this,
                    providerId,
                    channelId,
                    updateCredentialInfo.connectionId,
                    hasBankConnectionRunning
                )
            }

            is UpdateCredentialEmbedded -> {
                val credentialData =
                    (accountDetailActivityUIModel.updateCredentialInfo as? UpdateCredentialEmbeddedInfo)
                        ?.credentialDataBundled ?: return
                val providerModel = credentialData.providerModel
                val key = credentialData.key
                val channelId = credentialData.channelDefinitionId
                val connectionId = credentialData.connectionId
                // All four values must be present; if any is null, no screen opens and nothing is
                // logged.
                if (providerModel != null && key != null && channelId != null && connectionId != null) {
                    (navigator as LoginNavigator).startAccountGroupActivity(
                        activity = this,
                        requestCode = 213,
                        providerData = providerModel,
                        connectionId = channelId,
                        key = key,
                        accountGroupId = connectionId,
                        statusHistoryData = credentialData.credentials,
                        hasBankConnectionRunning = hasBankConnectionRunning,
                    )
                }
            }

            is UpdateCredentialRedirect -> {
                val updateCredentialInfo =
                    (accountDetailActivityUIModel.updateCredentialInfo as? UpdateCredentialRedirectInfo)
                        ?: return
                // Each missing id is logged before returning, so the AISP log shows which value
                // stopped the flow.
                val providerId = updateCredentialInfo.providerId ?: run {
                    AppLogger.logger.log("AISP Flow - AISPParams : error in AccountSettingsActvity, providerId is null")
                    return
                }
                val channelId = updateCredentialInfo.channelDefinitionId ?: run {
                    AppLogger.logger.log("AISP Flow - AISPParams : error in AccountSettingsActvity, channelDefinitionId is null")
                    return
                }
                val connectionId = updateCredentialInfo.connectionId
                if (connectionId != null) {
                    val redirectApp = res.getString(R.string.app_scheme_aisp) + "://"
                    val aispParams = AispParams(providerId, channelId, connectionId, redirectApp)
                    AppLogger.logger.log("AISP Flow - AISPParams : $aispParams")
                    val activePresenter = presenter
                    if (activePresenter != null) {
                        // The loading state is shown and the session written before the fetch
                        // coroutine is launched, so the session is already stored when the fetch
                        // runs.
                        handleAispOptionsLoadingState(AISPOptionsLoadingState.Loading)
                        activePresenter.storeAISPSession.write(
                            AispSession(providerId, channelId, connectionId)
                        )
                        activePresenter.launch {
                            FetchAispOptionsLambda(activePresenter, aispParams)()
                        }
                        // Returning here skips the error log below, which only runs on the failure
                        // paths.
                        return
                    }
                }
                // Reached when the connection id is missing or no presenter is available
                AppLogger.logger.log("AISP Flow - AISPParams : error in AccountSettingsActvity, connectionId is null")
            }
        }
    }

    fun handleAdditionalInformationAction(additionalInformationAction: ActionCardDetails) {
        // Without a presenter, neither action type does anything.
        val activePresenter = presenter ?: return
        when (additionalInformationAction) {
            is ExtendedAction -> {
                val connectionId = additionalInformationAction.connectionId
                val channelMode = additionalInformationAction.channelMode
                activePresenter.launch {
                    // A null connection id is passed on as an empty string, not rejected.
                    activePresenter.checkCredentialRedirectAction(connectionId ?: "", channelMode)
                }
            }

            is ConnectionAction -> {
                val connectionId = additionalInformationAction.connectionId
                val channelMode = additionalInformationAction.channelMode
                activePresenter.launch {
                    UpdateCredentialHandler(activePresenter, connectionId ?: "", channelMode).invoke()
                }
            }
            else -> {}
        }
    }
}
