/*
 * Marker view contract with no extra methods; consumers cast it back to CustomCategoryFragment.
 */
package app.customcategory;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

public interface CustomCategoryView extends BaseView {
}
