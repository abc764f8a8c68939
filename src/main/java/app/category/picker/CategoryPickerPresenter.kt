/*
 * Builds and filters the row list for a category picker screen whose view it treats as a
 * CategoryPickerFragment. getData flattens the sorted theme tree into header, group, entry and
 * parent rows, honouring masked flags, expanded states kept across rebuilds, the selection mode
 * and an active reordering pass; search builds a flat list of substring matches from the same
 * tree. Repository event stamps reach handleStamp, which either starts a reordering pass (storing
 * the selected category and position, then calling getData) or shows a delete or hide
 * confirmation, and later ends the pass by reassigning or showing a category. Theme names live in
 * the companion object, so every instance reads the values the latest constructor wrote.
 */
package app.category.picker

import app.launch.AppUtils
import app.tracking.data.BaseEncoder
import app.catalog.CatInfoItem
import app.catalog.CategoryEntry
import app.catalog.CategoryGroup
import app.catalog.CategoryLeaf
import app.catalog.ParentCategoryItem
import app.categories.CategoryReassigner
import app.categories2.ThemeProvider
import app.categories2.UncategorizedCategoryProvider
import app.category.CategoryPresenter
import app.injection.AppComponent
import disposables.DisposableBag
import app.network.ApiResponseHolder
import app.premium.PremiumDialog
import sentinels.PremiumDialogType
import app.categories.CategoriesRepository
import user.UserRepository
import app.tracking3.TrackerManager
import app.model4.IntPairStamp
import app.ui.DialogButton
import app.ui.DialogHelper
import basemodels.Tagged
import results.CodedMessage
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfoType
import java.util.Collections
import java.util.Locale
import javax.inject.Inject

/**
 * The view must be a CategoryPickerFragment at runtime, because almost every method casts it and
 * any other DialogCallbackHolder would throw ClassCastException; the four name strings overwrite
 * the shared companion theme names.
 */
class CategoryPickerPresenter(
    view: DialogCallbackHolder,
    uncategorized: String,
    expenseTheme: String,
    incomeTheme: String,
    suggested: String,
    mode: CategoryPickerMode
) : BasePresenter<DialogCallbackHolder>(view), DraviRoDialogHost {

    /**
     * "expenseFirst" and "incomeFirst" pick the theme order array in getSortedCategories; null or
     * any other value falls back to the expenseFirst array.
     */
    @JvmField
    var sortOrder: String? = null
    /**
     * Compared with selectedCategory's id in stamp codes 1 and 3: when they differ the selected
     * category is reassigned to the stamp's category, when equal the stamp's category is shown
     * instead.
     */
    @JvmField
    var selectedCategoryId: Long = 0
    /**
     * The category being moved, set by stamp code 5; getData lists it first and drops other rows
     * whose key equals its key.
     */
    @JvmField
    var selectedCategory: CatInfo? = null
    /**
     * Taken from the stamp's second value when a pass begins; only values above 0 start a pass.
     */
    @JvmField
    var selectedPosition = 0
    /**
     * Codes 1 and 3 act only when both this flag and the fragment's flag of the same name are
     * true; this class reads it but never sets it.
     */
    @JvmField
    var reorderingInProgress = false
    @JvmField
    val mode: CategoryPickerMode = mode
    /**
     * Replaced as a whole by getData and search, never edited in place; mixes CategoryLeaf,
     * CategoryGroup, CategoryEntry, CatInfoItem and ParentCategoryItem rows.
     */
    @JvmField
    var items = ArrayList<Any>()
    /**
     * Keyed by expense subcategory id so a group's expanded flag survives rebuilds; getData stores
     * the group default for unseen ids and setCategoryExpanded overwrites it.
     */
    @JvmField
    val expandedStates = HashMap<Long?, Boolean>()
    /**
     * Holds the two repository subscriptions created in init.
     */
    @JvmField
    val _disposables = DisposableBag()

    /**
     * In SelectOnly mode, themes whose id this reports as selected are left out of both getData
     * and search.
     */
    @Inject
    lateinit var isInExcludedFromBudgetTheme: ApiResponseHolder

    /**
     * Supplies the uncategorized theme for the suggested row in getData and for header suppression
     * in SelectOnly search.
     */
    @Inject
    lateinit var getUncategorizedTheme: UncategorizedCategoryProvider

    /**
     * Its theme's first subcategory becomes the only extra move target when a subcategory under
     * the income theme is being moved.
     */
    @Inject
    lateinit var getIncomeTheme: ThemeProvider

    /**
     * Its local categories are the only source tree read by getSortedCategories.
     */
    @Inject
    lateinit var sortCategories: ThemeProvider

    @Inject
    lateinit var categoriesRepository: CategoriesRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var tracker: TrackerManager

    /**
     * reassign(selectedId, stampCategoryId) ends a pass when the selected category's id differs
     * from selectedCategoryId.
     */
    @Inject
    lateinit var updateTransactionCategory: CategoryReassigner

    /**
     * Injection must come first, since the subscriptions below read the lateinit
     * categoriesRepository; the theme names are stored before any event can trigger a rebuild.
     */
    init {
        (AppUtils.getAppComponent() as AppComponent).inject(this)
        uncategoryName = uncategorized
        expenseThemeName = expenseTheme
        incomeThemeName = incomeTheme
        suggestedThemeName = suggested
        // Every repository event goes to handleStamp with this presenter; an error on the event
        // stream is only printed.
        _disposables.add(
            (categoriesRepository as CategoryPresenter).events.subscribe(
                { event ->
                    handleStamp(view, this, event)
                },
                { e ->
                    e.printStackTrace()
                }
            )
        )
        // Errors, and a failure of the error stream itself, show the fragment's edit error
        // (ResultHandler 0: a code-1 error first clears notifyActivity).
        _disposables.add((categoriesRepository as CategoryPresenter).errors.subscribe({ t ->
            ResultHandler(view, 0).invoke(t)
        }, { t ->
            ResultHandler(view, 1).invoke(t)
        }))
    }

    /**
     * Both calls use safe access, so nothing happens when the fragment has no activity.
     */
    override fun onDraviRoRefreshed() {
        val fragment = view as CategoryPickerFragment
        fragment.activity?.setResult(6300)
        fragment.activity?.finish()
    }

    override fun onDraviRoClosed() {
    }

    override fun onDraviRoClicked() {
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached.
     */
    fun showCustomCategoriesUpsell() {
        PremiumDialog((view as CategoryPickerFragment).requireActivity(), PremiumDialogType.TRANSACTION_CUSTOM_CATEGORY).show()
    }

    fun search(query: String) {
        // Trimming drops every leading and trailing character at or below a space, control
        // characters included; a blank query clears hasChanges and asks for a full refresh without
        // touching items.
        val trimmed = query.trim { it <= ' ' }
        if (trimmed.isEmpty()) {
            val fragment = view as CategoryPickerFragment
            fragment.hasChanges = false
            fragment.refreshList(true, false)
            return
        }
        (view as CategoryPickerFragment).hasChanges = true
        // Query and names go through the same removeAccents call and default-locale lowercasing,
        // so matching is a plain substring test on equally normalised text.
        val accentRemoved = BaseEncoder.removeAccents(trimmed).lowercase(Locale.getDefault())

        val newItems = ArrayList<Any>()

        // Get categories, leaving out those excluded from the budget when only selecting
        val categories = getSortedCategories()
            .let { categories ->
                if (mode == CategoryPickerMode.SelectOnly) {
                    categories.filterNot { category ->
                        category.id?.let { isInExcludedFromBudgetTheme.isThemeSelected(it) } ?: false
                    }
                } else categories
            }

        // Process each category
        categories.forEach { category ->
            // No theme header for the uncategorized theme when only selecting
            var needsHeader = if (mode == CategoryPickerMode.SelectOnly) {
                // Compared by id; when no uncategorized theme is found the right side is null, so
                // every theme with a non-null id keeps its header. A header is added at most once,
                // just before a theme's first match, and themes without matches get none.
                category.id != getUncategorizedTheme.findUncategorized()?.id
            } else {
                true
            }

            // Second- and third-level names are tested independently, and masked is checked only
            // for third-level rows. For a non-uncategorized theme the children are emitted before
            // their parent: query "foo" on sub "Food" with child "Fast food" gives header,
            // CategoryGroup(Fast food), then CategoryEntry(Food, 5).
            category.subCategories?.let { sortedCopy(it) }?.forEach { subcategory ->
                val subName = BaseEncoder.removeAccents(subcategory.name ?: "").lowercase(Locale.getDefault())

                // Match subcategory of the uncategorized theme
                if (subName.contains(accentRemoved) && category.key == uncategoryName) {
                    if (needsHeader) {
                        newItems.add(CategoryLeaf(category))
                        needsHeader = false
                    }
                    category.key?.let {
                        newItems.add(CategoryGroup(subcategory, it))
                    }
                }

                // Add 2nd level subcategories
                subcategory.subCategories?.let { sortedCopy(it) }?.forEach { thirdLevel ->
                    val thirdName = BaseEncoder.removeAccents(thirdLevel.name ?: "").lowercase(Locale.getDefault())

                    if (thirdName.contains(accentRemoved) && !thirdLevel.masked) {
                        if (needsHeader) {
                            newItems.add(CategoryLeaf(category))
                            needsHeader = false
                        }
                        category.key?.let {
                            newItems.add(CategoryGroup(thirdLevel, it))
                        }
                    }
                }

                // Match subcategory of the other themes
                val categoryName = BaseEncoder.removeAccents(subcategory.name ?: "").lowercase(Locale.getDefault())

                // Under every other theme the match becomes a CategoryEntry tagged 5, added after
                // that subcategory's third-level matches.
                if (categoryName.contains(accentRemoved) && category.key != uncategoryName) {
                    if (needsHeader) {
                        newItems.add(CategoryLeaf(category))
                        needsHeader = false
                    }
                    category.key?.let {
                        newItems.add(CategoryEntry(subcategory, 5, it))
                    }
                }
            }
        }

        // Update the items list and refresh view
        items = newItems
        (view as CategoryPickerFragment).refreshList(false, false)
    }

    fun moveCategory(from: Long, to: Long) {
        (categoriesRepository as CategoryPresenter).moveCategory(from, to)
    }

    /**
     * Passes both ids to the repository's two-argument deleteCategory.
     */
    fun reorderCategory(categoryId: Long, toCategoryId: Long) {
        (categoriesRepository as CategoryPresenter).deleteCategory(categoryId, toCategoryId)
    }

    /**
     * Stamp codes pick the action. For codes 1, 3 and 5 the stamp's categoryId is passed to
     * findById, update and showCategory.
     */
    fun handleStamp(view: DialogCallbackHolder, presenter: CategoryPickerPresenter, stamp: IntPairStamp) {
        val code = stamp.first
        val categoryId = stamp.categoryId
        // Codes 1 and 3 run the same branch, 4 requests a full refresh, 5 looks up the stamp's
        // category, and any other code does nothing.
        when (code) {
            1 -> {
                // Example: selected category id 12, selectedCategoryId 0, stamp category 40 gives
                // reassign(12, 40); if selectedCategoryId were 12, category 40 would be shown.
                // Afterwards the fragment flag is cleared whether or not anything ran, while the
                // presenter flag stays as it was.
                if (presenter.reorderingInProgress) {
                    if ((view as CategoryPickerFragment).reorderingInProgress) {
                        presenter.selectedCategory?.let {
                            when {
                                it.id != presenter.selectedCategoryId -> it.id?.let { id ->
                                    presenter.updateTransactionCategory.reassign(
                                        id, categoryId
                                    )
                                }
                                else -> (presenter.categoriesRepository as CategoryPresenter).showCategory(categoryId)
                            }
                        }
                    }
                }
                (view as CategoryPickerFragment).reorderingInProgress = false
            }

            3 -> {
                if (presenter.reorderingInProgress) {
                    if ((view as CategoryPickerFragment).reorderingInProgress) {
                        presenter.selectedCategory?.let {
                            when {
                                it.id != presenter.selectedCategoryId -> it.id?.let { id ->
                                    presenter.updateTransactionCategory.reassign(
                                        id, categoryId
                                    )
                                }
                                else -> (presenter.categoriesRepository as CategoryPresenter).showCategory(categoryId)
                            }
                        }
                    }
                }
                (view as CategoryPickerFragment).reorderingInProgress = false
            }

            4 -> (view as CategoryPickerFragment).refreshList(true, false)
            // Nothing happens when findById returns null.
            5 -> (presenter.categoriesRepository as CategoryPresenter).store.findById(categoryId)?.let {
                val fragment = view as CategoryPickerFragment
                val oldPosition = stamp.second
                // Custom categories get delete wording and listener argument 0; others get hide
                // wording and argument 1. In both cases a positive stamp position starts a
                // reordering pass instead of a dialog.
                if (it.custom) {
                    if (oldPosition > 0) {
                        fragment.reorderingInProgress = true
                        fragment.showMaskedCategories = false
                        presenter.selectedPosition = oldPosition
                        presenter.selectedCategory = it
                        // showMaskedCategories is cleared before getData so masked rows are
                        // excluded, and getData must run before refreshList so the fragment reads
                        // the rebuilt items; the custom branch refreshes with (false, true), the
                        // other with (false, false).
                        presenter.getData()
                        fragment.refreshList(false, true)
                        fragment.layoutManager?.scrollToPosition(0)
                    } else {
                        // The dialog appears only when the category has both an id and a name; the
                        // name fills the message format string.
                        it.id?.let { id ->
                            it.name?.let { name ->
                                val activity = fragment.activity
                                val title = fragment.getString(R.string.category_picker_move_title_delete)
                                val message = String.format(
                                    fragment.getString(R.string.category_picker_move_delete_dialog_message_no_op),
                                    name
                                )
                                val buttons = arrayListOf(
                                    DialogButton(fragment.getString(R.string.cancel), null,
                                        DismissClickListener(fragment, 0)),
                                    DialogButton(fragment.getString(R.string.category_picker_delete_category), null,
                                        TimedClickListener(fragment, id, 0))
                                )
                                DialogHelper.showDialog(activity, title, message, buttons)
                            }
                        }
                    }
                    // Every custom category found is tracked, whether a pass starts or a dialog is
                    // shown; non-custom categories are never tracked here.
                    if (it.type == CatInfoType.Category) {
                        fragment.tracker.track(R.array.CategoriesDeleteButtonPressed)
                    } else {
                        fragment.tracker.track(R.array.CategoriesSubCategoryDeleteButtonPressed)
                    }
                } else {
                    if (oldPosition > 0) {
                        fragment.reorderingInProgress = true
                        fragment.showMaskedCategories = false
                        presenter.selectedPosition = oldPosition
                        presenter.selectedCategory = it
                        presenter.getData()
                        fragment.refreshList(false, false)
                        fragment.layoutManager?.scrollToPosition(0)
                    } else {
                        it.id?.let { id ->
                            it.name?.let { name ->
                                val activity = fragment.activity
                                val title = fragment.getString(R.string.category_picker_move_title_hide)
                                val message = String.format(
                                    fragment.getString(R.string.category_picker_move_hide_dialog_message_no_op),
                                    name
                                )
                                val buttons = arrayListOf(
                                    DialogButton(fragment.getString(R.string.cancel), null,
                                        DismissClickListener(fragment, 1)),
                                    DialogButton(fragment.getString(R.string.category_picker_hide_category), null,
                                        TimedClickListener(fragment, id, 1))
                                )
                                DialogHelper.showDialog(activity, title, message, buttons)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null id is reported as CodedMessage code 4 on the errors stream, which init routes to
     * ResultHandler(view, 0).
     */
    fun deleteCategory(categoryId: Long?) {
        val repository = categoriesRepository as CategoryPresenter
        when (categoryId) {
            null -> {
                repository.errors.onNext(
                    CodedMessage(
                        4,
                        "CategoryId is null"
                    )
                )
            }
            else -> repository.deleteCategory(categoryId)
        }
    }

    /**
     * Themes are ordered by their key's index in the chosen array; keys not in the array get -1
     * and sort first, keeping source order because sortedWith is stable. Example: array [expense,
     * income], keys [income, other, expense] gives other, expense, income. A null category list
     * yields an empty list.
     */
    fun getSortedCategories(): List<CatInfo> {
        val sortCategories = sortCategories
        val fragment = view as CategoryPickerFragment
        val themeOrder = when (sortOrder) {
            "expenseFirst" -> fragment.resources.getStringArray(R.array.expenseFirst)
            "incomeFirst" -> fragment.resources.getStringArray(R.array.incomeFirst)
            else -> fragment.resources.getStringArray(R.array.expenseFirst)
        }
        val themes = listOf<String?>(*themeOrder)
        return sortCategories.local.categories?.sortedWith(
            compareBy<CatInfo> { catInfo -> themes.indexOf(catInfo.key) }
        ) ?: Collections.emptyList()
    }

    fun hasCustomCategoriesFeature(): Boolean {
        return userRepository.hasPermission(Feature.CustomCategories)
    }

    /**
     * Tracking fires only when a group is expanded, never on collapse.
     */
    fun setCategoryExpanded(categoryId: Long, isExpanded: Boolean) {
        expandedStates.remove(categoryId)
        expandedStates[categoryId] = isExpanded

        if (isExpanded) {
            tracker.track(R.array.CategoriesSubCategoriesListScreenDisplayed)
        }
    }

    /**
     * getData only rebuilds items; callers must call refreshList afterwards for the view to
     * change.
     */
    override fun getData() {
        val mergedList = ArrayList<Any>()
        // When moving transactions, the selected category and the default targets come first
        if ((view as CategoryPickerFragment).reorderingInProgress) {
            // During a pass the top rows are the moved category, a suggested header, the
            // uncategorized theme tagged 5 and, for subcategory moves, extra targets.
            val displayList = ArrayList<Any>()
            selectedCategory?.let {
                displayList.add(CatInfoItem().apply { catInfo = it })
            }
            // An id-0 CatInfo exists only to carry the suggested name into a header row.
            val suggestedItem = CatInfo(0L)
            suggestedItem.name = suggestedThemeName
            displayList.add(CategoryLeaf(suggestedItem))
            // The entry's key is the suggested name, not the uncategorized theme's key.
            getUncategorizedTheme.findUncategorized()?.let { uncategorized ->
                suggestedItem.name?.let {
                    displayList.add(
                        CategoryEntry(
                            uncategorized, 5, it
                        )
                    )
                }
            }
            when {
                // Only subcategory moves get targets beyond the suggested block.
                selectedCategory?.type == CatInfoType.SubCategory -> {
                    val income = incomeThemeName
                    val expense = expenseThemeName
                    val parent = (categoriesRepository as CategoryPresenter).store.findById(selectedCategory?.parent?.id)
                    val grandparent = (categoriesRepository as CategoryPresenter).store.findById(parent?.parent?.id)

                    // When the grandparent is the expense theme, the parent becomes a group whose
                    // children are its visible siblings tagged 2, excluding the moved key, plus
                    // the parent itself tagged 5. Child rows are listed only if the group's
                    // default expanded flag is set, because expandedStates is not consulted here.
                    if (expense != null && parent != null && grandparent != null && grandparent.key == expenseThemeName) {
                        val group = CategoryGroup(parent, expense)
                        val subItems = ArrayList<Any>()
                        parent.subCategories?.let { sortedCopy(it) }?.forEach { item ->
                            if (!item.masked || (view as CategoryPickerFragment).showMaskedCategories) {
                                if (item.key != selectedCategory?.key) subItems.add(
                                    CategoryEntry(
                                        item, 2, expense
                                    )
                                )
                            }
                        }
                        subItems.add(CategoryEntry(parent, 5, expense))
                        group.children = ArrayList(subItems.filterIsInstance<Tagged>())
                        displayList.add(group)
                        if (group.expanded) {
                            displayList.addAll(subItems)
                        }
                    } else if (income != null && grandparent?.key == income) {
                        val theme = getIncomeTheme.getTheme()
                        if (theme != null) {
                            val parent2 = theme.subCategories?.get(0)
                            if (parent2 != null) {
                                displayList.add(CategoryEntry(parent2, 5, income))
                            }
                        }
                    }
                }
            }
            mergedList.addAll(displayList)
        }

        // Same SelectOnly budget filter as search.
        val categories = getSortedCategories().let { categories ->
            if (mode == CategoryPickerMode.SelectOnly) {
                categories.filterNot { category ->
                    category.id?.let { isInExcludedFromBudgetTheme.isThemeSelected(it) } ?: false
                }
            } else categories
        }

        // Each theme becomes a CategoryLeaf header followed by its own rows, in
        // getSortedCategories order.
        mergedList.addAll(categories.flatMap { item ->
            val rowsToDisplay = mutableListOf<Any>()

            // Add expandable Category header
            rowsToDisplay.add(CategoryLeaf(item))
            // Each visible expense subcategory becomes a CategoryGroup whose children are its
            // visible third-level entries tagged 2, itself tagged 5 and, outside SelectOnly and
            // reordering, a ParentCategoryItem tagged 4; the child rows follow the group only when
            // it is expanded.
            if (item.key == expenseThemeName) {

                val expenseItems = mutableListOf<Any>()
                item.subCategories?.let { sortedCopy(it) }?.forEach { sub ->
                    if (!sub.masked || (view as CategoryPickerFragment).showMaskedCategories) {
                        // During a pass, a row whose key matches the moved category is skipped, so
                        // it is not offered as its own target.
                        if (!((view as CategoryPickerFragment).reorderingInProgress && sub.key == selectedCategory?.key)) {
                            val group = item.key?.let { CategoryGroup(sub, it) }
                            // A stored state wins over the group default; otherwise the default is
                            // stored, so the next rebuild keeps the same state.
                            if (expandedStates.containsKey(sub.id)) {
                                group?.expanded = expandedStates[sub.id] ?: false
                            } else {
                                sub.id?.let { id ->
                                    group?.expanded?.let { expanded ->
                                        expandedStates[id] = expanded
                                    }
                                }
                            }
                            val categoryItems = mutableListOf<Any>()
                            sub.subCategories?.let { sortedCopy(it) }?.forEach { sub2 ->
                                if (!sub2.masked || (view as CategoryPickerFragment).showMaskedCategories) {
                                    if (!((view as CategoryPickerFragment).reorderingInProgress && sub2.key == selectedCategory?.key)) {
                                        item.key?.let { categoryItems.add(CategoryEntry(sub2, 2, it)) }
                                    }
                                }
                            }
                            item.key?.let { categoryItems.add(CategoryEntry(sub, 5, it)) }
                            if (mode != CategoryPickerMode.SelectOnly && !(view as CategoryPickerFragment).reorderingInProgress) {
                                categoryItems.add(ParentCategoryItem(sub, 4))
                            }
                            group?.children = ArrayList(categoryItems.filterIsInstance<Tagged>())
                            group?.let { expenseItems.add(it) }
                            group?.let { if (it.expanded) expenseItems.addAll(categoryItems) }
                        }
                    }
                }
                rowsToDisplay.addAll(expenseItems)
            } else if (item.key == uncategoryName) {

                // Visible uncategorized subcategories become CategoryGroup rows without children;
                // outside SelectOnly the theme itself follows as an entry tagged 5.
                val uncategorizedItems = mutableListOf<Any>()
                item.subCategories?.let { sortedCopy(it) }?.forEach { sub ->
                    if (!sub.masked || (view as CategoryPickerFragment).showMaskedCategories) {
                        item.key?.let { uncategorizedItems.add(CategoryGroup(sub, it)) }
                    }
                }
                if (mode != CategoryPickerMode.SelectOnly) {
                    item.key?.let { uncategorizedItems.add(CategoryEntry(item, 5, it)) }
                }

                rowsToDisplay.addAll(uncategorizedItems)

            } else {

                // For other themes, each visible subcategory's visible children are listed as
                // CategoryGroup rows, followed by the subcategory as an entry tagged 5; the group
                // built here is not added as a row.
                val categoryItems = mutableListOf<Any>()
                item.subCategories?.let { sortedCopy(it) }?.forEach { sub ->
                    if (!sub.masked || (view as CategoryPickerFragment).showMaskedCategories) {
                        val group = item.key?.let { CategoryGroup(sub, it) }
                        val children = mutableListOf<Any>()
                        sub.subCategories?.let { sortedCopy(it) }?.forEach { sub2 ->
                            if (!sub2.masked || (view as CategoryPickerFragment).showMaskedCategories) {
                                if (!((view as CategoryPickerFragment).reorderingInProgress && sub2.key == selectedCategory?.key)) {
                                    item.key?.let { children.add(CategoryGroup(sub2, it)) }
                                }
                            }
                        }
                        group?.children = ArrayList(children.filterIsInstance<Tagged>())
                        categoryItems.addAll(children)
                        item.key?.let { categoryItems.add(CategoryEntry(sub, 5, it)) }
                    }
                }
                rowsToDisplay.addAll(categoryItems)

            }
            // Outside SelectOnly and reordering, a parent row tagged 3 follows the expense theme
            // itself and the income theme's first subcategory; other themes get none.
            if (mode != CategoryPickerMode.SelectOnly && !(view as CategoryPickerFragment).reorderingInProgress) {
                when (item.key) {
                    expenseThemeName -> rowsToDisplay.add(ParentCategoryItem(item, 3))
                    incomeThemeName -> item.subCategories?.get(0)?.let {
                        rowsToDisplay.add(
                            ParentCategoryItem(
                                it, 3
                            )
                        )
                    }
                    else -> Unit
                }
            }
            rowsToDisplay
        })

        items = mergedList
    }

    companion object {

        // Theme names shared by every picker instance; set by the latest constructor call
        @JvmField
        var uncategoryName: String? = null
        @JvmField
        var expenseThemeName: String? = null
        @JvmField
        var incomeThemeName: String? = null
        @JvmField
        var suggestedThemeName: String? = null

        /**
         * Uses CatInfo's natural ordering and returns a new list, leaving the source list
         * unchanged.
         */
        @JvmStatic
        fun sortedCopy(localCategories: ArrayList<CatInfo>): List<CatInfo> {
            return localCategories.sorted()
        }
    }

}
