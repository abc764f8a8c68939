/*
 * Backs a transaction detail screen: it holds one TransactionInfo, turns it into a
 * TransactionDetailUIModel through getTransactionDetail, and posts it wrapped in a Model on model,
 * while one-off outcomes (open upcoming, premium dialog, update failure) go out on uiState.
 * Assigning transactionInfo re-renders at once, and initViewModel keeps it current from an update
 * stream, replacing it when ids match. Category and field edits change the held object in place,
 * then run updateTransaction in viewModelScope; success can flag trendsManager caches for refresh,
 * and failure posts TransactionUpdateFails. The injected fields are lateinit, so inject must fill
 * them before any other call, or reading one throws.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail

import android.os.Bundle
import android.text.SpannableString

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.atinternet.tracker.CustomVar
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.managers.TrendsManager
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases.GetTransactionDetail
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo

import app.tracking3.PropertyKeys
import app.tracking3.TrackingParams
import app.categories2.LocalCategoriesAccess
import app.categories2.LocalCategoriesHolder
import app.categories2.UncategorizedThemeChecker
import app.network.SubscriptionUpdateParams
import disposables.DisposableBag
import app.launch.EditorHelpers
import app.dialog.AmountStyle
import app.dialog.FinancialValue
import app.dialog.AmountContext
import app.tracking2.TrackingRepositoryHolder
import app.injection.AppComponent
import app.injection.Injector
import rating.holder.RatingEventSaver
import app.rating2.RatingEvent
import app.categories.CategoriesRepository
import schedulers.SchedulerProvider
import tracking.Tracker2
import app.categories.RepositoryHolderC
import app.categories.RepositoryHolder
import user.UserRepository
import app.text.CommonUtils
import app.text.CommonUtils.getStringRes
import app.tracking.data.BaseEncoder.Companion.applySchedulers

import java.util.Date
import javax.inject.Inject

import kotlinx.coroutines.launch

class TransactionDetailFragmentViewModel : ViewModel(), Injector {

    @Inject lateinit var categoriesRepositoryInterface: CategoriesRepository
    /**
     * Called like a function with a TransactionInfo; its Boolean result decides success in both
     * update methods.
     */
    @Inject lateinit var updateTransaction: RepositoryHolder
    @Inject lateinit var scheduler: SchedulerProvider
    @Inject lateinit var tracker: Tracker2
    @Inject lateinit var getLastTrackingHistoryOrigin: TrackingRepositoryHolder
    /**
     * Called with a category id; the returned list may hold nulls, which trackTransactionShown
     * drops before addTransactionTracking checks its size.
     */
    @Inject lateinit var getCategoriesTree: LocalCategoriesAccess
    /**
     * Called with no arguments; the returned stream is subscribed once in initViewModel.
     */
    @Inject lateinit var observeTransactionUpdates: RepositoryHolderC
    @Inject lateinit var isCustomCategory: LocalCategoriesHolder
    @Inject lateinit var isInUnCategorizedTheme: UncategorizedThemeChecker
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var getTransactionDetail: GetTransactionDetail
    @Inject lateinit var trendsManager: TrendsManager
    @Inject lateinit var trackRatingEvent: RatingEventSaver

    /**
     * Holds the update subscription so onCleared can dispose of it with the ViewModel.
     */
    private val compositeDisposable = DisposableBag()

    /**
     * Starts at 0, so the first screen-displayed event always passes the 500 ms check.
     */
    private var lastTrackingTimestamp = 0L
    private val _model = MutableLiveData<Model>()
    val model: LiveData<Model> = _model

    private val _uiSideEffects = MutableLiveData<UISideEffects>()

    val uiState: LiveData<UISideEffects> = _uiSideEffects

    /**
     * Each assignment, including null, calls showTransaction, so a non-null value posts a fresh
     * UpdateView model.
     */
    var transactionInfo: TransactionInfo? = null
        set(value) {
            field = value
            showTransaction()
        }
    /**
     * Outcome of the latest updateTransaction call, read after its try/catch to decide whether to
     * post a failure.
     */
    private var transactionInfoChanged: Boolean = false

    private fun addTransactionTracking(
        item: TransactionInfo,
        categoriesTree: List<String>
    ) {
        val now = System.currentTimeMillis()
        // prevent multiple tracking (less than 500ms between tracking)
        if (now - lastTrackingTimestamp <= 500L) {
            return
        }

        val customVars = mutableListOf<SubscriptionUpdateParams>()

        val type = CustomVar.CustomVarType.App

        // A negative amount counts as expense; zero and positive amounts count as income.
        val transactionType: String = if (item.amount < 0.0) {
            getStringRes(R.string.expense)
        } else {
            getStringRes(R.string.income)
        }
        customVars.add(SubscriptionUpdateParams(type, 3, transactionType))

        // Slots 5 and 6 are filled only when the tree has exactly three names, from its second and
        // third entries; any other size sends just slot 3.
        if (categoriesTree.size == 3) {
            customVars.add(SubscriptionUpdateParams(type, 5, categoriesTree[1]))
            customVars.add(SubscriptionUpdateParams(type, 6, categoriesTree[2]))
        }

        val transactionDetailsScreenDisplayed = R.array.TransactionDetailsScreenDisplayed

        val options = HashMap<String, Any>()
        // The custom variables travel to the tracker inside the options map under this key.
        options.put("keyCustomVars", customVars)

        trackEvent(transactionDetailsScreenDisplayed, options)

        // Updated only after an event is sent, so skipped calls do not push the 500 ms window
        // forward.
        lastTrackingTimestamp = now
    }

    fun initViewModel() {
        val disposable = observeTransactionUpdates()
            .applySchedulers(scheduler)
            .subscribe(
                { updatedTransaction ->
                    if (updatedTransaction.id == transactionInfo?.id) {
                        transactionInfo = updatedTransaction
                        showTransaction()
                    }
                },
                {
                    // update errors are ignored
                }
            )
        // The subscribe result is nullable here; only a non-null disposable is stored.
        disposable?.let {
            compositeDisposable.add(it)
        }
    }

    fun canAddUpcoming(): Boolean {
        // Gates upcomingClicked: without this feature the premium dialog is shown instead.
        return userRepository.hasPermission(Feature.UpcomingTransactions)
    }

    override fun inject(appComponent: AppComponent?) {
        // A null component does nothing, leaving the lateinit fields unset.
        appComponent?.inject(this)
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    fun shareClicked() {
        // Runs on whatever transactionInfo holds, even null; nothing is posted when the use case
        // returns null.
        val transactionInfoSimpleUIModel = getTransactionDetail.performNow(transactionInfo)
        transactionInfoSimpleUIModel?.let { transactionInfoUIModel ->
            _model.postValue(Model(State.SharedClicked, transactionInfoUIModel))
        }

    }

    fun showTransaction() {
        // With no transaction held, or no UI model produced, no model is posted.
        transactionInfo?.let { transactionInfo ->
            val transactionInfoSimpleUIModel = getTransactionDetail.performNow(transactionInfo)
            transactionInfoSimpleUIModel?.let { transactionInfoUIModel ->
                _model.postValue(Model(State.UpdateView, transactionInfoUIModel))
            }
        }
    }

    fun trackEvent(eventRes: Int) {
        tracker.track(eventRes)
    }

    /**
     * Looks up the category name for the event and adds the last tracking history origin, sending
     * a snapshot of the built parameters.
     */
    private fun trackEvent(eventRes: Int, categoryId: Long?) {
        val categoryInfo = categoriesRepositoryInterface.findCategory(categoryId)
        val lastCategoryNameViewed = categoryInfo?.name
        tracker.trackWithOptions(
            eventRes,
            TrackingParams().also {
                (it.setTransactionInfo(
                    lastCategoryNameViewed,
                    getLastTrackingHistoryOrigin()
                ))
            }.snapshot()
        )
    }

    fun trackEvent(eventRes: Int, options: HashMap<String, Any>) {
        tracker.trackWithOptions(eventRes, options)
    }

    fun trackIsDuplicate(checked: Boolean) {
        if (checked) {
            trackEvent(R.array.TransactionDetailsDuplicateSwitchedOn)
        } else {
            trackEvent(R.array.TransactionDetailsDuplicateSwitchedOff)
        }
    }

    fun trackTransactionShown() {
        val transactionInfo = transactionInfo ?: return
        // Transactions without a category send none of the view events below.
        transactionInfo.categoryId?.let { categoryId ->
            trackEvent(R.array.ViewTransaction, categoryId)

            val currentCategory = categoriesRepositoryInterface.findCategory(categoryId)

            // The Braze event is logged only when the category is found, choosing the
            // uncategorized variant when that category is in the uncategorized theme.
            if (currentCategory != null) {
                if (isInUnCategorizedTheme.isUncategorizedTheme(categoryId)) {
                    tracker.logBrazeEvent(R.string.view_transaction_uncategorized)
                } else {
                    tracker.logBrazeEvent(R.string.view_transaction)
                }
            }
        }
        transactionInfo.categoryId?.let {
            val categoriesTree = getCategoriesTree(it)
            // Null names are removed first, so a three-level tree with a missing name falls below
            // size 3 and loses slots 5 and 6.
            addTransactionTracking(transactionInfo, categoriesTree.filterNotNull())
        }
    }


    fun upcomingClicked() {
        // The button press is tracked whether or not the user has the permission.
        trackEvent(R.array.TransactionDetailsAddUpcomingTransactionButtonPressed)
        if (canAddUpcoming()) {
            val extras = Bundle()
            // With no transaction held, the upcoming screen gets an empty Bundle.
            transactionInfo?.let { extras.putSerializable("PARAM_TRANSACTION", it) }
            _uiSideEffects.postValue(UISideEffects.ShowUpcoming(extras))
        } else {
            _uiSideEffects.postValue(UISideEffects.ShowPremiumDialog)
        }

    }

    private fun trackSetupCategoryTransaction(
        newCategoryId: Long,
        oldCategoryId: Long?,
        isMultipleCategorization: Boolean
    ) {
        // Nothing is tracked for a first categorization (no old id) or when the category did not
        // change.
        if (oldCategoryId != null && oldCategoryId != newCategoryId) {
            val params = HashMap<String, Any>()
            val oldCategoryName = trackCategoryName(oldCategoryId)
            val newCategoryName = trackCategoryName(newCategoryId)

            // only names that could be resolved are tracked
            oldCategoryName?.let { params[EditorHelpers.getStringById(PropertyKeys.startCategoryKey)] = it }
            newCategoryName?.let { params[EditorHelpers.getStringById(PropertyKeys.destCategoryKey)] = it }
            // The multiple-categorization flag is always sent once the change passes the check
            // above.
            params[EditorHelpers.getStringById(PropertyKeys.multipleCategorizationKey)] = isMultipleCategorization

            tracker.trackWithOptions(
                R.array.SetupTransactionCategory,
                CommonUtils.toTrackingProperties(params)
            )
        }
    }

    /**
     * Custom categories are reported under one shared label rather than their own names; a null or
     * unknown id gives null.
     */
    private fun trackCategoryName(categoryId: Long?): String? {
        categoryId?.let {
            val categoryInfo = categoriesRepositoryInterface.findCategory(categoryId)
            return if (categoryInfo?.custom == true) {
                getStringRes(R.string.custom_categorie_name)
            } else {
                categoryInfo?.name
            }
        } ?: run { return null }
    }


    /**
     * Runs only after a confirmed update; an unchanged category or a missing old id leaves every
     * cache untouched.
     */
    private fun refreshUncategorizedCount(newCategoryId: Long, oldCategoryId: Long?) {
        if (oldCategoryId != null && oldCategoryId != newCategoryId) {
            trendsManager.periodCache?.refreshEnabled = true
            trendsManager.recentStatsCache?.refreshEnabled = true
            val oldCategoryIsUncategorizedTheme = isInUnCategorizedTheme.isUncategorizedTheme(oldCategoryId)
            val newCategoryIsUncategorizedTheme = isInUnCategorizedTheme.isUncategorizedTheme(newCategoryId)
            // True when exactly one of the two ids is in the uncategorized theme: old
            // uncategorized and new not, or the reverse, flags the sync cache; both or neither
            // does not.
            val isCategoryUnCategorizedChanged =
                oldCategoryIsUncategorizedTheme && !newCategoryIsUncategorizedTheme ||
                    !oldCategoryIsUncategorizedTheme && newCategoryIsUncategorizedTheme

            if (isCategoryUnCategorizedChanged) {
                trendsManager.syncStateCache?.refreshEnabled = true
            }

        }
    }

    /**
     * Rebuilds the UI model and overrides its amount with the text from getAmount; nothing is
     * posted when no transaction is held.
     */
    fun updateAmount() {
        getAmount()?.let {
            val transactionInfoSimpleUIModel = getTransactionDetail.performNow(transactionInfo)
            transactionInfoSimpleUIModel?.amount = it
            transactionInfoSimpleUIModel?.let { transactionInfo ->
                _model.postValue(Model(State.UpdateView, transactionInfo))
            }
        }
    }

    fun updateAndTrackCategoryTransaction(newCatId: Long, multipleCategorization: Boolean) {
        // The rating event is saved before any check, so it is recorded even when the update then
        // fails.
        val possibleCustom = isCustomCategory(newCatId)
        if (possibleCustom?.custom == true) {
            trackRatingEvent.save(RatingEvent.TRANSACTION_CATEGORIZED_CUSTOM_CATEGORY)
        }

        val transactionInfo = transactionInfo ?: run {
            _uiSideEffects.postValue(UISideEffects.TransactionUpdateFails)
            return
        }

        val oldCategoryId = transactionInfo.categoryId
        // The held object takes the new category before the server answers, so a re-render shows
        // it early; a false update result restores the old id below.
        transactionInfo.categoryId = newCatId

        viewModelScope.launch {
            try {
                val transactionId = transactionInfo.id
                // Sends a new TransactionInfo carrying only the id and new category; a held
                // transaction with a null id is treated as a failed update.
                if (transactionId != null && updateTransaction(
                        TransactionInfo(transactionId).apply {
                            categoryId = newCatId
                        }
                    )
                ) {
                    // Writes through the property rather than the captured local, so it targets
                    // whatever transaction is held when the call returns.
                    this@TransactionDetailFragmentViewModel.transactionInfo?.categoryId =
                        newCatId
                    refreshUncategorizedCount(newCatId, oldCategoryId)
                    trackSetupCategoryTransaction(
                        newCatId,
                        oldCategoryId,
                        multipleCategorization
                    )
                    return@launch
                }
                this@TransactionDetailFragmentViewModel.transactionInfo?.categoryId =
                    oldCategoryId
                _uiSideEffects.postValue(UISideEffects.TransactionUpdateFails)
            } catch (throwable: Throwable) {
                _uiSideEffects.postValue(UISideEffects.TransactionUpdateFails)
            }
        }
    }

    fun updateTransaction(
        notes: String,
        checkNumber: String,
        label: String,
        date: Date? = null,
        isChecked: Boolean,
        isDuplicated : Boolean
    ) {
        // With nothing to update, the failure effect is posted right away.
        val transactionInfo = transactionInfo ?: run {
            _uiSideEffects.postValue(UISideEffects.TransactionUpdateFails)
            return
        }
        viewModelScope.launch {
            try {
                // Read before updateTransactionData overwrites the duplicate flag, so the change
                // can still be detected.
                val wasDuplicate = transactionInfo.duplicate
                val duplicateInfoChanged = wasDuplicate != isDuplicated

                val transactionToUpdate = updateTransactionData(
                    transactionInfo = transactionInfo,
                    notes = notes,
                    checkNumber = checkNumber,
                    label = label,
                    isChecked = isChecked,
                    isDuplicated = isDuplicated
                )

                // A null date keeps the current budget date; only a different date counts as
                // changed.
                val dateInfoChanged = date != null && date != transactionInfo.budgetDate
                if (dateInfoChanged) {
                    // transactionToUpdate is this same object, so the new date is part of the
                    // update sent below.
                    transactionInfo.budgetDate = date
                }

                val isSuccessfullyUpdated = updateTransaction(transactionToUpdate)
                transactionInfoChanged = isSuccessfullyUpdated
                if (isSuccessfullyUpdated) {
                    // Period and recent stats caches are flagged only when the update succeeded
                    // and the date or duplicate flag changed.
                    if(dateInfoChanged || duplicateInfoChanged) {
                        // need to refresh the period and recent stats caches if date changed
                        // or if wasDuplicate changed
                        trendsManager.periodCache?.refreshEnabled = true
                        trendsManager.recentStatsCache?.refreshEnabled = true
                    }
                }
            } catch (throwable: Throwable) {
                // Any exception counts as failure, so the check below posts
                // TransactionUpdateFails.
                transactionInfoChanged = false
            }
            if (!transactionInfoChanged) {
                _uiSideEffects.postValue(UISideEffects.TransactionUpdateFails)
            }
        }
    }

    // blank check number or label keep their previous values
    private fun updateTransactionData(
        transactionInfo: TransactionInfo,
        notes: String,
        checkNumber: String,
        label: String,
        isChecked: Boolean,
        isDuplicated: Boolean
    ): TransactionInfo {
        val previousCheckNumber = transactionInfo.checkNumber
        val previousLabel = transactionInfo.label
        // Notes are always replaced, even with a blank string, unlike check number and label.
        transactionInfo.notes = notes
        transactionInfo.checkNumber = if (checkNumber.isBlank()) previousCheckNumber else checkNumber
        transactionInfo.label = if (label.isBlank()) previousLabel else label
        transactionInfo.checked = isChecked
        transactionInfo.duplicate = isDuplicated
        // Returns the same instance it was given, so the held transaction already carries the
        // edits before the server answers.
        return transactionInfo
    }

    /**
     * Duplicates are formatted in the neutral style; other amounts use coloured income formatting.
     * Returns null when no transaction is held.
     */
    fun getAmount(): SpannableString? {
        return transactionInfo?.let {
            val amount = it.amount
            val text = if (it.duplicate == true) {
                FinancialValue(
                    amount, AmountContext.TransactionsList
                ).formatColored(AmountStyle.Neutral, 0.0, false, true)
            } else {
                FinancialValue(amount, AmountContext.TransactionsList)
                    .formatWithColorFormatting(AmountStyle.ColoredIncome)
            }
            text
        }
    }

    /**
     * One-off events for the fragment, posted on uiState.
     */
    sealed class UISideEffects {
        data class ShowUpcoming(val extras: Bundle) : UISideEffects()
        object TransactionUpdateFails : UISideEffects()
        object ShowPremiumDialog : UISideEffects()
    }

    /**
     * Tells the observer what to do with the model; InitView is never posted here.
     */
    sealed class State {
        object InitView : State()
        object UpdateView : State()
        object SharedClicked: State()
    }

    /**
     * Emitted on model; the state says whether to redraw the screen or start sharing.
     */
    data class Model(val state: State, val transactionInfoToShow: TransactionDetailUIModel)
}
