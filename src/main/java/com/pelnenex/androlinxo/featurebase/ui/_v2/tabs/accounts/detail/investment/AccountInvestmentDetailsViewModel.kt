/*
 * Loads the investments of one account, narrowed to the given IDs and optionally to their pockets,
 * and reports progress through one LiveData stream. A call to loadData sets Loading, then sets a
 * header MenuUpdated state, then sets Loaded or Empty. The header is built from the investments
 * and pockets lists cached by the last load, and refreshHeader rebuilds it from those lists. The
 * lateinit dependencies are filled only by inject, so inject must run before loading, tracking or
 * header refreshes.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.availabilities.PocketsMapper
import com.pelnenex.domain.investments.Investment
import com.pelnenex.domain.investments.InvestmentManagementType
import com.pelnenex.domain.investments.Pocket
import com.pelnenex.domain.investments.PocketCondition
import account.GetConnectionProvider
import account.NullableAccountFinder
import app.dialog.FinancialValue
import app.dialog.ResourceProvider
import app.accounts.detail2.AccountDetailsHeaderState
import app.http.HttpException2
import app.injection.AppComponent
import app.injection.Injector
import app.launch.EditorHelpers
import app.text.CommonUtils
import tracking.Tracker2
import app.tracking3.PropertyKeys
import app.tracking3.TrackingParams
import app.investments.InvestmentRepository
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

class AccountInvestmentDetailsViewModel : ViewModel(), Injector {

    /**
     * Kept from the last loadData and read by the header builders, so refreshHeader never
     * refetches.
     */
    var investments: List<Investment> = emptyList()
    var pockets: List<Pocket> = emptyList()

    private val state by lazy { MutableLiveData<State>() }
    val observableState: LiveData<State> = state

    /**
     * If the account ID is not found, no event is sent.
     */
    fun investmentsDetailClickTracker(originTab: String, accountId: String) {
        val bankAccount = getAccountById.find(accountId)

        bankAccount?.let {
            tracker.trackWithOptions(
                R.array.ViewFundsDetails, TrackingParams().apply {
                    setSavingsInfo(
                        bankAccount.savings?.family,
                        bankAccount.savings?.type,
                        getProviderFromBankConnectionId.getProvider(bankAccount.bankConnectionId),
                        originTab,
                        null
                    )
                }.snapshot())
        }
    }

    fun investmentsPremiumClickTracker(origin: String) {
        tracker.trackWithOptions(
            R.array.ViewPremiumWealth,
            CommonUtils.toTrackingProperties(hashMapOf(EditorHelpers.getStringById(PropertyKeys.originKey) to origin)))
    }

    /**
     * Loading is set synchronously before any check. A null investmentsIds gives Empty without a
     * fetch. Only HttpException2 is turned into Empty; any other exception leaves the coroutine.
     */
    fun loadData(
        investmentsIds: Array<String>?,
        pocketsIds: Array<String>?,
        fromAvailabilities: Boolean,
        accountId: String
    ) {
        state.value = State.Loading

        if (investmentsIds == null) {
            state.value = State.Empty
            return
        }

        viewModelScope.launch {
            try {
                // Fetches every investment of the account and keeps those whose id is in
                // investmentsIds. An empty array therefore yields an empty list.
                investments = wealthRepository.filterByAccountIds(listOf(accountId)).filter {
                    investmentsIds.contains(it.id)
                }

                // Example: investment A has pockets p1 and p2, investment B has null pockets, and
                // pocketsIds is [p2]. mapNotNull drops B, flatten gives [p1, p2], and the filter
                // leaves [p2].
                if (fromAvailabilities) {
                    pocketsIds?.let {
                        pockets =
                            investments.mapNotNull { it.pockets }.flatten().filter { pocket ->
                                pocketsIds.contains(pocket.id)
                            }
                        // When no pocket matches, Empty is set and no header state is sent.
                        if (pockets.isEmpty()) state.value = State.Empty
                        else loadDataPockets(investments, pocketsIds.toList())
                    } ?: kotlin.run {
                        state.value = State.Empty
                    }

                } else {
                    loadDataInvestments(investments)
                }
            } catch (exception: HttpException2) {
                state.value = State.Empty
            }
        }
    }

    /**
     * The guard matters because getHeaderStatePocket uses firstNotNullOf, which throws
     * NoSuchElementException on an empty pockets list.
     */
    fun refreshHeader(fromAvailabilities: Boolean) {
        // Handle switch tab to refresh Header value
        if (fromAvailabilities && pockets.isEmpty()) return
        state.value = if (fromAvailabilities) getHeaderStatePocket() else getHeaderStateInvestment()
    }

    /**
     * The header and the list are two separate values. An active observer receives both in order,
     * but an observer that becomes active later sees only the last one.
     */
    private fun loadDataInvestments(items: List<Investment>) {
        state.value = getHeaderStateInvestment()

        state.value = if (items.isNotEmpty()) State.Loaded(investmentMapper.map(items)) else State.Empty
    }

    private fun loadDataPockets(loadedInvestments: List<Investment>, pocketsIds: List<String>) {
        state.value = getHeaderStatePocket()

        state.value =
            if (pocketsIds.isNotEmpty()) State.Loaded(pocketMapper.map(loadedInvestments, pocketsIds)) else State.Empty
    }

    /**
     * Sums the valuation amounts, so 100.0 and 250.5 give FinancialValue(350.5). The subtitle
     * comes from the first investment with a non-null management type.
     */
    private fun getHeaderStateInvestment(): State.MenuUpdated {
        val value =
            FinancialValue(investments.fold(0.0) { acc, investment -> acc + investment.valuation.amount }).toString()
        val managementType = investments.firstOrNull { it.investmentManagementType != null }

        return State.MenuUpdated(
            AccountDetailsHeaderState(
                title = value,
                subtitle = getManagementTypeMessage(managementType?.investmentManagementType)
            )
        )
    }

    private fun getHeaderStatePocket(): State.MenuUpdated {
        val firstPocket = pockets.firstOrNull()
        // The currency is taken from the first pocket that has one. firstNotNullOf throws if no
        // pocket has a currency.
        val value = FinancialValue(
            pockets.fold(0.0) { acc, pocket -> acc + pocket.amount.amount },
            pockets.firstNotNullOf { it.amount.currency }
        ).toString()

        // Only the first pocket's date and condition drive the subtitle, and the date is formatted
        // as "d MMMM yyyy" with a French locale. A missing date becomes an empty string, which
        // decides the branch taken in getAvailabilityMessage.
        val availabilityDate = firstPocket?.availabilityDate?.let {
            SimpleDateFormat("d MMMM yyyy", Locale.FRENCH).format(it)
        } ?: ""

        val message = getAvailabilityMessage(
            firstPocket?.condition,
            availabilityDate
        )
        return State.MenuUpdated(
            AccountDetailsHeaderState(
                title = value,
                subtitle = message
            )
        )
    }

    /**
     * Branch order matters: RETIREMENT with a date is tested before RETIREMENT alone. DATE and
     * UNKNOWN produce text only when a date exists. A null condition, or DATE or UNKNOWN without a
     * date, falls through to AVAILABILITIES_WRONG_FORMAT.
     */
    private fun getAvailabilityMessage(pocketCondition: PocketCondition?, availabilityDate: String): String {
        return when {
            pocketCondition == PocketCondition.RETIREMENT && availabilityDate.isNotEmpty() -> res.getString(
                R.string.saving_detail_avaibilities_pocket_retirement_at,
                availabilityDate
            )
            pocketCondition == PocketCondition.RETIREMENT -> res.getString(R.string.saving_detail_avaibilities_pocket_retirement)
            pocketCondition == PocketCondition.AVAILABLE -> res.getString(R.string.saving_detail_avaibilities_pocket_available)
            pocketCondition == PocketCondition.DATE && availabilityDate.isNotEmpty()
                    || pocketCondition == PocketCondition.UNKNOWN && availabilityDate.isNotEmpty() -> res.getString(
                R.string.saving_detail_avaibilities_pocket_date_and_unknown_at,
                availabilityDate
            )
            else -> AVAILABILITIES_WRONG_FORMAT
        }
    }

    /**
     * Null and every type other than ADVISED or DELEGATED map to the self_or_unknown string.
     */
    private fun getManagementTypeMessage(investmentManagementType: InvestmentManagementType?): String {
        return when (investmentManagementType) {
            InvestmentManagementType.ADVISED -> res.getString(R.string.saving_detail_investments_aggregated_section_adviced)
            InvestmentManagementType.DELEGATED -> res.getString(R.string.saving_detail_investments_aggregated_section_delegated)
            else -> res.getString(R.string.saving_detail_investments_aggregated_section_self_or_unknown)
        }
    }

    /**
     * With a null component nothing is injected, and the first use of a lateinit field then throws
     * UninitializedPropertyAccessException.
     */
    override fun inject(appComponent: AppComponent?) {
        appComponent?.inject(this)
    }

    /**
     * Pushes Cleared to observers; nothing in this class calls it.
     */
    fun viewModelCleared() {
        state.value = State.Cleared
    }

    companion object {
        private const val AVAILABILITIES_WRONG_FORMAT = ""
    }

    /**
     * This field and the ones below are set only through inject(appComponent).
     */
    @Inject
    lateinit var getProviderFromBankConnectionId: GetConnectionProvider

    @Inject
    lateinit var getAccountById: NullableAccountFinder

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var investmentMapper: InvestmentsMapper

    @Inject
    lateinit var pocketMapper: PocketsMapper

    @Inject
    lateinit var wealthRepository: InvestmentRepository

    @Inject
    lateinit var res: ResourceProvider
}
