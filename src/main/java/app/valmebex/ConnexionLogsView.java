package app.valmebex;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

/**
 * The connexion logs screen as its presenter sees it (AuthorizedDevicesPresenter, LoginLogsLoadTask
 * kind 0 cast their view to this type).
 */
public interface ConnexionLogsView extends BaseView {}
