/*
 * Holds the state of the similar-transactions screen and runs its work in viewModelScope. inject
 * must run first, because it fills the lateinit repositories, tracker, limiter and use case that
 * every other method reads. onStart then loads the list through LoadSimilarLambda, which posts to
 * the LiveData fields. applySimilarCategory sends the ids of the loaded transactions, together
 * with categoryId, to TransactionsCategoryUpdate. Check toggles from the list arrive in
 * onCheckClicked, which updates the repository, refreshes the row and tracks the action.
 */
package app.braberen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import tracking.Tracker2
import app.banking.cards.TransactionCardItem
import app.categories.CategoryReassigner
import app.categories.TransactionCheckLimiter
import app.categories.TransactionsContextStore
import app.category.CategoryPresenter
import app.dialog.ResourceProvider
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import app.marker5.TransactionsRepositoryInterface
import app.premium.PremiumDialog
import app.categories.CategoriesRepository
import app.text.CommonUtils
import app.tracking3.PropertyKeys
import app.tracking3.StrictStringMap
import user.UserRepository
import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.managers.TrendsManager
import com.pelnenex.androlinxo.featurebase.Session
import app.sync.SyncManager
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsAdapterListener
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases.GetTransactionsSimilarFromCategory
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases.GetTransactionsSimilarFromCategoryMapper
import com.pelnenex.androlinxo.featurebase.ui.category.braberen.BrabeRenActivity
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import java.util.ArrayList
import kotlinx.coroutines.launch
import sentinels.PremiumDialogType

class BrabeRenViewModel : ViewModel(), Injector, TransactionsAdapterListener {
    /**
     * Both category repository fields come from the same provider in inject. This one is used for
     * the snackbar's category lookup, and categoriesRepositoryInterface is used when a checked row
     * is rebuilt.
     */
    lateinit var categoryRepository: CategoriesRepository
    lateinit var categoriesRepositoryInterface: CategoriesRepository
    /**
     * onCheckClicked casts this to BrabeRenActivity. While it is null, no row is refreshed and no
     * premium dialog appears.
     */
    var activity: BrabeRenView? = null
    lateinit var res: ResourceProvider
    lateinit var tracker: Tracker2
    lateinit var transactionsRepositoryInterface: TransactionsRepositoryInterface
    /**
     * The source transaction that, together with selectedCategoryId, is passed to the
     * similar-transactions use case.
     */
    var transactionInfo: TransactionInfo? = null
    /**
     * Also the list that applySimilarCategory reads its transaction ids from, so it must be loaded
     * before a category is applied.
     */
    val itemsLiveData = MutableLiveData<List<Tagged>>()
    val sizeLiveData = MutableLiveData<Int>()
    val snackLiveData = MutableLiveData<BrabeRenSnackyInfo>()
    val pendingLiveData = MutableLiveData<BrabeRenMassCategoriesInfo>()
    /**
     * Both the target of applySimilarCategory and the category whose name fills the snackbar.
     * While it is null, applySimilarCategory does nothing.
     */
    var categoryId: Long? = null
    lateinit var getSiimilarTransactions: GetTransactionsSimilarFromCategory

    lateinit var categoryTracker: CategoryReassigner
    lateinit var trendsManager: TrendsManager
    lateinit var canCheckTransaction: TransactionCheckLimiter

    /**
     * Collects ids only from TransactionCardItem entries and skips message items and null ids. For
     * example, [message, card a, card with null id, card b] yields ["a", "b"]. An empty list still
     * starts the update when categoryId is set.
     */
    fun applySimilarCategory() {
        val listString: MutableList<String> = ArrayList()
        val items = itemsLiveData.value
        if (items != null) {
            items.forEach { item ->
                if (item is TransactionCardItem) {
                    val txId = item.transactionInfo.id
                    if (txId != null) {
                        listString.add(txId)
                    }
                }
            }
        }
        if (categoryId != null) {
            // The value is copied into a local before launching, so the coroutine uses the id read
            // at this moment.
            val id = categoryId!!
            viewModelScope.launch {
                TransactionsCategoryUpdate(this@BrabeRenViewModel, id, listString).update()
            }
        }
    }

    /**
     * A null component changes nothing, and the lateinit fields then stay unset, so reading them
     * later throws UninitializedPropertyAccessException.
     */
    override fun inject(component: AppComponent?) {
        if (component != null) {
            val featureComponent: FeatureComponent = component as FeatureComponent
            val session = featureComponent.sessionProvider.get() as Session
            tracker = featureComponent.trackerProvider.get() as Tracker2
            trendsManager = featureComponent.trendsManagerProvider.get() as TrendsManager
            res = featureComponent.resourceProvider.get() as ResourceProvider
            featureManager = featureComponent.syncManagerProvider.get() as SyncManager
            val userRepository = featureComponent.userRepositoryProvider.get() as UserRepository
            getSiimilarTransactions = GetTransactionsSimilarFromCategory(userRepository
                    , featureComponent.categoriesRepositoryProvider.get() as CategoriesRepository
                    , TransactionsContextStore(featureComponent.transactionsRepositoryProvider.get() as TransactionsRepositoryInterface)
                    , GetTransactionsSimilarFromCategoryMapper(featureComponent.categoriesRepositoryProvider.get() as CategoriesRepository))
            categoryRepository = featureComponent.categoriesRepositoryProvider.get() as CategoriesRepository
            categoryTracker = CategoryReassigner(featureComponent.transactionsRepositoryProvider.get() as TransactionsRepositoryInterface, 0)
            canCheckTransaction = TransactionCheckLimiter(userRepository)
            transactionsRepositoryInterface = featureComponent.transactionsRepositoryProvider.get() as TransactionsRepositoryInterface
            categoriesRepositoryInterface = featureComponent.categoriesRepositoryProvider.get() as CategoriesRepository
        }
    }

    var featureManager: SyncManager? = null
    /**
     * Passed to the use case in LoadSimilarLambda, separately from categoryId.
     */
    var selectedCategoryId: Long? = null

    /**
     * Loads the transactions similar to the selected one once the screen observes the view model.
     */
    fun onStart() {
        viewModelScope.launch {
            LoadSimilarLambda(this@BrabeRenViewModel).load()
        }
    }

    /**
     * Runs in viewModelScope. The check limiter first decides whether checking is allowed. When it
     * is allowed, the transaction's stored flag is set to the opposite of its current value, where
     * null counts as unchecked. The row at position is rebuilt only if the repository reports
     * success.
     */
    override fun onCheckClicked(transactionInfo: TransactionInfo, position: Int) {
        viewModelScope.launch {
            var canContinue = false
            try {
                val limit: TransactionCheckLimiter = canCheckTransaction
                canContinue = TransactionCheckLimiter.check(limit)
                val txId: String? = transactionInfo.id
                if (canContinue && txId != null) {
                    val toCheck = transactionInfo.checked != true
                    val isSuccess = transactionsRepositoryInterface.updateChecked(txId, toCheck)
                    if (isSuccess) {
                        // The flag is flipped locally only after the repository succeeds, so the
                        // card matches what was stored. A null flag becomes true.
                        transactionInfo.checked = !(transactionInfo.checked == true)
                        val updatedCategory = categoriesRepositoryInterface.findCategory(transactionInfo.categoryId)
                        activity?.let {
                            (it as BrabeRenActivity).adapter.updateTransaction(position, TransactionCardItem(transactionInfo, updatedCategory))
                        }
                    }
                } else {
                    // Shown when the limiter refuses the check.
                    activity?.let {
                        PremiumDialog(it as BrabeRenActivity, PremiumDialogType.CHECK_ASSETS).show()
                    }
                }
            } catch (throwable: Throwable) {
                // a failed check is not tracked
                return@launch
            }
            // Gives null when the limiter refused, which is tracked as the popup action. Otherwise
            // the flag after the toggle is tracked: true as a check and false as an uncheck. For
            // example, an allowed toggle from unchecked that succeeds gives true, which is tracked
            // as a check.
            val isCheckAction: Boolean? = if (canContinue) transactionInfo.checked else null
            // Any error from tracking is swallowed, so it cannot affect the check that has already
            // happened.
            try {
                tracker.trackWithOptions(R.array.SubmitCheckTransaction,
                        StrictStringMap<Any?>().apply {
                            putAll(hashMapOf(CommonUtils.keyOf(PropertyKeys.actionKey) to when {
                                        isCheckAction == null -> CommonUtils.getStringRes(R.string.property_value_action_popup)
                                        isCheckAction -> CommonUtils.getStringRes(R.string.property_value_action_check)
                                        else -> CommonUtils.getStringRes(R.string.property_value_action_uncheck)
                            },
                            CommonUtils.keyOf(PropertyKeys.typeKey) to CommonUtils.getStringRes(R.string.property_value_type_swipe)))
                        })
            } catch (e: Throwable) {
            }
        }
    }
}
