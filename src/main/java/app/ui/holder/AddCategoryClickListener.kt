/*
 * Handles a tap on the add-category entry under a parent category in the picker. When the picker
 * presenter reports the custom-category feature, it picks a colour, bundles it with the parent id,
 * and starts the custom category screen for a result from the picker activity. Otherwise it asks
 * the presenter to show the upsell.
 */
package app.ui.holder

import app.text.CommonUtils

import android.content.Context
import android.os.Bundle
import android.view.View
import app.catalog.ParentCategoryItem
import app.category.CategoryPresenter
import app.category.picker.CategoryPickerPresenter
import app.category.picker.DraviRoDialogHost
import app.helpers2.IntentUtils
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.category.CategoryPickerActivity
import com.pelnenex.androlinxo.featurebase.ui.category.custom.CustomCategoryActivity

class AddCategoryClickListener(private val context: Context?, private val model: ParentCategoryItem, private val presenter: DraviRoDialogHost) : View.OnClickListener {
    override fun onClick(view: View) {
 // The presenter passed in must be a CategoryPickerPresenter, or this cast throws.
 if ((presenter as CategoryPickerPresenter).hasCustomCategoriesFeature()) {
                                    var color: String? = null
                                    val data = model.parentCategory
                                    // The store's next colour is used only for the parent whose
                                    // key equals the expenseTheme string and whose tag is 3, and
                                    // categoriesRepository must then be a CategoryPresenter; every
                                    // other case reuses the parent's colour. A null colour becomes
                                    // an empty string.
                                    if ((data.key == CommonUtils.getStringRes(R.string.expenseTheme))) {
                                        if (model.tag == 3) {
                                            color = (presenter.categoriesRepository as CategoryPresenter).store.nextColor ?: ""
                                        } else {
                                            color = data.color ?: ""
                                        }
                                    } else {
                                        color = data.color ?: ""
                                    }

                                    val intent: Bundle = Bundle().apply {
                                        putString("addCustomCategoryColor", color)
                                        // A null parent id is sent as 0.
                                        putLong("addCustomCategoryParentId", data.id ?: 0L)
                                    }

                                    // With no context nothing launches; a context that is not a
                                    // CategoryPickerActivity makes the cast throw.
                                    if (context != null) {
                                        IntentUtils.launchActivityForResult(
                                            context as CategoryPickerActivity,
                                            CustomCategoryActivity::class.java,
                                            0,
                                            intent
                                        )
                                    }
                                } else {
                                    presenter.showCustomCategoriesUpsell()
                                }
    }
}
