/*
 * Binds a transactions screen view to its screen model. On attach it finds the toolbar, list
 * layout, app bar and optional header, listens for preference changes and subscribes to the screen
 * data stream on the main thread. Each data item may show a snackbar, open a DraviRoDialog for a
 * category, and rebuild the toolbar title, subtitle, menu and header amounts. Title style depends
 * on whether a subtitle was set and whether the app bar background counts as light. detach undoes
 * attach by unregistering the listener and clearing the subscriptions gathered in
 * compositeDisposable.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.AndroidEvents
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.DraviRoDialog
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.elevateOnScroll
import app.account.label.tintToolbar
import app.account.label.tintToolbarAccounts
import app.dialog.FinancialValue
import app.dialog.ResourceProvider
import app.injection.FeatureComponent
import app.launch.AppUtils
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import components.ComponentBase
import disposables.DisposableBag
import logging.AppLogger
import observers.Observer
import observers.SharedPreferencesStore
import app.categories.CategoriesRepository
import schedulers.SchedulerProvider
import app.category.CategoryPresenter

class TransactionsComponent(
    private val transactionScreen: TransactionScreen
) : ComponentBase(), SharedPreferences.OnSharedPreferenceChangeListener, AndroidEvents.Objects {

    /**
     * Holds the screenData subscription made in attach; emptied by clear() in detach.
     */
    private var compositeDisposable = DisposableBag()

    /**
     * Assigned from the view in attach; reading it before attach throws because it is lateinit.
     */
    override lateinit var context: Context
    override var supportFragment: FragmentManager? = null

    lateinit var res: ResourceProvider
    lateinit var preferences: Observer
    lateinit var categoryRepository: CategoriesRepository

    private lateinit var toolbar: Toolbar
    private lateinit var transactionsLayout: TransactionsLayout
    private lateinit var appBar: AppBarLayout

    private var headerLayout: TransactionHeaderLayout? = null

    /**
     * Injection runs at construction, so res, preferences and categoryRepository are set before
     * attach; a null app component fails here with a NullPointerException.
     */
    init {
        val component = AppUtils.getAppComponent() as FeatureComponent?
        component!!.inject(this)
    }

    /**
     * Returns silently when the category id is not found in the repository. The dialog reports
     * back to the screen's event handler, and it is built but never shown when supportFragment is
     * null.
     */
    private fun clickOnDraviRo(draviRoDialogData: TransactionScreen.DraviRoDialogData) {
        val catInfo = (categoryRepository.findCategory(draviRoDialogData.categoryId)
            ?: return)
        val budgetDialogFragment = DraviRoDialog.newInstance()
        budgetDialogFragment.draviRoDialogInterface = transactionScreen.eventHandler
        budgetDialogFragment.catInfo = catInfo
        budgetDialogFragment.initialAmount = draviRoDialogData.subCategoryAmount
        supportFragment?.let {
            budgetDialogFragment.show(it, "DraviRoDialog")
        }
    }

    /**
     * The average is shown only for more than one transaction, when the period label differs from
     * the localized this-month string and isOneMonthPeriod is false. For example, 3 transactions
     * over a longer period give the formatted mean amount, while 1 transaction gives "".
     */
    private fun getAverageSubTitle(isOneMonthPeriod: Boolean, info: TransactionScreen.TransactionCountInfo): String {
        val averageStringFormat: String = if (info.transactionCount > 1
            && info.period != context.getString(R.string.date_range_this_month)
            && !isOneMonthPeriod
        ) {
            val formatInfo = context.getString(R.string.transactions_list_mean_amount_info)
            String.format(formatInfo, FinancialValue(info.transactionAmount).toString())
        } else {
            ""
        }
        return averageStringFormat
    }

    /**
     * Returns "" when there are no operations. The split and join adds a space after every piece,
     * so the net effect is one extra trailing space on the percentage form.
     */
    private fun getCategorySubTitle(isDrawable: Boolean, numberOperations: Int, categoryPercentage: String) =
        if (numberOperations > 0) {
            if (isDrawable) {
                context.resources.getQuantityString(
                        R.plurals.category_subinfo_percentage_and_operation,
                        numberOperations, categoryPercentage, numberOperations
                )
                    .split(' ')
                    .joinToString("") { it + " " }
            } else {
                context.resources.getQuantityString(
                        R.plurals.category_subinfo_operation,
                        numberOperations, numberOperations
                )
            }
        } else {
            ""
        }

    /**
     * " - " is inserted only when an average exists; if the category part is "" the result ends
     * with " - ".
     */
    private fun getSubTitle(isOneMonthPeriod: Boolean, info: TransactionScreen.TransactionCountInfo): String {
        val averageString = getAverageSubTitle(isOneMonthPeriod, info)
        val categoryString = getCategorySubTitle(info.isDrawable, info.transactionCount, info.categoryPercentageFormatted)
        return if (averageString.isNotEmpty()) {
            averageString + " - " + categoryString
        } else {
            categoryString
        }
    }

    /**
     * The inverted subtitle appearance covers the whole text.
     */
    private fun getSubTitleStyle(text: String) =
            SpannableStringBuilder().append(text).apply {
                setSpan(
                    TextAppearanceSpan(context, R.style.SubtitleToolbarAppearanceInversed),
                    0,
                    text.length,
                    0
                )
            }

    private fun getTitleStyle(text: String, hasSubtitle: Boolean, backgroundColorLight: Boolean) =
            SpannableStringBuilder().append(text).apply {
                setSpan(
                    TextAppearanceSpan(context, selectStyle(hasSubtitle, backgroundColorLight)),
                    0,
                    text.length,
                    0
                )
            }

    /**
     * The snackbar appears only when the context is a FragmentActivity.
     */
    private fun informThatDraviRoAreAffectedByGroups(view: View) {
        (context as? FragmentActivity)?.let {
            SnackbarUtils.showWithDefaults(
                it,
                view.context.getString(R.string.spending_goal_toast_are_affected_by_groups),
                SnackbarType.DEFAULT, Snackbar.LENGTH_LONG
            )?.show()
        }
    }

    /**
     * The background counts as light when it is a gradient or a plain white ColorDrawable; attach
     * repeats the same test to pick the title style.
     */
    private fun tintToolbar() {
        val toolbarDrawable = appBar.background
        if (toolbarDrawable is GradientDrawable || (toolbarDrawable is ColorDrawable && toolbarDrawable.color == Color.WHITE)) {
            toolbar.tintToolbar(context)
        } else {
            toolbar.tintToolbarAccounts(context)
        }
    }

    /**
     * Views and context are assigned before the listener is registered and the stream is
     * subscribed, because both onSharedPreferenceChanged and the render code use them.
     */
    override fun attach(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        transactionsLayout = view.findViewById(R.id.transactionsLayout)
        appBar = view.findViewById(R.id.appBar)
        headerLayout = view.findViewById(R.id.transactionHeaderLayout)

        context = view.context
        (preferences as SharedPreferencesStore).registerChangeListener(this)

        // The list widget is set only when the event handler already has a transactions view.
        transactionScreen.eventHandler.transactionsView?.let { transactions ->
            transactionsLayout.setWidget(null, transactions, preferences)
        }
        // The header stays hidden until a data item arrives whose count info is not marked gone.
        headerLayout?.setVisibility(View.GONE)
        headerLayout?.setListener(transactionScreen.eventHandler)
        // Default title
        toolbar.title = context.getString(R.string.transactions_list_title)
        tintToolbar()

        // Because of the safe call, a null from observeOn means nothing is subscribed or added to
        // the bag.
        transactionScreen.screenData.observeOn(SchedulerProvider.mainThread())?.subscribe({ data ->
            if (data == null) return@subscribe

            if (data.launchDraviRoMessage) informThatDraviRoAreAffectedByGroups(view)
            data.draviRoDialog?.let { clickOnDraviRo(it) }

            // hasSubtitle records whether the title should use the smaller style.
            data.header?.let { header: TransactionScreen.TransactionScreenHeader ->
                var hasSubtitle = false

                header.transactionCountInfo?.let { countInfo ->
                    if (!countInfo.isGone) {
                        headerLayout?.setVisibility(View.VISIBLE)
                        // The header's draviRoRulesAreRespected flag is passed as the
                        // one-month-period flag, so when it is true no average text is produced.
                        val subTitle = getSubTitle(header.draviRoRulesAreRespected, countInfo)
                        val subCategoryTitle = header.subtitle

                        // With both texts non-blank, two lines are shown and hasSubtitle is true.
                        // With only the category title and an empty statistics text, that title is
                        // shown and hasSubtitle stays false. With statistics only, those are shown
                        // and hasSubtitle is true. If no branch matches, the previous subtitle
                        // stays.
                        when {
                            subTitle.isNotBlank() && subCategoryTitle != null && subCategoryTitle.isNotBlank() -> {
                                toolbar.subtitle = getSubTitleStyle(subCategoryTitle + "\n" + subTitle)
                                hasSubtitle = true
                            }
                            subTitle.isEmpty() && subCategoryTitle != null && subCategoryTitle.isNotBlank() -> {
                                toolbar.subtitle = getSubTitleStyle(subCategoryTitle)
                            }
                            subTitle.isNotBlank() -> {
                                hasSubtitle = if (subCategoryTitle != null && subCategoryTitle.isNotBlank()) false else {
                                    toolbar.subtitle = getSubTitleStyle(subTitle)
                                    true
                                }
                            }
                        }
                    } else {
                        headerLayout?.setVisibility(View.GONE)
                    }
                }

                // Recomputed on each item so the title style follows the current app bar
                // background.
                val colorDrawable = appBar.background
                val backgroundColorLight = colorDrawable is GradientDrawable || (colorDrawable is ColorDrawable && colorDrawable.color == Color.WHITE)

                // The title style uses the hasSubtitle value from this same item.
                header.titleName?.let { title ->
                    toolbar.title = getTitleStyle(title.capitalize(), hasSubtitle, backgroundColorLight)
                }
                // The menu is cleared before inflating so repeated items don't stack duplicate
                // entries, and the toolbar is re-tinted so the new icons match the background.
                if (header.menuActive == true) {
                    toolbar.setNavigationIcon(R.drawable.ic_navbar_back)
                    toolbar.menu.clear()
                    toolbar.inflateMenu(R.menu.v2_transactions_menu)
                    tintToolbar()
                    toolbar.setOnMenuItemClickListener { onMenuItemClick(this, it) }
                }

                // The amount is converted to Double before reaching the header, and only when it
                // is present.
                header.subCategoryAmount?.toDouble()?.let { subCategoryAmount ->
                    headerLayout?.setCatAmount(subCategoryAmount, header.isIncome)
                }

                header.draviRo?.let { draviRoToSet ->
                    headerLayout?.setDraviRo(header.draviRoRulesAreRespected, draviRoToSet)
                }
            }
        }, { onRenderError(it) })?.let { compositeDisposable.add(it) }

        // Back navigation goes to the event handler through the companion helper.
        toolbar.setNavigationOnClickListener { onBackClick(this, it) }

        appBar.elevateOnScroll(transactionsLayout)
        // Called last, once the views, listener and subscription are all in place.
        transactionScreen.eventHandler.onViewAttached()
    }

    /**
     * Maps the two flags onto four styles; for example, a subtitle on a non-light background gives
     * ToolbarTextAppearanceLittleSizeInversed.
     */
    private fun selectStyle(hasSubtitle: Boolean, backgroundColorLight: Boolean) =
            when {
                hasSubtitle && backgroundColorLight -> R.style.ToolbarTextAppearanceLittleSize
                hasSubtitle && !backgroundColorLight -> R.style.ToolbarTextAppearanceLittleSizeInversed
                !hasSubtitle && backgroundColorLight -> R.style.ToolbarTextAppearance
                else -> R.style.ToolbarTextAppearanceInversed
            }

    /**
     * Must follow attach: the casts and the lateinit preferences assume attach has already run.
     */
    override fun detach(view: View) {
        (preferences as SharedPreferencesStore).unregisterChangeListener(this)
        compositeDisposable.clear()
    }

    override fun onSharedPreferenceChanged(pref: SharedPreferences?, key: String?) {
        // Only these two keys refresh the handler and the list; a null key or any other key is
        // ignored.
        if (key == "StealthMode" || key == "RoundedAmounts") {
            transactionScreen.eventHandler.onSharedPreferenceChanged()
            transactionsLayout.onSharedPreferenceChanged(pref, key)
        }
    }

    companion object {

        @JvmStatic
        fun onMenuItemClick(c: TransactionsComponent, item: MenuItem): Boolean {
            if (item.itemId == R.id.search) {
                c.transactionScreen.eventHandler.onSearchClick()
            }
            return true
        }

        @JvmStatic
        fun onBackClick(c: TransactionsComponent, view: View) {
            c.transactionScreen.eventHandler.onBackPressed()
        }

        @JvmStatic
        fun onRenderError(t: Throwable) {
            AppLogger.error(t, "error on render()")
        }
    }
}
