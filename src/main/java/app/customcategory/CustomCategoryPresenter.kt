/*
 * Backs the custom category editor. On creation it pairs icon resource ids from a typed array with
 * names taken from the fragment. It then subscribes to the shared category view model, whose
 * state, errors and save events drive loading, errors and saved(). readArguments then picks edit
 * or add mode and fills the id, parent, colour and icon fields, showing the starting icon. The
 * view must be a CustomCategoryFragment hosted by CustomCategoryActivity; otherwise the casts
 * throw.
 */
package app.customcategory

import app.injection.FeatureComponent
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import app.launch.AppUtils
import app.category.CategoryPresenter
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter
import com.pelnenex.androlinxo.featurebase.ui.category.custom.CustomCategoryActivity
import disposables.DisposableBag

@SuppressLint("CheckResult")
class CustomCategoryPresenter(view: CustomCategoryView) : BasePresenter<CustomCategoryView>(view) {
    @JvmField val viewModel: CategoryPresenter = (AppUtils.getAppComponent() as FeatureComponent).provideCategoriesViewModel()
    private var parentCategoryId: Long? = null
    private var categoryId: Long? = null
    /**
     * Kept without the "ic_" prefix and with "custom-" style names, for example "custom-star". It
     * stays "0" unless readArguments replaces it.
     */
    var iconName: String? = "0"
    private var color: String? = null
    var originalColor: String? = null
    var editMode: Boolean = false
    private var hasParent: Boolean = false
    private val customIcons = mutableListOf<CustomIcon>()
    @JvmField val disposables = DisposableBag()

    init {
        // An entry that is not a resource gives id -1; the array is recycled once it has been
        // read.
        val icons = AppUtils.getAppInstance().resources.obtainTypedArray(R.array.custom_icons_id)
        for (i in 0 until icons.length()) {
            customIcons.add(CustomIcon(icons.getResourceId(i, -1)))
        }
        icons.recycle()

        val iconsName = (view as CustomCategoryFragment).getAllIconsName()
        // requires at least one icon name
        iconsName[0]
        // Names pair with icons by index. Extra names throw IndexOutOfBoundsException, and with
        // fewer names the later icons keep a null name.
        iconsName.forEachIndexed { index, icon ->
            customIcons[index].iconName = icon
        }

        disposables.add(viewModel.stateLazy.value.subscribe({ state ->
            // The category presenter's state turns false once an edit is saved (EditCategoryLambda):
            // that ends the editor as a new category's event 2 does.
            if (state.enabled) view.onLoad(true) else saved()
        }, { }))

        // An emitted error only ends loading; a failure of the stream itself reports error code
        // 1024.
        disposables.add(viewModel.errors.subscribe({ view.onLoad(false) }, { view.onError(1024) }))

        // A category saved (event 2) ends the editor with the result its caller waits for.
        disposables.add(viewModel.events.filter { it.first == 2 }.subscribe { saved() })
    }

    /**
     * Does nothing once the fragment is detached from its activity.
     */
    private fun saved() {
        (view as CustomCategoryFragment).activity?.run { setResult(Activity.RESULT_OK); finish() }
    }

    fun getParentCategoryId() = parentCategoryId

    fun getCategoryId() = categoryId

    fun getHasParent() = hasParent

    fun getColor() = color

    fun getCustomIcons() = customIcons

    fun readArguments(arguments: Bundle) {
        // When the key is absent, hasParent defaults to true.
        hasParent = arguments.getBoolean("addCustomCategoryHasParent", true)

        // The mode is chosen by the key's presence: a stored false still takes the edit branch,
        // with editMode set to false.
        if (arguments.containsKey("editCustomCategoryEditMode")) {
            editMode = arguments.getBoolean("editCustomCategoryEditMode")
            if (arguments.containsKey("editCustomCategoryName")) {
                val name = arguments.getString("editCustomCategoryName")

                if (name != null) {
                    (view as CustomCategoryFragment).setNameInput(name)
                    ((view as CustomCategoryFragment).host as CustomCategoryActivity).setActionBarTitle(name)
                } else {
                    ((view as CustomCategoryFragment).host as CustomCategoryActivity).setActionBarTitle((view as CustomCategoryFragment).getString(R.string.add_custom_category_title))
                }
            }

            if (arguments.containsKey("editCustomCategoryCatId")) {
                categoryId = arguments.getLong("editCustomCategoryCatId")
            }

            if (arguments.containsKey("editCustomCategoryColor")) {
                originalColor = arguments.getString("editCustomCategoryColor")
                // color starts equal to originalColor.
                color = originalColor
            }
            if (arguments.containsKey("editCustomCategoryIcon")) {
                iconName = arguments.getString("editCustomCategoryIcon")
                var index = -1
                // Turns the stored name into a resource-style name. "custom-star" becomes
                // "ic_custom_star" and "food" becomes "ic_food". A name that contains "custom"
                // without "custom-" is left unchanged.
                val currentIconName = if(iconName != null && iconName?.contains("custom") == true) {
                    iconName?.replace("custom-", "ic_custom_")
                }else {
                    "ic_" + iconName
                }
                for (i in customIcons.indices) {
                    if (customIcons[i].iconName == currentIconName) {
                        index = i
                        break
                    }
                }
                // With no matching icon, nothing is shown.
                if (index >= 0) {
                    (view as CustomCategoryFragment).showIconAndColor(customIcons[index].iconId, originalColor)
                }

                // Switch back to normal icon's name
                iconName = arguments.getString("editCustomCategoryIcon")
            }
        } else {
            ((view as CustomCategoryFragment).host as CustomCategoryActivity).setActionBarTitle((view as CustomCategoryFragment).getString(R.string.add_custom_category_title))

            // A missing key and a stored null both fall back to "333333".
            if (arguments.containsKey("addCustomCategoryColor") && arguments.getString(
                    "addCustomCategoryColor"
                ) != null
            ) {
                color = arguments.getString("addCustomCategoryColor")
            } else {
                // fallback color
                color = "333333"
            }

            if (arguments.containsKey("addCustomCategoryParentId")) {
                parentCategoryId = arguments.getLong("addCustomCategoryParentId")
            }

            // default values
            (view as CustomCategoryFragment).showIconAndColor(customIcons[0].iconId, color)
            // Reverses the edit-mode mapping. "ic_custom_star" becomes "custom_star" and then
            // "custom-star", and "ic_food" becomes "food". This needs at least one icon in the
            // list.
            iconName = customIcons[0].iconName?.replace("ic_", "")?.replace("custom_", "custom-")
        }
    }
}
