/*
 * Shows a list of filter settings (accounts and a dates range) for a chart type passed in the
 * launching intent. It lets the user change that range through a shortcuts dialog or a month
 * picker. onCreate reads the chart type, builds the view model and layout, sets up the toolbar and
 * list, observes the model and only then calls start. Each non-null model value may refresh the
 * list through FiltersSettingsMapper, open or drop the shortcuts dialog, open a month picker
 * bounded by the range's month list, or show a premium dialog. A picked month goes back to the
 * view model through loadRangeIntoModel, which can emit the next model value.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.recyclerview.widget.LinearLayoutManager
import compat.ColorResolver
import app.ui.InjectingActivity
import app.ui.MonthPickerListener
import app.binding.BudgetSettingsBinding
import app.injection.InjectingViewModelFactory
import javax.inject.Inject
import app.dialog.ResourceProvider
import app.account.label.AppTheme
import app.account.label.tintToolbar
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.MonthPickerDialog
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.elevateOnScroll
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeMonthType
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.DatesRangeShortcutsDialog
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.adapter.FiltersAdapter
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.adapter.delegate.FiltersDividerItemDecoration
import com.pelnenex.data.shared.client.PelnenexDate
import java.util.Calendar
import sentinels.DialogController
import sentinels.Sentinel
import tracking.Tracker2

class FiltersActivity : InjectingActivity() {

    @Inject
    lateinit var tracker: Tracker2
    @Inject
    lateinit var res: ResourceProvider
    @Inject
    lateinit var dialogsRepository: Sentinel

    lateinit var viewModel: FiltersActivityViewModel

    private lateinit var binding: BudgetSettingsBinding
    /**
     * Created in setRecyclerView; refresh values that arrive while it is null are skipped rather
     * than queued.
     */
    private var adapter: FiltersAdapter? = null
    /**
     * Cached so repeated open requests reuse one dialog until a close request clears the
     * reference.
     */
    private var shortcutDialog: DatesRangeShortcutsDialog? = null
    /**
     * Holds the most recently shown month picker, so onMonthPicked dismisses that one.
     */
    private var rangeDialog: MonthPickerDialog? = null
    private var chartType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this extra the activity finishes before viewModel and binding are assigned; the
        // return keeps the code below from touching those lateinit fields.
        chartType = intent?.extras?.getString("CHART_TYPE_EXTRA_KEY")
        chartType ?: run {
            finish()
            return
        }
        viewModel = ViewModelProvider(this, InjectingViewModelFactory()).get()
        binding = BudgetSettingsBinding.inflate(this.layoutInflater, null)
        setContentView(binding.root)
        AppTheme.apply(this)
        setToolBar()
        // Must run before observeModel, because refresh handling only loads data when adapter is
        // already non-null.
        setRecyclerView()
        observeModel()
        chartType?.let { viewModel.start(it) }
    }

    private fun observeModel() {
        viewModel.modelLiveData().observe(this) {
            // Null model values are ignored entirely.
            it ?: return@observe
            it.refresh?.let { refresh ->
                adapter?.let {
                    // The whole content list is rebuilt from accounts and the range, and
                    // notifyDataSetChanged redraws every row.
                    val contentList = FiltersSettingsMapper(refresh.accounts, refresh.datesRange, res = res, viewModel = viewModel).map()
                    it.loadData(contentList)
                    it.notifyDataSetChanged()
                }
            }

            // The open flag wins when both flags are set. Closing only clears the cached reference
            // without dismissing anything, so the next open builds a new dialog.
            if (it.openDatesRangeShortCutsDialog) {
                openDatesRangeShortcutsDialog()
            } else if (it.closeDatesRangeShortCutsDialog) {
                shortcutDialog = null
            }

            it.datesRangeInfo?.let { info ->

                info.datesRangeUserInfo?.let { rangeInfo ->
                    val startMonth = rangeInfo.monthList.firstOrNull()
                    // With an empty month list the bounds fall back to month 0 of year 0 and month
                    // 11 of year 0, which Calendar reads as January and December.
                    val minMonth = startMonth?.month ?: 0
                    val minYear = startMonth?.year ?: 0
                    val endDate = rangeInfo.monthList.lastOrNull()
                    val maxMonth = endDate?.month ?: 11
                    val maxYear = endDate?.year ?: 0

                    val monthPickerSelectedMonth: Int
                    val monthPickerSelectedYear: Int
                    val titleRes: String

                    // A START request preselects the range's start date; any other type preselects
                    // the end date.
                    if (rangeInfo.type == DatesRangeMonthType.START) {
                        titleRes = res.getString(R.string.spending_goals_start_date)
                        // The picker's months run one lower than PelnenexDate months, so 1 is
                        // subtracted here and added back in onMonthPicked. With no start date set,
                        // today's month and year are preselected.
                        monthPickerSelectedMonth = rangeInfo.datesRange?.startDate?.month?.minus(1) ?: PelnenexDate.today().month - 1
                        monthPickerSelectedYear = rangeInfo.datesRange?.startDate?.year ?: PelnenexDate.today().year
                    } else {
                        titleRes = res.getString(R.string.spending_goals_end_date)
                        monthPickerSelectedMonth = rangeInfo.datesRange?.endDate?.month?.minus(1) ?: PelnenexDate.today().month - 1
                        monthPickerSelectedYear = rangeInfo.datesRange?.endDate?.year ?: PelnenexDate.today().year
                    }

                    val listener = object : MonthPickerListener {
                        override fun onMonthDisplayed(month: Int, year: Int, picker: MonthPickerDialog) {
                            // Do nothing
                        }

                        override fun onMonthPicked(month: Int, year: Int, picker: MonthPickerDialog) {
                            // Worked example: picking picker month 2 of 2024 stores
                            // PelnenexDate(2024, 3, 1), so the day is always the first.
                            viewModel.loadRangeIntoModel(rangeInfo.type, PelnenexDate(year, month + 1, 1), rangeInfo.datesRange)
                            rangeDialog?.dismiss()
                        }
                    }

                    val monthPickerDialog = MonthPickerDialog()
                    monthPickerDialog.listener = listener
                    monthPickerDialog.selectedMonth = monthPickerSelectedMonth
                    monthPickerDialog.selectedYear = monthPickerSelectedYear

                    // Month and year are overwritten and the day is pinned to 1; time of day
                    // comes from the current moment.
                    val minCal = Calendar.getInstance()
                    minCal.set(Calendar.DAY_OF_MONTH, 1)
                    minCal.set(Calendar.MONTH, minMonth)
                    minCal.set(Calendar.YEAR, minYear)
                    val maxCal = Calendar.getInstance()
                    maxCal.set(Calendar.DAY_OF_MONTH, 1)
                    maxCal.set(Calendar.MONTH, maxMonth)
                    maxCal.set(Calendar.YEAR, maxYear)

                    monthPickerDialog.minCalendar = minCal
                    monthPickerDialog.maxCalendar = maxCal
                    monthPickerDialog.monthRangeEnabled = true
                    monthPickerDialog.isCancelable = true
                    monthPickerDialog.title = titleRes
                    monthPickerDialog.show(this.supportFragmentManager, "picker")
                    // Every datesRangeInfo value creates and shows a new picker; this reference is
                    // replaced, not checked first.
                    rangeDialog = monthPickerDialog
                }
            }
            it.premiumDialogType?.let { premiumDialogType ->
                (dialogsRepository as DialogController).showPremiumDialog(premiumDialogType)
            }
        }
    }

    /**
     * Does nothing when chartType is null. The view model is the dialog's listener, so shortcut
     * choices go straight back into the model.
     */
    private fun openDatesRangeShortcutsDialog() {
        chartType?.let { chartType ->
            if (shortcutDialog == null) {
                shortcutDialog = DatesRangeShortcutsDialog.newInstance().apply {
                    listener = this@FiltersActivity.viewModel
                    this.chartType = chartType
                }
            }
            shortcutDialog?.show(supportFragmentManager, "DatesRangeShortcutsDialog")
        }
    }

    private fun setRecyclerView() {
        adapter = FiltersAdapter()
        binding.settingsList.layoutManager = LinearLayoutManager(this)
        // The divider decoration is added only when the drawable resolves; otherwise the list has
        // no dividers.
        val divider = ColorResolver.getDrawable(res.context, R.drawable.divider_standard)
        divider?.let {
            binding.settingsList.addItemDecoration(FiltersDividerItemDecoration(it))
        }
        binding.settingsList.adapter = adapter
    }

    private fun setToolBar() {
        val toolbar: Toolbar = binding.toolbar
        toolbar.setTitle(res.getString(R.string.settings))
        toolbar.inflateMenu(R.menu.v2_budget_settings_menu)
        toolbar.tintToolbar(toolbar.context)
        // Returns true for every item, so all menu clicks count as handled even though only
        // budget_close does anything.
        toolbar.setOnMenuItemClickListener { item ->
            item?.let {
                if (it.itemId == R.id.budget_close) {
                    finish()
                }
            }
            true
        }
        toolbar.elevateOnScroll(binding.settingsList)
    }
}
