/*
 * Marker view interface for the fingerprint screen; it adds nothing to BaseView.
 */
package app.demo.ui;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

public interface FingerprintView extends BaseView {

}
