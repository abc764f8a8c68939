package app.settings.alerts;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

/**
 * <p>
 *  View contract of the alerts presenter.
 * </p>
 */
public interface AlertsView extends BaseView {
}
