/*
 * Shows a list of transactions under a toolbar, backed by a view model that receives two category
 * ids and a transaction info from the launching intent. onCreate gets the view model, inflates the
 * layout, copies the extras into the view model and wires up the toolbar. It then adds two
 * lifecycle observers, attaches the adapter and subscribes four LiveData streams before calling
 * viewModel.onStart(). onDestroy removes both observers.
 */
package com.pelnenex.androlinxo.featurebase.ui.category.braberen

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ToolbarRecyclerBinding
import app.banking.cards.TagThreeEntry
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsAdapter
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import app.error.ApiErrorHandler
import app.injection.InjectingViewModelFactory
import java.lang.ref.WeakReference
import app.braberen.NoOpTransactionsEvents
import app.braberen.ActivityCallback
import app.braberen.BrabeRenView
import app.braberen.BrabeRenViewModel
import app.snackbar.CustomSnackbar
import app.stealth.StealthModeController
import app.account.label.AppTheme
import app.account.label.tintToolbar
import app.ui.InjectingActivity

class BrabeRenActivity : InjectingActivity(), BrabeRenView {

    var contentHelper: CustomSnackbar? = null
    var hideSnackbar = false
    lateinit var binding: ToolbarRecyclerBinding
    lateinit var viewModel: BrabeRenViewModel
    lateinit var baseAPIErrorPopupBehaviour: ApiErrorHandler
    lateinit var baseDiscretModeBehaviour: StealthModeController

    lateinit var adapter: TransactionsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created before super.onCreate, so the view model already exists when the base class's
        // onCreate runs.
        viewModel = ViewModelProvider(
            this,
            InjectingViewModelFactory()
        )[BrabeRenViewModel::class.java]

        super.onCreate(savedInstanceState)

        binding = ToolbarRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppTheme.apply(this)

        // When extras exist but the key is absent, getLong returns 0 rather than null; only a
        // missing extras bundle yields null.
        viewModel.selectedCategoryId = intent?.extras?.getLong("extra_source_cat_id")
        viewModel.categoryId = intent?.extras?.getLong("extra_dest_cat_id")
        // The safe cast gives null if the entry is missing or is not a TransactionInfo.
        viewModel.transactionInfo =
            intent?.extras?.getSerializable("extra_transactions_info") as? TransactionInfo
        viewModel.activity = this

        binding.toolbar.run {
            title = getString(R.string.similar_transaction_title)

            setNavigationOnClickListener { finish() }

            inflateMenu(R.menu.v2_notifications_menu)
            tintToolbar(this@BrabeRenActivity)
            // Returns true for every item, so every menu click counts as handled.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    // The lateinit controller is assigned further down; this lambda reads it only
                    // on a click.
                    R.id.discret_mode -> baseDiscretModeBehaviour.triggerButton()
                }

                true
            }
        }
        // Both helpers get a WeakReference, so they do not keep the activity reachable on their
        // own.
        baseDiscretModeBehaviour = StealthModeController(WeakReference(this), binding.content.root)
        baseAPIErrorPopupBehaviour = ApiErrorHandler(WeakReference(this))

        lifecycle.addObserver(baseAPIErrorPopupBehaviour)
        lifecycle.addObserver(baseDiscretModeBehaviour)

        adapter = TransactionsAdapter(this, NoOpTransactionsEvents(), viewModel)

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@BrabeRenActivity)
            adapter = this@BrabeRenActivity.adapter
        }

        // The list starts with a single TagThreeEntry before any view model data arrives.
        adapter.addItems(arrayListOf(TagThreeEntry()))

        // Each stream gets its own ActivityCallback, which receives an index from 0 to 3.
        viewModel.sizeLiveData.observe(this, ActivityCallback(this, 0)::invoke)

        viewModel.itemsLiveData.observe(this, ActivityCallback(this, 1)::invoke)

        viewModel.snackLiveData.observe(this, ActivityCallback(this, 2)::invoke)

        viewModel.pendingLiveData.observe(this, ActivityCallback(this, 3)::invoke)

        // Called only after all four observers are attached.
        viewModel.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()

        lifecycle.removeObserver(baseDiscretModeBehaviour)
        lifecycle.removeObserver(baseAPIErrorPopupBehaviour)
    }
}
