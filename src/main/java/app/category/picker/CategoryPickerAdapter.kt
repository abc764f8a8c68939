/*
 * Binds the category picker's list. Each item from the presenter carries a numeric tag that serves
 * both as the RecyclerView view type and as the key for how the item is drawn: 0 for section rows,
 * 1 for top-level categories, 2 and 5 for subcategories, 3 and 4 for add-category rows, and 6 for
 * the move header. onCreateViewHolder inflates a layout for each tag, and onBindViewHolder then
 * fills it from the presenter's mode, reordering and feature state and from the fragment's edit
 * flags. Rows are recycled, so each bind first clears listeners and then layers visibility,
 * listeners and alpha in a fixed order in which later steps override earlier ones.
 */
package app.category.picker

import views.setClickAction
import app.account.label.categoryColor
import app.account.label.iconResId
import basemodels.Tagged
import app.text.CommonUtils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.tracking.data.BaseEncoder
import app.ui.holder.AddCategoryClickListener
import app.ui.holder.CategoryMoveHolder
import app.ui.holder.CategoryViewHolder
import app.ui.holder.CategoryGroupClickAction
import app.ui.holder.ClickableViewHolder
import app.ui.holder.ExpandClickListener
import app.ui.holder.ItemClickAction
import app.ui.holder.RowSelectListener
import app.ui.holder.SectionViewHolder
import app.ui.holder.SubCategoryRowListener
import app.ui.holder.TextHolder
import com.pelnenex.androlinxo.featurebase.R
import compat.ColorResolver

/**
 * Both constructor dependencies are typed by interfaces. Yet counting and binding cast presenter
 * to CategoryPickerPresenter and fragView to CategoryPickerFragment, so any other implementation
 * fails with ClassCastException at the first count or bind.
 */
class CategoryPickerAdapter (
    host: FragmentActivity,
    private val presenter: DraviRoDialogHost,
    private val fragView: DialogCallbackHolder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The host activity used as a Context; the add-category rows hand it to
     * AddCategoryClickListener.
     */
    val context: Context = host
    /**
     * The size is read live from the presenter's items list, so the presenter must notify this
     * adapter whenever that list changes.
     */
    override fun getItemCount(): Int {

        return (presenter as CategoryPickerPresenter).items.size
    }

    /**
     * The item's tag is used directly as the view type, so the same integer picks the layout in
     * onCreateViewHolder and the branch in onBindViewHolder. Every item must implement Tagged, or
     * this cast throws.
     */
    override fun getItemViewType(position: Int): Int {
        return ((presenter as CategoryPickerPresenter).items[position] as Tagged).tag
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Whatever its tag, each bound holder must be a ClickableViewHolder, or this cast throws
        // before the tag-specific cast further down.
        val viewHolder = holder as ClickableViewHolder
        val presenter_ = presenter as CategoryPickerPresenter
        val model = presenter_.items[position] as Tagged
        // This is read once per bind, and only the move header uses it, as the count for its
        // plural subtitle.
        val selectedPosition = presenter_.selectedPosition

        when (model.tag) {
            // Section row: only the name is shown, and the row is made clickable with no listener
            // attached here.
            0 -> {
                val themeModel = model as app.catalog.CategoryLeaf
                val themeHolder = viewHolder as TextHolder
                val themeBinding = themeHolder.binding
                themeBinding.rowView.isClickable = true
                val theme = themeModel.catInfo.name
                themeBinding.labelView.text = theme
            }
            1 -> {
                val categoryModel = model as app.catalog.CategoryGroup
                val categoryHolder = viewHolder as CategoryViewHolder
                // This listener is built before the theme is known. It is attached below only to
                // expense groups that have children, and it is detached again while the fragment
                // has changes.
                val categoryItemClickListener = ExpandClickListener(
                    categoryModel, categoryHolder, presenter_, this
                )
                    // Holders are recycled between rows, so state left by the previous item is
                    // cleared first; the row then starts neither clickable nor with a listener.
                    categoryHolder.resetViews()
                    categoryHolder.setClickListener(null)

                    val itemBinding = categoryHolder.binding
                    itemBinding.root.isClickable = false
                    itemBinding.root.isEnabled = true
                    val info = categoryModel.catInfo
                    val color = info.categoryColor()
                    val iconView = itemBinding.categoryView
                    iconView.color = color
                    iconView.image = (
                        ColorResolver.getDrawable(
                            iconView.context,
                            info.iconResId(iconView.context)
                        )
                    )
                    val name = info.name
                    (itemBinding.name).setText(name)

                    // A group with children shows a pluralised entry count. Without children
                    // nothing here touches the subtitle, so it keeps whatever state resetViews
                    // left.
                    if (!categoryModel.children.isEmpty()) {
                        itemBinding.subtitle.visibility = View.VISIBLE
                        val res = itemBinding.root.context?.resources
                        // countEntries() is passed twice: once to pick the plural form and once as
                        // the format argument. With 3 entries, the form for 3 is chosen and
                        // formatted with 3.
                        itemBinding.subtitle.text = res?.getQuantityString(R.plurals.category_viewholder_subtitle, categoryModel.countEntries(), categoryModel.countEntries())
                    }
                val theme = categoryModel.theme
                val groupIndicator = itemBinding.groupIndicator
                // Only expense groups can expand. The arrow points up when expanded and down when
                // collapsed, and the toggle listener goes on both the arrow and the row only when
                // there are children to reveal.
                if (theme == categoryHolder.res.getString(R.string.expenseTheme)) {
                    itemBinding.root.isClickable = true
                        groupIndicator.visibility = View.VISIBLE
                        if (categoryModel.expanded) {
                            groupIndicator.setImageResource(R.drawable.ic_arrow_up)
                        } else {
                        groupIndicator.setImageResource(R.drawable.ic_arrow_down)}
                        groupIndicator.setColorFilter(categoryHolder.colorFilter)
                        if (!categoryModel.children.isEmpty()) {
                        groupIndicator?.setOnClickListener(categoryItemClickListener)
                            categoryHolder.setClickListener(categoryItemClickListener)
                        }
                    }

                val contentView = itemBinding.categoryLayout
                val buttonView = itemBinding.editButton
                // Mask toggle for built-in expense and income categories. While the fragment shows
                // masked categories, a masked category gets the eyes icon on a positive background
                // with a dimmed layout, and an unmasked one gets the mask icon. Outside that mode
                // the button is hidden.
                if (theme == categoryHolder.res.getString(R.string.expenseTheme) ||
                    theme == categoryHolder.res.getString(R.string.incomeTheme)
                ) {
                    val fragmentView = fragView as CategoryPickerFragment
                    if (fragmentView.showMaskedCategories && !info.custom) {
                        buttonView.visibility = View.VISIBLE
                        if (info.masked) {
                            buttonView.setImageResource(R.drawable.ic_eyes)
                            buttonView.setBackgroundColor(
                                ColorResolver.getColor(
                                    categoryHolder.res.context, R.color.primaryPositive
                                )
                            )
                            contentView.alpha = .2f
                        } else {
                            buttonView.setImageResource(R.drawable.ic_mask)
                            buttonView.setColorFilter(
                                ColorResolver.getColor(
                                    categoryHolder.res.context, R.color.primarySystem
                                )
                            )
                            buttonView.setBackgroundColor(
                                ColorResolver.getColor(
                                    categoryHolder.res.context, R.color.quaternarySystem
                                )
                            )
                            contentView.alpha = 1f
                        }
                        // The toggle carries action code 0. For custom categories below, the edit
                        // button uses the two-argument constructor and the delete button uses code
                        // 2.
                        buttonView.setClickAction(CategoryGroupClickAction(
                                categoryHolder,
                                categoryModel, 0
                            ))
                    } else if (!fragmentView.showMaskedCategories && !info.custom) {
                            buttonView.visibility = View.GONE
                    }
                }
                val fragmentView = fragView as CategoryPickerFragment
                val deleteImg = itemBinding.deleteButton
                    // In the same mode, custom categories of any theme get an edit button and a
                    // visible delete button instead of the mask toggle.
                    if (fragmentView.showMaskedCategories && info.custom) {
                        buttonView.visibility = View.VISIBLE
                        buttonView.setBackgroundColor(
                            ColorResolver.getColor(
                                categoryHolder.res.context, R.color.quaternarySystem
                            )
                        )
                        val drawable = ColorResolver.getDrawable(
                            itemBinding.root.context, R.drawable.ic_edit
                        )
                        if (drawable != null) {
                            // mutate() gives this drawable its own state, so the tint does not
                            // spread to other users of the same ic_edit resource.
                            val mutatedDrawable = drawable.mutate()
                            if (mutatedDrawable != null) {
                                mutatedDrawable.setTint(
                                    ColorResolver.getColor(
                                        itemBinding.root.context,
                                        R.color.primarySystem
                                    )
                                )
                                buttonView.setImageDrawable(mutatedDrawable)
                            }
                        }

                        buttonView.setClickAction(CategoryGroupClickAction(categoryModel, categoryHolder))
                        deleteImg.visibility = View.VISIBLE
                        deleteImg.setClickAction(CategoryGroupClickAction(
                                categoryHolder, categoryModel,
                                2
                            ))
                    } else if (!fragmentView.showMaskedCategories && info.custom) {
                            buttonView.visibility = View.GONE
                            deleteImg.visibility = View.GONE
                    }
                // While the fragment has changes, expansion is switched off: the arrow is hidden
                // and both the arrow and row listeners are removed, overriding what the expense
                // block set.
                if (fragmentView.hasChanges) {
                        itemBinding.root.isClickable = false
                        groupIndicator.visibility = View.GONE
                        groupIndicator.setOnClickListener(null)
                        categoryHolder.setClickListener(null)
                    }
                val presenter = categoryHolder.presenter as CategoryPickerPresenter
                // A childless group gets RowSelectListener code 0 in two cases: when the picker is
                // select-only, or when reordering is in progress, the activity is not being
                // notified and the category is unmasked. Since && binds tighter than ||, the
                // reordering terms group together.
                if ((presenter.mode == CategoryPickerMode.SelectOnly || presenter.reorderingInProgress && !fragmentView.notifyActivity && !info.masked
                            && (theme != categoryHolder.res.getString(R.string.expenseTheme) || theme == categoryHolder.res.getString(R.string.expenseTheme)))
                    && categoryModel.children.isEmpty()
                ) {
                    itemBinding.root.isClickable = true
                    categoryHolder.setClickListener(
                        RowSelectListener(categoryHolder, categoryModel, 0)
                    )
                }
                // When the fragment notifies the activity, non-expense groups get a code 1
                // listener instead. Because this runs later, it replaces any code 0 listener set
                // above.
                if (fragmentView.notifyActivity && theme != categoryHolder.res.getString(R.string.expenseTheme)) {
                    itemBinding.root.isClickable = true
                    categoryHolder.setClickListener(
                        RowSelectListener(categoryHolder, categoryModel, 1)
                    )
                }

                // These run after every listener step, so they decide the row's final enabled and
                // clickable state. For example, a custom category without the custom-categories
                // feature ends up disabled, unclickable and dimmed even if a listener was
                // attached.
                val disabled = info.custom && !presenter.hasCustomCategoriesFeature()
                itemBinding.root.isEnabled = !disabled
                itemBinding.root.isClickable = !disabled
                // This mirrors the condition under which the mask toggle showed a masked category,
                // so the final alpha keeps that dimming; this last assignment overrides the alpha
                // set in the toggle block.
                val maskedShown = fragmentView.showMaskedCategories && !info.custom && info.masked &&
                    (theme == categoryHolder.res.getString(R.string.expenseTheme) || theme == categoryHolder.res.getString(R.string.incomeTheme))
                itemBinding.categoryLayout.alpha = if (disabled || maskedShown) .2f else 1f
            }
            // Subcategory rows: tag 2 is a plain child and tag 5 a child shown with the "other"
            // prefix. Both share the category row layout and the same reset-then-layer order used
            // for groups.
            2, 5 -> {
                val subCategoryModel = model as app.catalog.CategoryEntry
                val categoryHolder = viewHolder as CategoryViewHolder
                    categoryHolder.resetViews()
                categoryHolder.setClickListener(null)

                val itemBinding = categoryHolder.binding
                itemBinding.root.isClickable = false
                itemBinding.root.isEnabled = true
                val info = subCategoryModel.catInfo

                val color = info.categoryColor()
                val iconView = itemBinding.categoryView
                iconView.color = color
                iconView.image = (
                    ColorResolver.getDrawable(
                        iconView.context,
                        info.iconResId(iconView.context)
                    )
                )

                val childLevel = subCategoryModel.tag

                if (childLevel == 2) {
                    itemBinding.name.text = info.name
                } else if (childLevel == 5) {
                    // Tag 5 names are built from the categories_other text, then " : ", then the
                    // category's own name.
                    itemBinding.name.text = categoryHolder.res.getString(R.string.categories_other) + " : " + info.name
                }

                val theme = subCategoryModel.theme
                // Expense subcategories are indented by spacing_padding_container_20 on the left
                // only; the other three paddings are kept from the current layout.
                if (theme == categoryHolder.res.getString(R.string.expenseTheme)) {
                    itemBinding.categoryLayout.setPadding(
                        categoryHolder.res.getDimension(R.dimen.spacing_padding_container_20).toInt(),
                        itemBinding.categoryLayout.paddingTop,
                        itemBinding.categoryLayout.paddingRight,
                        itemBinding.categoryLayout.paddingBottom
                    )
                }
                val contentView = itemBinding.categoryLayout
                val buttonView = itemBinding.editButton
                // Income rows with tag 5 get no mask toggle, while expense rows of either tag do.
                if (theme == categoryHolder.res.getString(R.string.expenseTheme) || (theme
                            == categoryHolder.res.getString(R.string.incomeTheme) && childLevel != 5)
                ) {
                    val fragmentView = fragView as CategoryPickerFragment
                    if (fragmentView.showMaskedCategories && !info.custom) {
                        buttonView.visibility = View.VISIBLE
                        if (info.masked) {
                            buttonView.setImageResource(R.drawable.ic_eyes)
                            buttonView.setBackgroundColor(
                                ColorResolver.getColor(
                                    categoryHolder.res.context, R.color.primaryPositive
                                )
                            )
                            contentView.alpha = .2f
                        } else {
                            buttonView.setImageResource(R.drawable.ic_mask)
                            buttonView.setColorFilter(
                                ColorResolver.getColor(
                                    categoryHolder.res.context, R.color.primarySystem
                                )
                            )
                            buttonView.setBackgroundColor(
                                ColorResolver.getColor(
                                    categoryHolder.res.context, R.color.quaternarySystem
                                )
                            )
                            contentView.alpha = 1f
                        }
                        buttonView.setClickAction(ItemClickAction(
                                categoryHolder,
                                subCategoryModel, 0
                            ))
                    } else if (!fragmentView.showMaskedCategories && !info.custom) {
                        buttonView.visibility = View.GONE
                    }
                }
                val fragmentView = fragView as CategoryPickerFragment
                val deleteImg = itemBinding.deleteButton
                if (fragmentView.showMaskedCategories && info.custom) {
                    buttonView.visibility = View.VISIBLE
                    buttonView.setBackgroundColor(
                        ColorResolver.getColor(
                            categoryHolder.res.context, R.color.quaternarySystem
                        )
                    )
                    val drawable = ColorResolver.getDrawable(
                        itemBinding.root.context, R.drawable.ic_edit
                    )
                    if (drawable != null) {
                        val mutatedDrawable = drawable.mutate()
                        if (mutatedDrawable != null) {
                            mutatedDrawable.setTint(
                                ColorResolver.getColor(
                                    itemBinding.root.context,
                                    R.color.primarySystem
                                )
                            )
                            buttonView.setImageDrawable(mutatedDrawable)
                        }
                    }

                    // Unlike the group branch, the delete button's image is also set here, to the
                    // trash icon.
                    buttonView.setClickAction(ItemClickAction(subCategoryModel, categoryHolder))
                    deleteImg.visibility = View.VISIBLE
                    deleteImg.setImageResource(R.drawable.ic_trash)
                    deleteImg.setClickAction(ItemClickAction(
                            categoryHolder, subCategoryModel,
                            2
                        ))
                } else if (!fragmentView.showMaskedCategories && info.custom) {
                    buttonView.visibility = View.GONE
                    deleteImg.visibility = View.GONE
                }
                val presenter = categoryHolder.presenter as CategoryPickerPresenter
                // Subcategory selection has no children check. In select-only mode, or while
                // reordering without activity notification for an unmasked category, the row gets
                // SubCategoryRowListener code 0.
                if (presenter.mode == CategoryPickerMode.SelectOnly ||
                    presenter.reorderingInProgress && !fragmentView.notifyActivity && !info.masked
                ) {
                    itemBinding.root.isClickable = true
                    categoryHolder.setClickListener(
                        SubCategoryRowListener(categoryHolder, subCategoryModel, 0)
                    )
                }
                // While there are changes, the left padding is reset to the 16 value, overriding
                // the expense indent set above.
                if (fragmentView.hasChanges) {
                        itemBinding.categoryLayout.setPadding(
                            categoryHolder.res.getDimension(R.dimen.spacing_padding_container_16).toInt(),
                            itemBinding.categoryLayout.paddingTop, itemBinding.categoryLayout.paddingRight,
                            itemBinding.categoryLayout.paddingBottom
                        )
                    }

                // In notification mode every subcategory, of any theme, gets a code 1 listener
                // that replaces the code 0 one.
                if (fragmentView.notifyActivity) {
                        itemBinding.root.isClickable = true
                        categoryHolder.setClickListener(
                            SubCategoryRowListener(categoryHolder, subCategoryModel, 1)
                        )
                    }

                // As for groups, this last step overrides the earlier clickable settings. The
                // dimming condition mirrors the mask-toggle condition, including the exclusion of
                // tag 5 income rows.
                val disabled = info.custom && !presenter.hasCustomCategoriesFeature()
                itemBinding.root.isEnabled = !disabled
                itemBinding.root.isClickable = !disabled
                val maskedShown = fragmentView.showMaskedCategories && !info.custom && info.masked &&
                    (theme == categoryHolder.res.getString(R.string.expenseTheme) || (theme
                            == categoryHolder.res.getString(R.string.incomeTheme) && childLevel != 5))
                itemBinding.categoryLayout.alpha = if (disabled || maskedShown) .2f else 1f
            }
            // Add-category rows: tag 3 offers a new category with the 16 padding, and tag 4 a new
            // subcategory with the 20 padding.
            3, 4 -> {
                val addCategoryModel = model as app.catalog.ParentCategoryItem
                val sectionHolder = viewHolder as SectionViewHolder

                    // One listener instance serves both the row and its button.
                    val addCategoryListener  = AddCategoryClickListener(context, addCategoryModel, presenter)
                    // This is cleared first so that a recycled row hitting the limit below is left
                    // with no row listener.
                    sectionHolder.setClickListener(null)
                    val level = addCategoryModel.tag
                    val binding = sectionHolder.binding
                if (level == 3) {
                        binding.textView.text = CommonUtils.getStringRes(R.string.category_picker_new_category)
                        val spacing = BaseEncoder.getDimensionPx(R.dimen.spacing_padding_container_16).toInt()
                        binding.layout.setPadding(spacing, 0, 0, 0)
                    } else if (level == 4) {
                        binding.textView.text = CommonUtils.getStringRes(R.string.category_picker_new_sub_category)
                        val spacing = BaseEncoder.getDimensionPx(R.dimen.spacing_padding_container_20).toInt()
                        binding.layout.setPadding(spacing, 0, 0, 0)
                    }

                    // At most 10 custom subcategories can be added
                    val categories = addCategoryModel.parentCategory.subCategories
                    // Only custom entries count. With 9 of them the add action stays; with 10 or
                    // more the label becomes the maximum message and the button is hidden. A null
                    // list skips the check and always allows adding.
                    if (categories != null) {
                        var customCategoriesCount = 0
                        val iterator =  categories.iterator()
                        while (iterator.hasNext()) {
                            val subCategory = iterator.next()
                            if (subCategory.custom) {
                                customCategoriesCount++
                            }
                        }
                        if (customCategoriesCount >= 10) {
                            binding.textView.text = CommonUtils.getStringRes(R.string.category_picker_edit_max)
                            binding.button.visibility = View.GONE
                        } else {
                            sectionHolder.setClickListener(addCategoryListener)
                            // The add button appears only while the fragment shows masked
                            // categories, but the row listener is set either way.
                            binding.button.visibility =
                                if ((sectionHolder.fragView as CategoryPickerFragment).showMaskedCategories) View.VISIBLE else View.GONE
                            binding.button?.setOnClickListener(addCategoryListener)
                        }
                    } else {
                        sectionHolder.setClickListener(addCategoryListener)
                        binding.button.visibility =
                            if ((sectionHolder.fragView as CategoryPickerFragment).showMaskedCategories) View.VISIBLE else View.GONE
                        binding.button?.setOnClickListener(addCategoryListener)
                    }
                }
            // Move header: the title is the category name, and the plural subtitle is counted by
            // the presenter's selectedPosition.
            6 -> {
                val headerModel = model as app.catalog.CatInfoItem
                val moveHeaderHolder = viewHolder as CategoryMoveHolder
                    val headerBinding = moveHeaderHolder.binding
                    headerBinding.titleView.text = headerModel.catInfo.name
                    val quantityString = BaseEncoder.getQuantityStringRes(R.plurals.category_picker_move_header, selectedPosition)
                    headerBinding.subtitleView.text = quantityString
            }
        }
    }

    /**
     * Layouts follow the tag. Tags 1, 2 and 5 share category_picker_row and CategoryViewHolder,
     * tags 0 and 6 have their own, and any other tag, including 3 and 4, falls to the add-category
     * layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            0 -> {
                holder = TextHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.category_picker_section, parent, false)
                )
            }
            1 -> {
                // Category holders receive the presenter and the fragment, which the bind code
                // reads back through categoryHolder.presenter.
                holder = CategoryViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.category_picker_row, parent, false), presenter, fragView
                )
            }
            2, 5 -> {
                holder = CategoryViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.category_picker_row, parent, false), presenter, fragView
                )
            }
            6 -> {
                holder = CategoryMoveHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.category_picker_header, parent, false)
                )
            }
            else -> {
                holder = SectionViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.category_picker_add_category, parent, false)
                        , presenter, fragView
                )
            }
        }
        return holder
    }
}
