/*
 * Shows a dialog that lists date-range shortcuts for a chart type. onCreate reads the
 * custom-period string and builds the view model, onCreateView binds the layout and starts
 * observing screen models, and onViewCreated calls viewModel.init with chartType and that string.
 * Each model switches the UI between loading, display and error, and error dismisses the dialog. A
 * tapped row's Int tag indexes the adapter's shortcuts, and a shortcut item goes to the listener
 * before the dialog closes. chartType must be set before the view is created, or the dialog
 * dismisses itself at once.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog

import app.launch.AppUtils
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ImageListBinding
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeShortcutItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.adapter.DatesRangeShortcutsAdapter
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.adapter.DatesRangeShortcutsDividerItemDecoration
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.model.DatesRangeShortcutsDialogModel
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity
import app.injection.InjectingViewModelFactory
import views.setClickAction

class DatesRangeShortcutsDialog : DialogFragment() {
    //region Fields
    private var _binding: ImageListBinding? = null
    /**
     * Non-null accessor that is usable only between onCreateView and onDestroy; it throws if
     * _binding is null.
     */
    private val binding get() = _binding!!

    var chartType: String? = null
    private var customPeriod: String? = null
    var listener: DatesRangeShortcutsDialogInterface? = null

    lateinit var viewModel: DatesRangeShortcutsDialogViewModel
    private var adapter: DatesRangeShortcutsAdapter? = null
    //endregion

    //region Private Methods
    private fun getDatesRangeItemSelected(view: View?): DatesRangeItem? {
        // Rows carry their position as an Int tag. Any other tag, a missing adapter or a null
        // shortcuts list gives null.
        view?.tag?.let { tag ->
            if(tag is Int){
                val recycler = binding.items
                (recycler.adapter as? DatesRangeShortcutsAdapter)?.let { adapter ->
                    return adapter.shortcuts?.get(tag as Int)
                }
            }
        }
        return null
    }

    private fun handleDatesRangeShortcutsDialogModel(model: DatesRangeShortcutsDialogModel) {
        when (model.uiState) {
            DatesRangeShortcutsDialogModel.UIState.Loading -> stateLoading()
            DatesRangeShortcutsDialogModel.UIState.Display -> stateDisplay(model)
            DatesRangeShortcutsDialogModel.UIState.Error -> stateError()
        }
    }

    private fun observeScreen() {
        // The fragment itself is the lifecycle owner, and observeScreenModel drops null models.
        viewModel.screenObserver().observe(this, Observer {
            observeScreenModel(it)
        })
    }

    private fun prepareObservers(){
        observeScreen()
    }

    private fun prepareUIActions() {
        binding.close.setClickAction(this::onCloseClicked)
    }

    private fun stateDisplay(model: DatesRangeShortcutsDialogModel) {
        binding.items.visibility = View.VISIBLE
        binding.close.visibility = View.VISIBLE
        binding.loader.visibility = View.GONE

        // The adapter is built once, from the first Display model. Later Display models only
        // refresh it, so their datesRangeItem is not read.
        if (null != adapter) {
            adapter?.notifyDataSetChanged()
        } else {
            // A model without datesRangeItem leaves adapter null, so the list gets no adapter and
            // the next Display tries again.
            adapter = model.datesRangeItem?.let { item ->
                DatesRangeShortcutsAdapter(
                    item,
                    this::onShortcutClicked,
                    this::onOpenInAppClicked
                )
            }
            // The count check keeps the divider from being added a second time when this branch
            // runs again.
            if (binding.items.itemDecorationCount == 0) context?.getDrawable(R.drawable.divider_standard_no_padding)?.let {
                binding.items.addItemDecoration(
                    DatesRangeShortcutsDividerItemDecoration(it)
                )
            }
            with(binding.items){
                // The qualified this is needed because inside with(binding.items), context and
                // adapter would resolve to the RecyclerView's own members.
                layoutManager = LinearLayoutManager(this@DatesRangeShortcutsDialog.context)
                adapter = this@DatesRangeShortcutsDialog.adapter
            }
        }
    }

    private fun stateError() {
        dismiss()
    }

    private fun stateLoading() {
        binding.items.visibility = View.GONE
        // INVISIBLE, unlike GONE, keeps the close button's space in the layout.
        binding.close.visibility = View.INVISIBLE
        binding.loader.visibility = View.VISIBLE
    }
    //endregion

    //region Event Handlers
    fun observeScreenModel(model: DatesRangeShortcutsDialogModel?) {
        if(null != model){
            handleDatesRangeShortcutsDialogModel(model)
        }
    }

    fun onCloseClicked(view : View) {
        dismiss()
    }

    fun onOpenInAppClicked(view : View) {
        context?.let {
            it.startActivity(
                Intent(it, InAppActivity::class.java)
            )
        }
    }

    fun onShortcutClicked(view : View) {
        getDatesRangeItemSelected(view)?.let {
            if(it is DatesRangeShortcutItem) {
                // A missing listener, a non-shortcut item or an unresolved tag all lead to
                // stateError, which dismisses.
                listener?.onDatesRangeShortcutsDialogSelected(it) ?: stateError()
            } else {
                stateError()
            }
        } ?: stateError()
        // The dialog closes after every tap, so the listener gets the selection first and then the
        // close callback.
        dismiss()
    }
    //endregion

    //region Public Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        customPeriod = resources.getString(R.string.spending_goals_custom_period)
        viewModel = ViewModelProvider(this, InjectingViewModelFactory())[DatesRangeShortcutsDialogViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.v2_dates_range_shortcuts_list, container, false)
        _binding = ImageListBinding.bind(view)

        // requestFeature must run before the window gets its content, so it runs here and not in
        // onStart.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
            attributes.windowAnimations = R.style.Dialog_Animation
        }

        AppUtils.getAppComponent().inject(this)
        prepareObservers()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clearing the adapter makes the next Display build a fresh one. The listener is told on
        // every dismissal, whatever caused it.
        adapter = null
        listener?.onDatesRangeShortcutsDialogClosed()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // The size is set here because the window exists once the dialog starts: full width, and
        // height wrapping the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prepareUIActions()

        // A null chartType or customPeriod dismisses the dialog. Otherwise both go to
        // viewModel.init.
        chartType?.let {
            if (null == customPeriod) {
                dismiss()
            } else {
                customPeriod?.let { cp ->
                    viewModel.init(it, cp)
                }
            }
        } ?: dismiss()
    }
    //endregion

    //region Companion Objects
    companion object {
        const val TAG = "DatesRangeShortcutsDialog"

        /**
         * Takes no arguments, so callers set chartType and listener on the returned instance.
         */
        fun newInstance(): DatesRangeShortcutsDialog {
            return DatesRangeShortcutsDialog()
        }
    }
    //endregion


}
