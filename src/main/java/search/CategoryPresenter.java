/*
 * Marker interface that extends BaseView without adding methods.
 */
package search;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

public interface CategoryPresenter extends BaseView {
}
