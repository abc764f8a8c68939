/*
 * Binds a wealth main info row and decides what a tap on it does. bind prepares the card and wires
 * a click listener that forwards to the static onRowClick. onRowClick picks one of three outcomes
 * from the item: availability details, investment details or the allocation callback. Both detail
 * outcomes record a tracking event before publishing a DisplayInvestmentDetails value.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.adapter.delegate.content

import android.view.View
import app.marker7.EmptyMarker as AvailabilityRowAction
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.InvestmentCardViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem
import com.pelnenex.domain.investments.PocketCondition
import app.helpers.MainApplication
import app.launch.AppUtils
import app.launch.EditorHelpers
import app.marker6.Placeholder as InvestmentRowAction
import app.accounts.detail2.DisplayInvestmentDetails
import app.tracking3.PropertyKeys
import app.text.CommonUtils
import app.forecast.AvailabilitiesTabPresenter
import app.forecast.InvestmentsViewModel

class WealthMainInfoViewHolder(itemView : View) : InvestmentCardViewHolder(itemView)
{
    init
    {
        // touches the application singleton and the app component
        MainApplication.instance
        AppUtils.getAppComponent()
    }

    fun bind(mainInfo : WealthMainInfoItem,
             investmentRowAction : InvestmentRowAction?,
             availabilityRowAction : AvailabilityRowAction?,
             onAllocationClick : (section : WealthMainInfoItem) -> Unit)
    {
        // Passes true when the row is not on the availabilities tab.
        mainInfo.prepareInvestmentCard(!mainInfo.isAvailabilitiesTab)
        val root = binding.root
        // Rows without investmentIds are not marked clickable or focusable, and focusability
        // always mirrors clickability.
        root.isClickable = mainInfo.investmentIds != null
        root.isFocusable = root.isClickable

        // Setting the listener on every bind replaces the one from the previous item, so a
        // recycled holder acts on the item it currently shows.
        root.setOnClickListener {
            onRowClick(mainInfo,
                    investmentRowAction,
                    availabilityRowAction,
                    onAllocationClick,
                    mainInfo,
                    it)
        }
    }

    companion object
    {
        // Branch order matters. Non-null investmentIds on the availabilities tab go to the
        // presenter path. Non-null investmentIds elsewhere go to the view model path. Null
        // investmentIds with a non-null code call onAllocationClick. Anything else does nothing,
        // and the investment paths also do nothing when their action is null.
        @JvmStatic
        fun onRowClick(
                item : WealthMainInfoItem,
                investmentRowAction : InvestmentRowAction?,
                availabilityRowAction : AvailabilityRowAction?,
                onAllocationClick : (section : WealthMainInfoItem) -> Unit,
                clickedItem : WealthMainInfoItem,
                view : View)
        {
            val investmentIds = item.investmentIds

            // The availabilities tab is tested first, so an item with investmentIds on that tab
            // never reaches the investment view model path.
            if (investmentIds != null && item.isAvailabilitiesTab)
            {
                if (availabilityRowAction != null)
                {
                    // The action must be an AvailabilitiesTabPresenter or this cast throws.
                    val presenter = availabilityRowAction as AvailabilitiesTabPresenter
                    // The account may be null. The provider lookup then receives a null connection
                    // id, and the saving and provider properties fall back to empty strings.
                    val account = presenter.accountFinder.find(presenter.title)
                    val provider = presenter.getConnectionProvider.getProvider(account?.bankConnectionId)

                    // Tracking
                    presenter.pieMapper.trackWithOptions(R.array.ViewAvailability, CommonUtils.toTrackingProperties(HashMap<String, Any>().apply {
                        put(
                                EditorHelpers.getStringById(PropertyKeys.conditionKey),
                                when (item.pocketCondition)
                                {
                                    // AVAILABLE maps to the available value and ON_RETIREMENT to
                                    // the retirement value. Any other condition, including null,
                                    // is tracked with the date value.
                                    PocketCondition.AVAILABLE -> presenter.resourceProvider.getString(R.string.property_value_available)
                                    PocketCondition.ON_RETIREMENT -> presenter.resourceProvider.getString(R.string.property_value_retirement)
                                    else -> presenter.resourceProvider.getString(R.string.property_value_date)
                                })

                        put(
                                EditorHelpers.getStringById(PropertyKeys.savingTypeKey),
                                account?.savings?.type ?: ""
                        )

                        put(
                                EditorHelpers.getStringById(PropertyKeys.savingFamilyNameKey),
                                account?.savings?.family ?: ""
                        )

                        put(EditorHelpers.getStringById(PropertyKeys.providerNameKey),
                                provider?.name ?: "")
                    }))

                    // Tracking is sent before navigation. If lifecycleHandle is null, the event is
                    // still tracked but no details are published. The true flag and the presenter
                    // title mark this as the availabilities route.
                    presenter.lifecycleHandle?.value =
                            DisplayInvestmentDetails(investmentIds, item.pocketsIds, true, presenter.title)
                }
            } else if (investmentIds != null)
            {
                if (investmentRowAction != null)
                {
                    // The action must be an InvestmentsViewModel or this cast throws.
                    val viewModel = investmentRowAction as InvestmentsViewModel
                    // Both loaders are nullable. When either is null, the account or provider is
                    // null and the matching properties become empty strings.
                    val account = viewModel.managementTypeLoader?.find(viewModel.accountId)
                    val provider = viewModel.investmentsLoader?.getProvider(account?.bankConnectionId)

                    // Tracking
                    viewModel.trackingOrigin.trackWithOptions(R.array.ViewInvestments, CommonUtils.toTrackingProperties(HashMap<String, Any>().apply {
                        // Matches by string equality against the localized section labels. If
                        // managementTypeString equals the delegated label, the delegated value is
                        // tracked. A null or unmatched string falls to self_or_unknown.
                        put(EditorHelpers.getStringById(PropertyKeys.managementTypeKey),
                                when (item.managementTypeString)
                                {
                                    viewModel.res.getString(R.string.saving_detail_investments_aggregated_section_delegated) ->
                                        viewModel.res.getString(R.string.property_value_delegated)

                                    viewModel.res.getString(R.string.saving_detail_investments_aggregated_section_adviced) ->
                                        viewModel.res.getString(R.string.property_value_adviced)

                                    else -> viewModel.res.getString(R.string.property_value_self_or_unknown)
                                })

                        put(
                                EditorHelpers.getStringById(PropertyKeys.profilNameKey),
                                item.managementProfilName ?: ""
                        )

                        put(
                                EditorHelpers.getStringById(PropertyKeys.savingTypeKey),
                                account?.savings?.type ?: "")

                        put(
                                EditorHelpers.getStringById(PropertyKeys.savingFamilyNameKey),
                                account?.savings?.family ?: ""
                        )

                        put(EditorHelpers.getStringById(PropertyKeys.providerNameKey),
                                provider?.name ?: "")
                    }))

                    // Uses the false flag and the view model's accountId, unlike the true flag and
                    // title of the availabilities route. Nothing is published when state is null.
                    viewModel.state?.value =
                            DisplayInvestmentDetails(investmentIds, item.pocketsIds, false, viewModel.accountId)
                }
            } else if (item.code != null)
            {
                // bind passes the same item as both item and clickedItem, so the callback receives
                // the row that was tapped.
                onAllocationClick(clickedItem)
            }
        }
    }

}
