/*
 * Shows transaction details as swipeable pages, one TransactionDetailFragment per loaded
 * transaction. onCreate wires a ViewPager2 to an adapter that reads the loadedTransactions list on
 * each call. handleExtras then asks the view model to load either one transaction or a whole
 * context, based on the intent extras. observeModels copies each list the view model emits into
 * loadedTransactions, selects the requested page and refreshes the adapter. The list and the
 * selected id are the state shared between these steps.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import app.injection.InjectingViewModelFactory

class TransactionDetailActivity : BaseSlidingPanelActivity() {
    private var transactionsViewPager: ViewPager2? = null

    private var transactionDetailViewModel: TransactionDetailActivityViewModel? = null

    /**
     * Starts empty, so the adapter reports zero pages until the view model emits; each emission
     * replaces it wholesale.
     */
    private var loadedTransactions: List<TransactionInfo> = arrayListOf()
    /**
     * Set only from the PARAM_TRANSACTION_ID extra in the context case and never cleared, so every
     * later emission scrolls back to this transaction.
     */
    private var selectedTransactionId: String? = null

    private var pagerAdapter: FragmentStateAdapter? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(R.layout.transaction_detail_activity, savedInstanceState)
        // Hands the launching intent back with RESULT_OK, so the caller gets that result when this
        // screen finishes.
        setResult(RESULT_OK, intent)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // The provider keeps one view model per activity across configuration changes; on
        // recreation onCreate runs again and handleExtras reloads into that same instance.
        transactionDetailViewModel = ViewModelProvider(this, InjectingViewModelFactory()).get(TransactionDetailActivityViewModel::class.java)

        transactionsViewPager = findViewById(R.id.transactions_detail_viewpager)
        pagerAdapter = object : FragmentStateAdapter(
            supportFragmentManager,
            lifecycle
        ) {
            // Reads the field at call time, so replacing loadedTransactions and calling
            // notifyDataSetChanged is enough to change the page count.
            override fun getItemCount(): Int = loadedTransactions.size

            override fun createFragment(position: Int): Fragment =
                TransactionDetailFragment.newInstance(loadedTransactions[position])
        }
        transactionsViewPager?.adapter = pagerAdapter

        // LiveData keeps its latest value, so a list set synchronously during handleExtras still
        // reaches the observer registered just after, once the activity is started.
        handleExtras()

        // Register transactions observer
        observeModels()
    }

    override fun onResume() {
        super.onResume()
        initToolBar(getString(R.string.transactions_list_title), null, false)
    }

    private fun observeModels() {
        transactionDetailViewModel?.observableTransactionsLoaded?.observe(this) {
            it?.let {
                // Rebuilds each entry as a new TransactionInfo from its id and copies the fields
                // one by one. An entry whose id is null yields null from let and is dropped by
                // filterNotNull, so there can be fewer pages than emitted entries.
                loadedTransactions = it.map { transaction ->
                    transaction.id?.let {
                        val transactionToReturn = TransactionInfo(it)
                        transactionToReturn.amount = transaction.amount
                        transactionToReturn.categoryId = transaction.categoryId
                        transactionToReturn.checkNumber = transaction.checkNumber
                        transactionToReturn.date = transaction.date
                        transactionToReturn.budgetDate = transaction.budgetDate
                        transactionToReturn.label = transaction.label
                        transactionToReturn.duplicate = transaction.duplicate
                        transactionToReturn.originalLabel = transaction.originalLabel
                        transactionToReturn.notes = transaction.notes
                        transactionToReturn.tagIds = transaction.tagIds
                        transactionToReturn.bankAccountId = transaction.bankAccountId
                        transactionToReturn.originalType = transaction.originalType
                        transactionToReturn.originalDateAvailable =
                            transaction.originalDateAvailable
                        transactionToReturn.originalDateInitiated =
                            transaction.originalDateInitiated
                        transactionToReturn.originalPostCode = transaction.originalPostCode
                        transactionToReturn.originalCity = transaction.originalCity
                        transactionToReturn.originalCountry = transaction.originalCountry
                        transactionToReturn.originalThirdParty = transaction.originalThirdParty
                        transactionToReturn.originalThirdPartyLabelTruncated =
                            transaction.originalThirdPartyLabelTruncated
                        transactionToReturn.originalThirdPartyAccountNumber =
                            transaction.originalThirdPartyAccountNumber
                        transactionToReturn.originalCategory = transaction.originalCategory
                        transactionToReturn.potentialIntervalUnit =
                            transaction.potentialIntervalUnit
                        transactionToReturn.debitDate = transaction.debitDate
                        transactionToReturn.reference = transaction.reference
                        transactionToReturn.extCustomType = transaction.extCustomType
                        transactionToReturn.status = transaction.status
                        transactionToReturn.errorCode = transaction.errorCode
                        transactionToReturn.authorizationAmount = transaction.authorizationAmount
                        transactionToReturn.originalCurrency = transaction.originalCurrency
                        transactionToReturn.originalCurrencyAmount =
                            transaction.originalCurrencyAmount
                        transactionToReturn.exchangeRate = transaction.exchangeRate
                        transactionToReturn.mcc = transaction.mcc
                        transactionToReturn.checked = transaction.checked
                        transactionToReturn
                    }
                }.filterNotNull()
                // indexOfFirst yields -1 when no loaded transaction has the selected id;
                // smoothScroll is false so the pager jumps without animating through intermediate
                // pages.
                selectedTransactionId?.let { tx -> transactionsViewPager?.setCurrentItem(loadedTransactions.indexOfFirst { it.id == tx }, false) }
                pagerAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun handleExtras() {
        // A single-transaction id wins over the other extras: when it is present the context and
        // transaction id are ignored. With none of them set, nothing is loaded and the pager stays
        // empty.
        val singleTxId = intent?.extras?.getString("PARAM_SINGLE_TRANSACTION_ID")
        val transactionContext = intent?.extras?.getString("PARAM_TRANSACTION_CONTEXT")
        val transactionId = intent?.extras?.getString("PARAM_TRANSACTION_ID")
        if (singleTxId != null) {
            transactionDetailViewModel?.loadSingleTransaction(singleTxId)
        } else {
            transactionContext?.let { transactionDetailViewModel?.loadTransactions(transactionContext) }
            transactionId?.let { selectedTransactionId = it }
        }
    }
}
