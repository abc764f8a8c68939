/*
 * View contract PinAccessFragment implements; it adds nothing to BaseView.
 */
package app.pin.ui;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

public interface PinAccessView extends BaseView {
}
