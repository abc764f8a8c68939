/*
 * Marker interface that adds no methods to BaseView.
 */
package app.collections3;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

public interface SelectableView extends BaseView {
}
