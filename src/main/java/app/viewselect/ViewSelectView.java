/*
 * Marker interface for this screen's view; adds nothing to BaseView.
 */
package app.viewselect;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

public interface ViewSelectView extends BaseView {
}
