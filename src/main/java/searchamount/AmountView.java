/*
 * Marker contract for the amount fragment that declares nothing beyond BaseView.
 */
package searchamount;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

public interface AmountView extends BaseView {
}
