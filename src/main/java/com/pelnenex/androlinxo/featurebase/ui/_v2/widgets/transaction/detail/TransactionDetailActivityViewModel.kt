/*
 * Loads transactions for the detail screen and publishes them through one LiveData.
 * loadTransactions reads a stored context synchronously, while loadSingleTransaction fetches by id
 * in a coroutine. Both loaders rely on helpers set by inject, which must run before either is
 * called.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import app.transactions5.CategoryApi
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import app.categories.RepositoryHolderAlt
import app.categories.TransactionsContextStore
import app.marker5.TransactionsRepositoryInterface
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class TransactionDetailActivityViewModel : ViewModel(), Injector {

    override fun inject(appComponent: AppComponent?) {
        appComponent?.also {
            // Casts to FeatureComponent, so any other AppComponent throws here; each helper wraps
            // a repository taken from transactionsRepositoryProvider.
            val component = it as FeatureComponent
            TransactionDetailActivityViewModel_MembersInjector.injectGetTransactions(this, TransactionsContextStore(component.transactionsRepositoryProvider.get() as TransactionsRepositoryInterface))
            TransactionDetailActivityViewModel_MembersInjector.injectGetTransaction(this, RepositoryHolderAlt(component.transactionsRepositoryProvider.get() as TransactionsRepositoryInterface))
        }

    }

    private val transactionsLoadedLiveData = MutableLiveData<ArrayList<TransactionInfo>?>()
    val observableTransactionsLoaded: LiveData<ArrayList<TransactionInfo>?> = transactionsLoadedLiveData

    private var transactionsContext: String? = null

    lateinit var getTransactions: TransactionsContextStore
    fun loadTransactions(transactionsContext: String) {
        this.transactionsContext = transactionsContext
        // A null result from the store leaves the published list unchanged.
        getTransactions.getTransactionsByContext(transactionsContext)?.also {
            transactionsLoadedLiveData.value = it.transactions
        }
    }

    lateinit var getTransaction: RepositoryHolderAlt
    fun loadSingleTransaction(transactionId: String) {
        // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared.
        // It resumes on the main thread, where setting LiveData.value is allowed.
        viewModelScope.launch {
            try {
                val result = (getTransaction.transactionsRepository as CategoryApi).fetchTransaction(transactionId)
                transactionsLoadedLiveData.value = result.transactions
            } catch (e: CancellationException) {
                // Rethrown so cancellation still ends the coroutine instead of being logged as a
                // load failure.
                throw e
            } catch (e: Throwable) {
                // A failed load leaves the current list unchanged
                Log.e("TransactionDetailVM", "Failed to load transaction $transactionId", e)
            }
        }
    }
}
