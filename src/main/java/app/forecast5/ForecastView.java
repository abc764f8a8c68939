/*
 * Adds nothing to BaseView; ForecastPresenter and its load callback cast their view to it.
 */
package app.forecast5;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

public interface ForecastView extends BaseView {
}
