package alertlist

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.PresenterContract

/**
 * The presenter of the alert list, AlertPresenter, as AlertFragment and AlertsAdapter hold it.
 */
interface ActivityPresenter : PresenterContract
