/*
 * Collects analytics properties for one event in a private map. Its keys are strings resolved from
 * PropertyKeys, and its values are mostly labels read from string resources, booleans or the
 * passed objects. Callers create an instance, call the setters that fit the event, then take a
 * snapshot to hand to a tracker. Several setters write the same keys, so the last call wins; the
 * origin entry can come either from a TrackingOrigin or from the latest matching screen id in a
 * back stack. The companion maps origins and screen ids to their labels, falling back to an
 * undefined label.
 */
package app.tracking3

import additionalinfo.model.ActionSource
import app.launch.EditorHelpers
import app.provider.ProviderModel
import app.rating2.RatingEvent
import app.text.CommonUtils
import app.transactions3.TransactionSearchParams
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.domain.account.savings.AccountSavingFamily
import com.pelnenex.domain.account.savings.AccountSavingsType
import com.pelnenex.domain.provider.Provider
import inapp.model.BillingPeriod
import app.tracking.EventCategory
import tracking.TrackingOrigin

class TrackingParams {
    /**
     * Holds every property set so far, null values included. The properties getter hands out this
     * map itself, not a copy, so writes made through it show up in later snapshots.
     */
    private val params = HashMap<String, Any?>()

    /** The properties as collected so far, for a caller to add its own. */
    val properties: HashMap<String, Any?>
        get() = params

    fun snapshot(): StrictStringMap<Any?> {
        // A new map is built on each call, so later setter calls do not alter a snapshot
        // already taken.
        val result = StrictStringMap<Any?>()
        result.putAll(params)
        return result
    }

    /**
     * The origin is written first, then the provider name and branch, which are empty strings when
     * provider is null. The channel type follows and is only written for EMBEDDED or REDIRECT. The
     * action source object is stored as it is under the card reference key.
     */
    fun setTrackingContext(trackingOrigin: TrackingOrigin, channelDefinitionMode: String, provider: Provider?, additionalInformationReference: ActionSource) {
        params[EditorHelpers.getStringById(PropertyKeys.originKey)] = getOriginValue(trackingOrigin)
        setProvider(provider)
        setChannelType(channelDefinitionMode)
        params[EditorHelpers.getStringById(PropertyKeys.cardReferenceKey)] = additionalInformationReference
    }

    /**
     * The three source setters share one key, so whichever is called last decides the value.
     */
    fun setSystemSource() {
        params[EditorHelpers.getStringById(PropertyKeys.bankAuthenticationTypeKey)] = CommonUtils.getStringRes(R.string.property_value_system)
    }

    fun setWebviewSource() {
        params[EditorHelpers.getStringById(PropertyKeys.bankAuthenticationTypeKey)] = CommonUtils.getStringRes(R.string.property_value_webview)
    }

    fun setAppSource() {
        params[EditorHelpers.getStringById(PropertyKeys.bankAuthenticationTypeKey)] = CommonUtils.getStringRes(R.string.property_value_app)
    }

    /**
     * True stores the AIS label and false the PIS label, both under the same API key.
     */
    fun setApiKind(isAis: Boolean) {
        if (isAis) {
            params[EditorHelpers.getStringById(PropertyKeys.apiKey)] = CommonUtils.getStringRes(R.string.property_value_ais)
        } else {
            params[EditorHelpers.getStringById(PropertyKeys.apiKey)] = CommonUtils.getStringRes(R.string.property_value_pis)
        }
    }

    fun setProvider(provider: Provider?) {
        // A null provider stores empty strings rather than leaving earlier values in place.
        // setBankInfo below writes the same two keys from a ProviderModel.
        params[EditorHelpers.getStringById(PropertyKeys.providerNameKey)] = provider?.name ?: ""
        params[EditorHelpers.getStringById(PropertyKeys.providerBranchNameKey)] = provider?.branchName ?: ""
    }

    fun setBankInfo(providerModel: ProviderModel?) {
        params[EditorHelpers.getStringById(PropertyKeys.providerNameKey)] = providerModel?.name ?: ""
        params[EditorHelpers.getStringById(PropertyKeys.providerBranchNameKey)] = providerModel?.branchName ?: ""
    }

    fun setChannelType(bankConnectionChannelType: String?) {
        // Matching is exact and case-sensitive; null or any other mode leaves the channel entry as
        // it was.
        if (bankConnectionChannelType == "EMBEDDED") {
            params[EditorHelpers.getStringById(PropertyKeys.bankChannelTypeKey)] = CommonUtils.getStringRes(R.string.property_value_bank_channel_type_embedded)
        } else if (bankConnectionChannelType == "REDIRECT") {
            params[EditorHelpers.getStringById(PropertyKeys.bankChannelTypeKey)] = CommonUtils.getStringRes(R.string.property_value_bank_channel_type_redirect)
        }
    }

    /**
     * The parameter named params hides the field, which is why the field is reached as this.params
     * in this method.
     */
    fun setPageInfo(params: String?, stackScreens: ArrayList<Int>?) {
        // Takes the last matching id in the stack. With a stack of ViewHome, ViewMenu,
        // ViewTransaction the origin becomes the menu label; with no match or a null stack, the
        // origin is left unchanged.
        val origin = stackScreens
                ?.lastOrNull { it == R.array.ViewMenu || it == R.array.ViewNotifications || it == R.array.Deeplink }
        origin?.let {
            this.params[EditorHelpers.getStringById(PropertyKeys.originKey)] = getScreenName(it)
        }
        if (params != null) {
            this.params[EditorHelpers.getStringById(PropertyKeys.notificationThresholdKey)] = params
        }
    }

    fun setRatingInfo(ratingEvent: RatingEvent, request:Boolean, mark:Boolean) {
        // An expression when with no else branch must cover every RatingEvent, so a new value
        // fails to compile until it gets a label here.
        fun appRatingEvent2Property(ratingEvent: RatingEvent): Int = when (ratingEvent) {
            RatingEvent.FORECAST_OPERATION_ADDED_TO_OVERVIEW -> R.string.property_value_forecast_operation_added_to_overview
            RatingEvent.SPENDING_GOAL_ADDED -> R.string.property_value_added_spending_goal
            RatingEvent.SEARCH_WITH_RESULT_TO_OVERVIEW -> R.string.property_value_search_with_result_to_overview
            RatingEvent.PAYMENT_SUCCESS -> R.string.property_value_payment_success
            RatingEvent.TRANSACTION_CATEGORIZED_CUSTOM_CATEGORY -> R.string.property_value_transaction_categorized_custom_category
        }

        // A request stores the reminder label; otherwise the first-visit label is stored.
        this.params[EditorHelpers.getStringById(PropertyKeys.requestIdentifierKey)] = if (request)
            CommonUtils.getStringRes(R.string.property_value_request_rating_reminder)
        else
            CommonUtils.getStringRes(R.string.property_value_first_visit_unique)
        this.params[EditorHelpers.getStringById(PropertyKeys.ruleIdentifierKey)] = CommonUtils.getStringRes(appRatingEvent2Property(ratingEvent))
        this.params[EditorHelpers.getStringById(PropertyKeys.markKey)] = mark
    }

    fun setAccountInfo(stackScreens: ArrayList<Int>?, crossSearch: Boolean, selectedPreset: String?, category: String?, account: String?, searchParam: TransactionSearchParams) {
        val origin = stackScreens
                ?.lastOrNull { it == R.array.ViewHome || it == R.array.Deeplink || it == R.array.ViewAccountDetails }
        origin?.let {
            this.params[EditorHelpers.getStringById(PropertyKeys.originKey)] = getScreenName(it)
        }
        // True only when labels is non-null and non-empty.
        this.params[EditorHelpers.getStringById(PropertyKeys.labelKey)] = searchParam.labels?.isNotEmpty() == true
        if (selectedPreset != null) {
            this.params[EditorHelpers.getStringById(PropertyKeys.datePresetKey)] = selectedPreset
        }
        // In a cross search both date flags are false whatever the range holds. Otherwise each
        // flag tells whether that end of the range is set.
        this.params[EditorHelpers.getStringById(PropertyKeys.startDateKey)] = if (crossSearch) {
            false
        } else {
            searchParam.datesRange?.startDate != null
        }
        this.params[EditorHelpers.getStringById(PropertyKeys.endDateKey)] = if (crossSearch) {
            false
        } else {
            searchParam.datesRange?.endDate != null
        }
        // Stored even when null, unlike setTransactionInfo, which skips a null category.
        this.params[EditorHelpers.getStringById(PropertyKeys.categoryKey)] = category
        // True for any value other than the all-accounts label, null included.
        this.params[EditorHelpers.getStringById(PropertyKeys.accountKey)] = account != CommonUtils.getStringRes(R.string.account_All)
        // True if any of the exact, minimum or maximum amount is set.
        this.params[EditorHelpers.getStringById(PropertyKeys.amountKey)] = searchParam.amount != null || searchParam.minAmount != null || searchParam.maxAmount != null
    }

    fun setSubscriptionInfo(productId: BillingPeriod?, status: Boolean?, isPro: Boolean) {
        // Only monthly and yearly periods write a type; null or other periods leave the type as it
        // was. The premium flag is written on every call.
        when (productId) {
            BillingPeriod.MONTHLY -> params[EditorHelpers.getStringById(PropertyKeys.typeKey)] = CommonUtils.getStringRes(R.string.property_value_is_monthly)
            BillingPeriod.YEARLY -> params[EditorHelpers.getStringById(PropertyKeys.typeKey)] = CommonUtils.getStringRes(R.string.property_value_is_yearly)
            else -> {}
        }
        // The server result is written only when known, so a null status keeps any earlier value.
        status?.let {
            params[EditorHelpers.getStringById(PropertyKeys.serverSuccessKey)] = it
        }
        params[EditorHelpers.getStringById(PropertyKeys.isPremiumKey)] = isPro
    }

    fun setSavingsInfo(detailFamily: AccountSavingFamily?, savingsType: AccountSavingsType?, provider: Provider?, originTab: String, isinCode: String?) {
        // The type and family objects are stored themselves, or empty strings when null; the tab
        // origin is always written.
        params[EditorHelpers.getStringById(PropertyKeys.savingTypeKey)] = savingsType ?: ""
        params[EditorHelpers.getStringById(PropertyKeys.savingFamilyNameKey)] = detailFamily ?: ""
        params[EditorHelpers.getStringById(PropertyKeys.tabsOriginKey)] = originTab
        params[EditorHelpers.getStringById(PropertyKeys.providerNameKey)] = provider?.name ?: ""
        params[EditorHelpers.getStringById(PropertyKeys.isinCodeKey)] = isinCode ?: ""
    }

    fun setItemInfo(selectedTabRaw: String?, inCategoryScreen: ArrayList<Int>?) {
        // Scans for the last of nine screen ids, as setPageInfo does. The tab is only written when
        // given.
        val origin = inCategoryScreen
                ?.lastOrNull { it == R.array.ViewHome ||
                        it == R.array.ViewAccountDetails ||
                        it == R.array.ViewNotifications ||
                        it == R.array.ViewBudget ||
                        it == R.array.ViewBudgetSubcategory ||
                        it == R.array.ViewBudgetSubcategoryTransaction ||
                        it == R.array.ViewSavings ||
                        it == R.array.ViewSavingsMonthTransactions ||
                        it == R.array.ViewMenu}
        origin?.let {
            this.params[EditorHelpers.getStringById(PropertyKeys.originKey)] = getScreenName(it)
        }

        if (selectedTabRaw != null) params[EditorHelpers.getStringById(PropertyKeys.tabsKey)] = selectedTabRaw
    }

    fun setTransactionInfo(category: String?, inCategoryScreen: ArrayList<Int>?) {
        // Same last-match rule over its own list of screen ids; a null category leaves the
        // category entry untouched.
        val origin = inCategoryScreen
                ?.lastOrNull { it == R.array.ViewUncategorized ||
                        it == R.array.ViewHome ||
                        it == R.array.ViewAccountDetails ||
                        it == R.array.SubmitSearchTransaction ||
                        it == R.array.ViewBudgetSubcategoryTransaction ||
                        it == R.array.ViewSavingsMonthTransactions ||
                        it == R.array.ViewNotifications ||
                        it == R.array.ViewMenu ||
                        it == R.array.ViewTransaction}
        origin?.let {
            this.params[EditorHelpers.getStringById(PropertyKeys.originKey)] = getScreenName(it)
        }

        category?.let {
            this.params[EditorHelpers.getStringById(PropertyKeys.categoryKey)] = it
        }
    }

    fun fillTrackingParams(success: Boolean, provider: ProviderModel?, errorType: String?, channelType: String?,
                           stackScreens: ArrayList<Int>? = null, trackingOrigin:TrackingOrigin? = null) {
        // This flag is always written. The provider, error and channel entries are only touched
        // when their inputs are non-null, and the channel also requires a known mode.
        params[EditorHelpers.getStringById(PropertyKeys.serverSuccessKey)] = success
        provider?.let { setBankInfo(it) }
        errorType?.let {
            params[EditorHelpers.getStringById(PropertyKeys.errorKey)] = it
        }
        setChannelType(channelType)

        // An explicit origin wins, and the back stack is scanned only when none is given. If
        // neither yields a value, the origin entry is left unchanged.
        if (trackingOrigin != null) {
            params[EditorHelpers.getStringById(PropertyKeys.originKey)] = getOriginValue(trackingOrigin)
        } else {
            val origin = stackScreens
                    ?.lastOrNull { it == R.array.Deeplink ||
                            it == R.array.Settings ||
                            it == R.array.AnticipationAccountDetails ||
                            it == R.array.Home ||
                            it == R.array.AccountDetails ||
                            it == R.array.CardHome ||
                            it == R.array.CardSettings ||
                            it == R.array.Transfer ||
                            it == R.array.Savings ||
                            it == R.array.GraphSettings ||
                            it == R.array.Budget ||
                            it == R.array.BudgetTargets }

            origin?.let {
                this.params[EditorHelpers.getStringById(PropertyKeys.originKey)] = getScreenName(it)
            }
        }
    }

    companion object {
        /**
         * Compares the origin against EventCategory constants; any value not listed maps to the
         * undefined label.
         */
        fun getOriginValue(trackingOrigin: TrackingOrigin): String {
            return CommonUtils.getStringRes(when (trackingOrigin) {
                EventCategory.DEEPLINK -> R.string.property_value_deeplink
                EventCategory.SETTINGS -> R.string.property_value_settings
                EventCategory.HOME -> R.string.property_value_home
                EventCategory.ACCOUNT_DETAILS -> R.string.property_value_account_details
                EventCategory.CARD_HOME -> R.string.property_value_card_home
                EventCategory.CARD_SETTINGS -> R.string.property_value_card_settings
                EventCategory.TRANSFER -> R.string.property_value_transfer
                EventCategory.SAVINGS -> R.string.property_value_savings
                EventCategory.GRAPH_SETTINGS -> R.string.property_value_graph_settings
                EventCategory.BUDGET -> R.string.property_value_budget
                EventCategory.BUDGET_TARGETS -> R.string.property_value_budget_targets
                EventCategory.BANK_SELECTED -> R.string.property_value_bank_selected
                EventCategory.POPUP -> R.string.property_value_popup
                EventCategory.BANNERS -> R.string.property_value_banners
                EventCategory.SEARCH -> R.string.property_value_search
                EventCategory.FORECAST -> R.string.property_value_forecast
                EventCategory.REMAINING_ACCOUNT_CARD -> R.string.property_value_remaining_account_card
                EventCategory.TAB_ANALYSIS -> R.string.property_value_tab_analysis
                EventCategory.CONNECTION_SETTINGS -> R.string.property_value_connection_settings
                EventCategory.ACCOUNT_SETTINGS -> R.string.property_value_account_settings
                else -> R.string.property_value_undefined
            })
        }

        fun getScreenName(screenId: Int): String {
            // Several ids share a label; for example, ViewHome and Home both give the home label.
            // Ids not listed give the undefined label.
            return CommonUtils.getStringRes(when (screenId) {
                R.array.ViewHome -> R.string.property_value_home
                R.array.ViewAccountDetails -> R.string.property_value_account_details
                R.array.ViewBudget -> R.string.property_value_budget
                R.array.ViewBudgetSubcategory -> R.string.property_value_budget_details
                R.array.ViewBudgetSubcategoryTransaction -> R.string.property_value_bugdet_transactions_screen
                R.array.ViewSavings -> R.string.property_value_savings
                R.array.ViewSavingsMonthTransactions -> R.string.property_value_saving_transactions_screen
                R.array.ViewMenu -> R.string.property_value_menu
                R.array.ViewNotifications -> R.string.property_value_notifications_screen
                R.array.ViewUncategorized -> R.string.property_value_uncategorized_transactions_screen
                R.array.SubmitSearchTransaction -> R.string.property_value_search_screen
                R.array.ViewTransaction -> R.string.property_value_transaction_performed_switch
                R.array.ViewListOfGoals -> R.string.property_value_spending_goal_list_screen
                R.array.SettingsBankListScreenDisplayed -> R.string.property_value_settings
                R.array.BankSelected -> R.string.property_value_bank_selected
                R.array.Deeplink -> R.string.property_value_deeplink
                R.array.Settings -> R.string.property_value_settings
                R.array.AnticipationAccountDetails -> R.string.property_value_anticipation_account_details
                R.array.Home -> R.string.property_value_home
                R.array.AccountDetails -> R.string.property_value_account_details
                R.array.CardHome -> R.string.property_value_card_home
                R.array.CardSettings -> R.string.property_value_card_settings
                R.array.Transfer -> R.string.property_value_transfer
                R.array.Savings -> R.string.property_value_savings
                R.array.GraphSettings -> R.string.property_value_graph_settings
                R.array.Budget -> R.string.property_value_budget
                R.array.BudgetTargets -> R.string.property_value_budget_targets
                else -> R.string.property_value_undefined
            })
        }
    }

}
