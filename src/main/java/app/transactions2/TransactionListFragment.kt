/*
 * Shows the transaction list for one transaction context and optional search parameters, and
 * serves as the view for a TransactionListPresenter created in onCreateView. The presenter's
 * updates reach the list through showTransactions and showTransaction, which feed a
 * TransactionListAdapter that bindAdapter builds once the view binding exists. onResume registers
 * for preference changes and asks the presenter for data, and a StealthMode change asks again.
 * onDestroyView unregisters, tells the presenter and clears the binding and adapter. Tapping a
 * transaction opens TransactionDetailActivity for a result with the same context.
 */
package app.transactions2

import androidx.viewbinding.ViewBindings

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.label.tintToolbar
import app.account4.FragmentInjector
import app.banking.cards.TransactionCardItem
import app.binding.ProgressRecyclerHolder
import app.dialog.ResourceProvider
import app.text.CommonUtils
import app.helpers2.IntentUtils
import app.transactions3.TransactionSearchParams
import alertlist.DividerItemDecoration
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.components.ProgressBar
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.elevateOnScroll
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailActivity
import basemodels.Tagged
import app.premium.PremiumDialog
import sentinels.PremiumDialogType
import logging.AppLogger
import observers.Observer
import observers.SharedPreferencesStore
import compat.ColorResolver

class TransactionListFragment : MvpFragment<TransactionListMvp>(), TransactionListContract, SharedPreferences.OnSharedPreferenceChangeListener
{

    // Set at the end of onCreateView and cleared in onDestroyView; bindAdapter does nothing while
    // it is null.
    var binding: ProgressRecyclerHolder? = null
    // Built by the first bindAdapter call that finds a binding; while it is non-null, later calls
    // only swap its items.
    var adapter: TransactionListAdapter? = null
    lateinit var res: ResourceProvider
    // Cast to SharedPreferencesStore so this fragment can register in onResume and unregister in
    // onDestroyView as a preference listener.
    lateinit var preferences: Observer

    var toolbar: Toolbar? = null

    // Written by onLoad, always on the UI thread.
    var loaded: Boolean = false

    // Set by TransactionsListActivity when it shows the uncategorized transactions.
    var uncategorized: Boolean = false

    // Told when a transaction detail opens and when the fragment becomes visible; both calls are
    // skipped while it is null.
    override var listener: AccountMenuListener? = null

    override fun updateActionBar(title: String?, subtitle: String?)
    {
        // Only a BaseSlidingPanelActivity host gets the texts; a null title falls back to the
        // search screen title and a null subtitle to an empty one.
        if (activity != null && activity is BaseSlidingPanelActivity)
        {
            (activity as BaseSlidingPanelActivity).setActionBarTitle(title ?: getString(R.string.search_activity_title))
            (activity as BaseSlidingPanelActivity).setActionBarSubtitle(subtitle ?: "")
        }
    }

    override fun openTransactionDetail(transactionId: String)
    {
        if (activity != null)
        {
            // If the id is not among the loaded cards, tracking receives null.
            val transaction = (presenter as TransactionListPresenter).transactions.firstOrNull { (it as? TransactionCardItem)?.transactionInfo?.id == transactionId }
            listener?.trackViewTransaction((transaction as? TransactionCardItem)?.transactionInfo)

            val arguments = Bundle().apply {
                putString("PARAM_TRANSACTION_ID", transactionId)
                putString("PARAM_TRANSACTION_CONTEXT", (presenter as TransactionListPresenter).mode)
            }
            // Starts the detail screen for a result with request code 10, passing the id and the
            // presenter's mode as the context.
            IntentUtils.launchActivityForResult(activity!!,
                    TransactionDetailActivity::class.java,
                    10,
                    arguments)
        }
    }

    override fun showTransactions(items: List<Tagged>)
    {
        // The first call builds the adapter, the next one hands it the presenter's items.
        if (adapter == null) bindAdapter(this)
        // If the binding is still null, both calls return early and nothing is shown.
        bindAdapter(this)
    }

    override fun showTransaction(position: Int, item: Tagged)
    {
        val adapter = adapter ?: return
        // Out-of-range positions are ignored; with 5 items, position 5 or -1 changes nothing.
        if (position < 0 || position >= adapter.items.size) return
        // Replaces the row in place and redraws only that position.
        adapter.items[position] = item
        adapter.notifyItemChanged(position)
    }

    override fun showCheckLimitReachedDialog()
    {
        activity?.let { PremiumDialog(it, PremiumDialogType.CHECK_ASSETS).show() }
    }

    override fun onAttach(context: Context)
    {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val arguments = arguments
        val transactionContext = arguments?.getString("PARAM_TRANSACTION_CONTEXT")
        // A missing argument, or anything that is not a TransactionSearchParams, reaches the
        // presenter as null.
        val searchParams = arguments?.getSerializable("PARAM_TRANSACTION_SEARCH_PARAMS")

        // Each view creation replaces any earlier presenter with a new one, and initializeRx is
        // called on it right away.
        presenter = TransactionListPresenter(this, transactionContext, searchParams as? TransactionSearchParams)
        (presenter as TransactionListPresenter).initializeRx()

        val view = inflater.inflate(R.layout.transactions_list_fragment, container, false)
        val holder = bindView(view)

        // Runs only when toolbar was set before the view is created; otherwise there is no
        // elevation or tint.
        toolbar?.let { toolbar ->
            // The binding is only assigned below, so this uses the new holder directly
            toolbar.elevateOnScroll(holder.recyclerView)
            context?.let { context ->
                toolbar.tintToolbar(context)
            }
        }

        binding = holder
        return view
    }

    override fun onDestroyView()
    {
        (presenter as TransactionListPresenter).onDestroyView()

        (preferences as SharedPreferencesStore).unregister(this)

        super.onDestroyView()
        // Cleared after super, so bindAdapter returns early from now on, and builds the adapter,
        // with the new presenter, on the list of a recreated view.
        binding = null
        adapter = null
    }

    override fun onLoad(isLoaded: Boolean)
    {
        val fragmentActivity: Activity? = activity
        if (fragmentActivity != null)
        {
            // Posts the write to the UI thread; when no activity is attached the value is dropped.
            fragmentActivity.runOnUiThread(Runnable {
                loaded = isLoaded
            })
        }
    }

    override fun onResume()
    {
        super.onResume()
        val logger = AppLogger.logger
        logger.tag("TOOLTIPS")
        logger.d("onResume transactionList")
        (preferences as SharedPreferencesStore).register(this)
        (presenter as TransactionListPresenter).getData()
    }

    override fun onSharedPreferenceChanged(sp: SharedPreferences?, key: String?)
    {
        // Only the StealthMode key triggers a reload; every other preference change is ignored.
        if (!CommonUtils.sameKey("StealthMode",
                        key))
        {
            return
        }
        // Refresh data
        (presenter as TransactionListPresenter).getData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean)
    {
        super.setUserVisibleHint(isVisibleToUser)
        // Only becoming visible notifies the listener; being hidden does not.
        if (isVisibleToUser)
        {
            listener?.onTransactionListVisibleToUser()
        }
    }

    private fun bindView(view: View): ProgressRecyclerHolder
    {
        // id follows the view being looked up, so the error names the first required view that is
        // missing: pb_load, or rv_transactions when only the list is absent.
        var id = R.id.pb_load
        val progressBar = ViewBindings.findChildViewById<View>(view, id) as ProgressBar?
        if (progressBar != null)
        {
            id = R.id.rv_transactions
            val recyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
            if (recyclerView != null)
            {
                // The root must be a RelativeLayout, or the cast throws.
                return ProgressRecyclerHolder(view as RelativeLayout, progressBar, recyclerView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {

        @JvmStatic
        fun bindAdapter(fragment: TransactionListFragment)
        {
            // Before onCreateView finishes, or after onDestroyView, this returns without touching
            // the list.
            if (fragment.binding == null) return
            val adapter = fragment.adapter
            if (adapter == null)
            {
                fragment.adapter = TransactionListAdapter(fragment.context, fragment.presenter)
                val layoutManager = LinearLayoutManager(fragment.context)
                val recyclerView = fragment.binding!!.recyclerView
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = fragment.adapter
                // When the fragment is not added, the list gets no divider, and later calls take
                // the else branch, so none is added afterwards either.
                if (fragment.isAdded)
                {
                    val separator = ColorResolver.getDrawable(fragment.res.context, R.drawable.divider_standard)
                    separator?.let {
                        recyclerView.addItemDecoration(DividerItemDecoration(it, 1))
                    }
                }
            }
            else
            {
                // The adapter takes the presenter's current transactions and the whole list is
                // redrawn.
                val transactions = (fragment.presenter as TransactionListPresenter).transactions
                adapter.items = transactions
                fragment.adapter?.notifyDataSetChanged()
            }
        }

    }
}
