/*
 * Each instance is a one-argument callback whose behaviour is fixed at construction by a type
 * code, and it works on the redirect fragment's binding, tracker, viewModel and activityViewModel.
 * CONTINUE tracks the bank choice and consent, then starts the AISP flow from the selected
 * provider and source id. ERROR takes a Model: it may launch app-to-app authentication, builds a
 * styled summary of owner and accounts for the title, and shows an error dialog. MODEL fills the
 * header, avatars and buttons from a ProviderModel, and BANK_ID tracks the choice and navigates
 * on. The fallback branch tracks, and for two modes also stores, an AuthenticationMode.
 */
package app.teltatix.redirect

import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.peltatix.AispParams
import app.peltatix.AuthenticationMode
import app.braze.AppToAppLauncher
import app.backpress.LoginProcessNavigator
import app.bank.nav.LoginProcessViewModel
import compat.ColorResolver
import app.image.ImageLoader
import app.launch.AppUtils
import app.callbacks2.DialogButtonList
import logging.AppLogger
import app.provider.ProviderModel
import app.tracking3.PropertyKeys
import app.text.CommonUtils
import app.tracking3.StrictStringMap
import app.tracking3.TrackerManager
import app.tracking3.TrackingParams
import app.ui.DialogButton
import app.ui.DialogHelper
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.teltatix.LoginProcessTeltaTixKey

/**
 * The argument must match type: a View for CLICK_SUPPORT, CONTINUE and BANK_ID, Model? for ERROR,
 * ProviderModel? for MODEL and AuthenticationMode for any other code, or the cast throws.
 */
class ClickHandler(val fragment: TeltaTixRedirectFragment, val type: Int) : (Any?) -> Unit {
	override fun invoke(it: Any?) {
		when (type) {
			CLICK_SUPPORT -> {
				// The View itself is not used; the cast only enforces the argument type and throws
				// on null or any other type.
				it as View
				val activity = fragment.activity
				// With no attached activity the click does nothing.
				if (activity != null) {
					AppUtils.launchUrl(
						activity,
						emptyMap(),
						"https://legal.bankapp.example/legal/fr/data.html"
					)
				}
			}

			CONTINUE -> {
				it as View
				// Without a provider the progress bar and forward button are hidden and the
				// navigator's login error handling runs instead.
				val providerModel = fragment.activityViewModel.providerModelLiveData.value
				if (providerModel != null) {
					val sourceId = fragment.activityViewModel.sourceId
					// A null sourceId only logs, so no tracking is sent and no flow is started.
					if (sourceId != null) {
						val selectedProvider = fragment.activityViewModel.providerModelLiveData.value
						val bankSelectedOptions = HashMap<String, String>()
						val mode = "REDIRECT"
						// With mode fixed to "REDIRECT", the tracked source value is "_API".
						if (mode == "EMBEDDED") {
							bankSelectedOptions[CommonUtils.keyOf(PropertyKeys.sourceKey)] = "_SCRAP"
						} else if (mode == "REDIRECT") {
							bankSelectedOptions[CommonUtils.keyOf(PropertyKeys.sourceKey)] = "_API"
						}
						(fragment.tracker as TrackerManager).trackWithOptions(
							R.array.Bank_Selected,
							bankSelectedOptions
						)

						val consentOptions = HashMap<String, String>()
						// A missing provider or missing name/branch name is tracked as an empty string
						// rather than skipped.
						consentOptions[CommonUtils.keyOf(PropertyKeys.providerNameKey)] = selectedProvider?.name ?: ""
						consentOptions[CommonUtils.keyOf(PropertyKeys.providerBranchNameKey)] = selectedProvider?.branchName ?: ""
						// The consent values are copied into a StrictStringMap before they are
						// passed to trackWithOptions.
						val consentMap = StrictStringMap<Any?>()
						consentMap.putAll(consentOptions)
						(fragment.tracker as TrackerManager).trackWithOptions(R.array.SubmitConsent, consentMap)

						val connectionId = fragment.activityViewModel.sourceName
						val scheme = fragment.getString(R.string.app_scheme_aisp) + "://"
						// The activity view model's sourceName is passed as the connection id.
						val aispParams = AispParams(providerModel.id, sourceId, connectionId, scheme)
						AppLogger.log("AISP Flow - AISPParams : $aispParams")
						fragment.viewModel.startAispFlow(aispParams)
					} else {
						AppLogger.log("AISP Flow - AISPParams : error in AccountSettingsActvity, channelDefinitionId is null")
					}
				} else {
					// The binding is asserted non-null, so this throws if the view has already
					// been destroyed.
					fragment.binding!!.progressBar.visibility = View.GONE
					fragment.binding!!.forwardButton.visibility = View.GONE
					(fragment.fragmentStepActions.navigator as LoginProcessNavigator).handleLoginError()
				}
			}

			ERROR -> {
				// A null event is ignored.
				val event = it as Model?
				if (event != null) {
					val appToAppOptions = event.appToAppOptions
					if (appToAppOptions != null) {
						// The launcher gets a new handler with AUTHENTICATION_MODE, so its result
						// reaches the fallback branch as an AuthenticationMode.
						AppToAppLauncher.launch(
							fragment.context,
							appToAppOptions,
							ClickHandler(fragment, AUTHENTICATION_MODE)
						)
					}
					val linkedAccountsOwnerName: String? = event.linkedAccountsOwnerName
					val sortedAccountsModels = event.sortedAccountsModels
					// The title is null when the owner name and the account list are both null or
					// empty, and the title view is then left as it is.
					val title = run title@{
						if (linkedAccountsOwnerName.isNullOrEmpty() && sortedAccountsModels.isNullOrEmpty()) {
							return@title null
						}
						val sb = SpannableStringBuilder()
						val linkedAccountsTitleText = fragment.getString(
							R.string.loginprocess_add_bank_id_redirect_account_owner
						)
						val linkedAccountsLabelText = fragment.getString(
							R.string.loginprocess_add_bank_id_redirect_accounts
						)
						// An empty but non-null owner name still adds the owner heading.
						if (linkedAccountsOwnerName != null) {
							sb.append(linkedAccountsTitleText)
							sb.append("\n" + linkedAccountsOwnerName)
						}
						if (sortedAccountsModels != null) {
							// A blank line separates the accounts section from the owner section.
							if (sb.isNotEmpty()) {
								sb.append("\n")
							}
							sb.append("\n" + linkedAccountsLabelText)
							val FIRST_TWO_ACCOUNTS_DISPLAY = 2
							var index = 0
							val accountCount = sortedAccountsModels.size
							// This lists at most two names and then an ellipsis. With five
							// accounts, indices 0 and 1 add names, index 2 adds "• ..." and the
							// loop stops. With two accounts, both names are shown and no ellipsis
							// is added.
							while (index < accountCount && index <= 2) {
								if (index < FIRST_TWO_ACCOUNTS_DISPLAY) {
									sb.append("\n• " + sortedAccountsModels[index].name)
								} else if (index == FIRST_TWO_ACCOUNTS_DISPLAY) {
									sb.append("\n• ...")
								}
								index++
							}
						}

						// Applies the body style to all the content.
						sb.setSpan(
							TextAppearanceSpan(fragment.context, R.style.TextStyle_MediumBody),
							0,
							sb.length,
							0
						)

						// Then emphasizes the titles.
						if (linkedAccountsOwnerName != null) sb.setSpan(
							TextAppearanceSpan(fragment.context, R.style.TextStyle_MediumBody_Em),
							sb.indexOf(linkedAccountsTitleText),
							sb.indexOf(linkedAccountsTitleText) + linkedAccountsTitleText.length,
							0
						)
						if (sortedAccountsModels != null) sb.setSpan(
							TextAppearanceSpan(fragment.context, R.style.TextStyle_MediumBody_Em),
							sb.indexOf(linkedAccountsLabelText),
							sb.indexOf(linkedAccountsLabelText) + linkedAccountsLabelText.length,
							0
						)
						return@title sb
					}
					// This branch only makes the title visible and never hides it.
					if (title != null) {
						fragment.binding!!.title.visibility = View.VISIBLE
						fragment.binding!!.title.text = title
					}

					// The dialog is shown only while the fragment is added and its activity is not
					// finishing, and it uses a fixed message rather than the error's content.
					if (event.error != null) {
						if (fragment.isAdded) {
							val activity = fragment.activity
							if (activity != null && !activity.isFinishing) {
								val dialogActivity = fragment.activity
								val errorMessage = fragment.getString(
									R.string.loginprocess_add_bank_id_redirect_redirect_error
								)
								val buttons = DialogButtonList()
								val okLabel = fragment.context?.getString(R.string.ok)
								// The single OK button only dismisses the dialog.
								buttons.add(DialogButton(okLabel, null) { dialog, _ -> dialog.dismiss() })
								DialogHelper.showDialog(dialogActivity, errorMessage, buttons)
							}
						}
					}
				}
			}

			BANK_ID -> {
				it as View
				// Tracking click
				val bankSelectedOptions = HashMap<String, String>()
				// With mode fixed to "EMBEDDED", the tracked source value is "_SCRAP".
				val mode = "EMBEDDED"
				if (mode == "EMBEDDED") {
					bankSelectedOptions[CommonUtils.keyOf(PropertyKeys.sourceKey)] = "_SCRAP"
				} else if (mode == "REDIRECT") {
					bankSelectedOptions[CommonUtils.keyOf(PropertyKeys.sourceKey)] = "_API"
				}
				(fragment.tracker as TrackerManager).trackWithOptions(
					R.array.Bank_Selected,
					bankSelectedOptions
				)

				val activity = fragment.activity
				// The LoginProcessViewModel is scoped to the activity, so the sourceId written
				// here is shared with later steps.
				val activityViewModel = if (activity != null) {
					ViewModelProvider(activity)[LoginProcessViewModel::class.java]
				} else {
					null
				}
				if (activityViewModel != null) {
					// sourceId is overwritten with the provider's channelId, and it becomes null
					// if there is no provider or no channel id.
					activityViewModel.sourceId = activityViewModel.providerModel?.channelId
				}
				// Progress advances and navigation happens only when a channel id was found.
				if (activityViewModel != null && activityViewModel.sourceId != null) {
					fragment.fragmentStepActions.onIncreaseProgressBar()
					(fragment.fragmentStepActions.navigator as LoginProcessNavigator).navigateTo(
						LoginProcessTeltaTixKey()
					)
				}
			}

			MODEL -> {
				// A null provider leaves the progress bar and the view unchanged.
				val data = it as ProviderModel?
				if (data != null) {
					fragment.binding!!.progressBar.visibility = View.GONE
					fragment.requireView().visibility = View.VISIBLE

					fragment.binding!!.avatar2.visibility = View.VISIBLE
					fragment.binding!!.avatar1.visibility = View.VISIBLE
					fragment.binding!!.forwardButton.visibility = View.VISIBLE
					// The no-redirect button shows only when the provider has exactly two channels
					// and aispStatus reports no accounts.
					if (data.channels.size == 2) {
						if (!fragment.viewModel.aispStatus.hasAccounts()) fragment.binding!!.noRedirectTextButton.visibility =
							View.VISIBLE
						else fragment.binding!!.noRedirectTextButton.visibility = View.GONE
					} else {
						fragment.binding!!.noRedirectTextButton.visibility = View.GONE
					}
					fragment.binding!!.included.titleText.text = data.displayName
					fragment.binding!!.included.messageText.visibility = View.GONE
					fragment.binding!!.avatar1.setImageDrawable(
						ColorResolver.getDrawable(
							fragment.binding!!.avatar1.context,
							R.drawable.ic_default_bank
						)
					)
					// Requires buildConfigInterface to be initialized.
					fragment.buildConfigInterface
					val defaultLogo = ColorResolver.getDrawable(
						fragment.binding!!.avatar1.context,
						R.drawable.ic_default_bank
					)
					// mutate() makes the drawable stop sharing state with other instances, so the
					// tint does not change other places that use the default icon.
					val tintedLogo = defaultLogo?.mutate()
					if (tintedLogo != null) {
						tintedLogo.setTint(
							ColorResolver.getColor(
								fragment.binding!!.avatar1.context,
								R.color.secondarySystem
							)
						)
						val logoUrl = data.logoUrl
						// The tinted icon is used only as the error fallback. With no logoUrl,
						// avatar1 keeps the untinted default set above.
						if (logoUrl != null) {
							ImageLoader.get()
								.load(logoUrl)
								.error(tintedLogo)
								.noFade()
								.into(fragment.binding!!.avatar1, null)
						}
					}
				}
			}

			else -> {
				// Any code other than the five handled above ends up here, including
				// AUTHENTICATION_MODE.
				val authMode = it as AuthenticationMode
				// WEBVIEW and APP2APP are tracked and stored on the view model, while any other
				// mode is only tracked with a system source and the stored mode stays unchanged.
				when (authMode) {
					AuthenticationMode.WEBVIEW -> {
						(fragment.tracker as TrackerManager).trackWithOptions(
							R.array.BankAuthentication, TrackingParams().apply {
								setWebviewSource()
								setBankInfo(fragment.activityViewModel.providerModelLiveData.value)
								setApiKind(true)
							}.snapshot()
						)
						fragment.viewModel.setAuthenticationMode(AuthenticationMode.WEBVIEW)
					}

					AuthenticationMode.APP2APP -> {
						(fragment.tracker as TrackerManager).trackWithOptions(
							R.array.BankAuthentication, TrackingParams().apply {
								setAppSource()
								setBankInfo(fragment.activityViewModel.providerModelLiveData.value)
								setApiKind(true)
							}.snapshot()
						)
						fragment.viewModel.setAuthenticationMode(AuthenticationMode.APP2APP)
					}

					else -> {
						(fragment.tracker as TrackerManager).trackWithOptions(
							R.array.BankAuthentication, TrackingParams().apply {
								setSystemSource()
								setBankInfo(fragment.activityViewModel.providerModelLiveData.value)
								setApiKind(true)
							}.snapshot()
						)
					}
				}
			}
		}
	}

	/**
	 * No branch matches AUTHENTICATION_MODE by name; it is handled by the fallback branch.
	 */
	companion object {
		const val CLICK_SUPPORT = 0
		const val CONTINUE = 1
		const val BANK_ID = 2
		const val MODEL = 3
		const val ERROR = 4
		const val AUTHENTICATION_MODE = 5
	}
}
