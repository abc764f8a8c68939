package alertlist

import android.content.SharedPreferences
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView

/**
 * The alert list screen as AlertPresenter sees it; it follows preference changes.
 */
interface AccountSettingsScreen : BaseView, SharedPreferences.OnSharedPreferenceChangeListener
